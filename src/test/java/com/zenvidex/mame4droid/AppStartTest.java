/*
 * Robolectric checks of the start path: the launcher forwards to the category screen and finishes,
 * each category button starts the list screen with its code, and the list screen picks its ad
 * network from VERIF_ADS_NETWORK.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The flag is static and would otherwise carry into later tests.
     */
    @After
    public void resetFlags() {
        ActivitySplashv2.VERIF_ADS_NETWORK = false;
    }

    @Test
    public void launcherOpensHome() {
        ActivitySplashv2 splash = Robolectric.buildActivity(ActivitySplashv2.class).setup().get();
        // getNextStartedActivity pops the recorded intent; no activity is actually launched.
        assertEquals(AlahoAkabrarcadev2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachCategoryButtonOpensTheListWithItsCat() {
        String[] labels = {"Action", "Fighting", "Racing", "Adventure", "Puzzle", "Sport", "VIP", "Random"};
        // Mirror of AlahoAkabrarcadev2's arrays; a change there must be copied here.
        int[] cats = {0, 1, 2, 3, 4, 5, 6, 200};
        AlahoAkabrarcadev2 home = Robolectric.buildActivity(AlahoAkabrarcadev2.class).setup().get();
        // The first child of the content view is the button column passed to setContentView.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < cats.length; i++) {
            Button button = (Button) buttons.getChildAt(i);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(BismilahAarcadev2.class.getName(), started.getComponent().getClassName());
            assertEquals(cats[i], started.getIntExtra("CAT", -1));
        }
    }

    @Test
    public void listScreenStartsAdMobOrElseIronSource() {
        Robolectric.buildActivity(BismilahAarcadev2.class, new Intent().putExtra("CAT", 0)).setup();
        // InterstitialAd.load posts its result to the main looper, so this assertion relies on
        // setup having run that post and on the app having logged the load.
        assertEquals("onAdLoaded", ShadowLog.getLogsForTag("ContentValues").get(0).msg);

        // Cleared so that the check below sees only the logs from the second launch.
        ShadowLog.clear();
        ActivitySplashv2.VERIF_ADS_NETWORK = true;
        Robolectric.buildActivity(BismilahAarcadev2.class, new Intent().putExtra("CAT", 0)).setup();
        assertTrue(ShadowLog.getLogsForTag("ContentValues").isEmpty());
        // loadInterstitial sets ready only while a network is connected, which Robolectric's
        // default connectivity provides.
        assertTrue(IronSource.isInterstitialReady());
    }
}
