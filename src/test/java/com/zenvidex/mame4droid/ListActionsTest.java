/*
 * Robolectric checks of the list screen for category code 0: menu items, the rating prompt, Back
 * and returning from details with an interstitial from either ad network, and the ROM,
 * connectivity and permission helpers. Each open() replaces controller and list, so started() and
 * offline() act on the latest screen. The ad classes decide from connectivity, so offline() makes
 * AdMob fail and IronSource not ready, and idle() runs the callbacks they post.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Instrumenting RateFile's package makes its System.currentTimeMillis calls follow
 * ShadowSystemClock, which the rating test advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.legal.folderRate")
public class ListActionsTest {

    private static final String HOME = AlahoAkabrarcadev2.class.getName();
    /**
     * The Play Store page built from this app's package name, used by Share and by the Rate
     * button.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.retrogame.king.arcade";

    private ActivityController<BismilahAarcadev2> controller;
    private BismilahAarcadev2 list;

    @After
    public void resetFlags() {
        ActivitySplashv2.VERIF_ADS_NETWORK = false;
        ActivitySplashv2.ADS = false;
    }

    /** Launches the list screen of category action. */
    private void open() {
        controller = Robolectric.buildActivity(BismilahAarcadev2.class, new Intent().putExtra("CAT", 0)).setup();
        list = controller.get();
    }

    private String started() {
        Intent intent = shadowOf(list).getNextStartedActivity();
        // null means nothing was started, which lets a test assert that Back waits for an ad.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void offline() {
        // The connectivity state outlives the screen, so a later open() in the same test starts
        // offline too.
        shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuHomeOpensHome() {
        open();
        shadowOf(list).clickMenuItem(R.id.home);
        assertEquals(HOME, started());
    }

    @Test
    public void menuShareSendsStoreLink() {
        open();
        shadowOf(list).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuRateShowsDialogWhoseRateOpensStorePage() {
        open();
        shadowOf(list).clickMenuItem(R.id.menu_rate_app);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted click so that the store intent is recorded.
        idle();
        assertEquals(STORE_PAGE, shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingPromptAfterTwoLaunchesAndTwoDaysUntilDeclined() {
        open();
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Launch one happens at the start; launch two, a day later, shows nothing since only one
        // day has passed; launch three, two days in, shows the prompt.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No thanks sets the answered flag, so the fourth launch below shows no prompt.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Reset so that getLatestAlertDialog is null unless a new dialog appears.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backShowsLoadedAdMobAdThenHomeElseHomeAtOnce() {
        open();
        list.onBackPressed();
        // An AdMob ad was loaded while online, so Back shows it and starts nothing yet; its
        // callbacks run on idle, and dismissal goes home and finishes.
        assertNull(started());
        idle();
        assertEquals("The ad was shown.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals(HOME, started());
        assertTrue(list.isFinishing());

        offline();
        open();
        list.onBackPressed();
        // Offline, the load failed, so Back goes home at once.
        assertEquals(HOME, started());
        assertTrue(list.isFinishing());
    }

    @Test
    public void backShowsReadyIronSourceAdThenHomeElseHomeAtOnce() {
        ActivitySplashv2.VERIF_ADS_NETWORK = true;
        open();
        // IronSource path: the ad was made ready while online, so Back waits for its close
        // callback before going home.
        list.onBackPressed();
        assertNull(started());
        idle();
        assertEquals(HOME, started());

        offline();
        open();
        list.onBackPressed();
        assertEquals(HOME, started());
    }

    @Test
    public void returnFromDetailsShowsInterstitial() {
        open();
        // Request code 100 with button_action 1 makes the screen show the loaded AdMob
        // interstitial, which logs under Ads.
        list.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("button_action", 1));
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Interstitial shown"));

        ActivitySplashv2.VERIF_ADS_NETWORK = true;
        list.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("button_action", 1));
        // showInterstitial clears the ready flag, so false here means the IronSource ad was shown.
        assertFalse(IronSource.isInterstitialReady());

        ActivitySplashv2.ADS = true;
        open();
        // Per the asserts, a result that arrives while the screen is stopped leaves the ready ad
        // unshown, and resuming shows it.
        controller.pause().stop();
        list.onActivityResult(100, Activity.RESULT_OK, new Intent());
        assertTrue(IronSource.isInterstitialReady());
        controller.restart().resume();
        assertFalse(IronSource.isInterstitialReady());
    }

    @Test
    public void checkRomsTellsWhetherRomIsDownloaded() throws Exception {
        open();
        // checkRoms looks for the name under folder/roms on external storage and returns 1 if the
        // file is there, 0 if not.
        File rom = new File(Environment.getExternalStorageDirectory(), "arcade/roms/game.zip");
        assertTrue(rom.getParentFile().mkdirs() && rom.createNewFile());
        assertEquals(1, list.checkRoms("game.zip", "arcade"));
        assertEquals(0, list.checkRoms("other.zip", "arcade"));
    }

    @Test
    public void isOnlineFollowsConnectivity() {
        open();
        assertTrue(list.isOnline());
        offline();
        assertFalse(list.isOnline());
    }

    @Test
    public void demandePermissionRequestsWhatIsNotGranted() {
        open();
        String[] camera = {Manifest.permission.CAMERA};
        // An empty list has nothing to request and returns true.
        assertTrue(list.demandePermission(new String[0], true, 7));

        // A permission that is not granted gives false and is requested with code 7; with no
        // rationale due, no toast appears.
        assertFalse(list.demandePermission(camera, true, 7));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(7, shadowOf(list).getLastRequestedPermission().requestCode);

        shadowOf(list.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // When a rationale should be shown, the somePermissions toast appears and the result is
        // still false.
        assertFalse(list.demandePermission(camera, true, 7));
        assertEquals(list.getString(R.string.somePermissions), ShadowToast.getTextOfLatestToast());

        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(list.demandePermission(camera, true, 7));
    }
}
