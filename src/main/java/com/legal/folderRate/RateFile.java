/*
 * Counts app launches and remembers the first launch time in a private SharedPreferences file, and
 * once both thresholds in the static Config are met, shows a three-button AlertDialog. init must
 * run before onStart, which reads config's fields. Rate and No thanks set the answered flag that
 * stops every later prompt, and Rate also opens the Play Store page of the running package. Later
 * clears the whole file, so the next onStart counts from one again.
 */
package com.legal.folderRate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/** The app's rating prompt: asks for a rating once enough days and launches have passed. */
public class RateFile {

    private static final String PREFS = "rate_file";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCHES = "launches";
    private static final String ANSWERED = "answered";
    /**
     * Milliseconds in a day, 86,400,000; it is a long so that days times DAY is computed in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static Config config;

    public static class Config {
        final int days;
        final int launches;

        /** Asks once {@code days} days have passed since the first launch and the app has been launched {@code launches} times. */
        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config config) {
        RateFile.config = config;
    }

    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // A missing key, on the first launch or after Later cleared the file, yields now, which
        // the next line stores; later launches keep the stored time.
        long first = prefs.getLong(FIRST_LAUNCH, now);
        // Counts this launch too, so the first call stores 1.
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putLong(FIRST_LAUNCH, first).putInt(LAUNCHES, launches).apply();
        // Both thresholds must hold. With days 2 and launches 2, a second launch one day after the
        // first shows nothing, and a third launch two days after shows the dialog.
        if (!prefs.getBoolean(ANSWERED, false) && launches >= config.launches && now - first >= config.days * DAY) {
            showRateDialog(context);
        }
    }

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("Enjoying the games? Please take a moment to rate the app.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().putBoolean(ANSWERED, true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // count days and launches again from now
                        prefs(context).edit().clear().apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().putBoolean(ANSWERED, true).apply();
                    }
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
