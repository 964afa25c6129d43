/*
 * Stand-in for the Android device and its launcher: starts the app from ActivitySplashv2 under Robolectric,
 * follows each activity it starts, taps the category named by -Dcategory (default Action) and prints what
 * each screen shows. With the stand-in catalog server (stubs/catalog) behind the app's feed URLs.
 * Run: mvn test -Dtest=AppHost [-Dcategory=Random] [-Dcatalog=folder]
 */
package com.zenvidex.mame4droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        CatalogServer.start(new File(System.getProperty("catalog", "stubs/catalog")));
        Activity screen = Robolectric.buildActivity(ActivitySplashv2.class).setup().get();
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idleUntil(() -> false, 3000);
            System.out.println("== " + screen.getTitle());
            print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
            if (screen instanceof AlahoAkabrarcadev2) {
                tap(screen.getWindow().getDecorView(), System.getProperty("category", "Action"));
            }
        }
    }

    /** Runs the main looper until the condition holds or the time is up, as the device would while the feed arrives. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            Thread.sleep(20);
        }
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RatingBar) {
            System.out.println(indent + "rating " + ((RatingBar) view).getRating());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == R.id.songsList ? "| " : ""));
            }
        }
    }

    private static void tap(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(label)) {
            System.out.println("-> tap " + label);
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }
}
