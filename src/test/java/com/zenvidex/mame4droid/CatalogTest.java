/*
 * Runs the list screen against CatalogServer, which serves the files of stubs/catalog at the app's
 * feed URLs. Each test opens one category code, waits with AppHost.idleUntil for the feed to fill
 * the RecyclerView or the static fields it checks, and compares them. The static flags are reset
 * after each test.
 */
package com.zenvidex.mame4droid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Static so the server starts only once; start also points the HTTP proxy at its port, and
     * later tests reuse it.
     */
    private static boolean serving;

    @Before
    public void serveSampleCatalog() throws Exception {
        if (!serving) {
            CatalogServer.start(new File("stubs/catalog"));
            serving = true;
        }
    }

    @After
    public void resetFlags() {
        ActivitySplashv2.VERIF_ROMS = false;
        AlahoAkabrarcadev2.HUM = false;
    }

    private static ActivityController<BismilahAarcadev2> open(int cat) {
        return Robolectric.buildActivity(BismilahAarcadev2.class, new Intent().putExtra("CAT", cat)).setup();
    }

    /** The rows the list shows once it has that many. */
    private static List<String> rows(BismilahAarcadev2 list, int count) throws Exception {
        // Polls the main looper every 20 ms for up to 5 s. The result is ignored, so a shorter
        // list is still read, and count 0 returns at once.
        AppHost.idleUntil(() -> list.recyclerView.getChildCount() >= count, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            // Each row reads as name / description / rating, with the rating as a float, so 5
            // prints 5.0.
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " / " + ((TextView) row.findViewById(R.id.description)).getText()
                    + " / " + ((RatingBar) row.findViewById(R.id.rating)).getRating());
        }
        return rows;
    }

    @Test
    public void categoryListsItsGames() throws Exception {
        assertEquals(Arrays.asList("Metal Runner / Run and gun through six stages. / 5.0", "Ninja Alley / Clear the alley of the clan. / 4.0"),
                rows(open(0).get(), 2));
    }

    @Test
    public void humFeedsWhenRomsVerifiedAndHum() throws Exception {
        ActivitySplashv2.VERIF_ROMS = true;
        AlahoAkabrarcadev2.HUM = true;
        // With both flags set, VIP (code 6) shows the single entry of the HUM feed.
        assertEquals(Arrays.asList("Golden Dragon / The members' own fighter. / 5.0"), rows(open(6).get(), 1));
    }

    @Test
    public void entryMissingAFieldIsSkippedAndMissingFeedLeavesListEmpty() throws Exception {
        // Random (code 200): per the test name, a feed entry that lacks a field is left out, which
        // leaves these two.
        assertEquals(Arrays.asList("Bubble Twins / Trap the monsters in bubbles. / 4.0", "Turbo Kart / Eight laps against the clock. / 3.0"),
                rows(open(200).get(), 2));

        BismilahAarcadev2 fighting = open(1).get();
        // The Fighting feed is missing, so the server answers 404 and onErrorResponse is logged
        // first under tag.
        assertTrue(AppHost.idleUntil(() -> ShadowLog.getLogsForTag("tag").size() >= 2, 5000));
        assertTrue(ShadowLog.getLogsForTag("tag").get(0).msg.startsWith("onErrorResponse"));
        assertEquals(0, rows(fighting, 0).size());
        assertFalse(fighting.isFinishing());
    }

    @Test
    public void romNamesOfTheCategory() throws Exception {
        String[] expected = {"metalrun.zip", "ninjaaly.zip"};
        open(0);
        // ROMS is static; it is polled until it holds the category's ROM file names in feed order.
        assertTrue(AppHost.idleUntil(() -> Arrays.equals(expected, BismilahAarcadev2.ROMS), 5000));
    }

    @Test
    public void promoLinks() throws Exception {
        // Cleared so that the wait below sees a value set by this load, not one left by an earlier
        // test.
        BismilahAarcadev2.LIVE_URL = null;
        open(0);
        assertTrue(AppHost.idleUntil(() -> BismilahAarcadev2.LIVE_URL != null, 5000));
        assertArrayEquals(new String[]{"http://arcade-catalog.example/img/promo.png", "New games every week", "http://arcade-catalog.example/promo",
                "http://arcade-catalog.example/shop", "http://arcade-catalog.example/live"}, new String[]{BismilahAarcadev2.NATIVE_IMAGE,
                BismilahAarcadev2.NATIVE_TEXT, BismilahAarcadev2.NATIVE_URL, BismilahAarcadev2.SHOP_URL, BismilahAarcadev2.LIVE_URL});
    }

    @Test
    public void recreatedListKeepsItsCategory() throws Exception {
        ActivityController<BismilahAarcadev2> controller = open(200);
        rows(controller.get(), 2);
        // Recreate destroys and rebuilds the activity from the same intent; the new instance must
        // keep code 200 and show both rows again.
        controller.recreate();
        assertEquals(2, rows(controller.get(), 2).size());
        assertEquals(200, controller.get().cat);
    }
}
