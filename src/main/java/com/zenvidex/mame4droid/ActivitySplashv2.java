/*
 * Launcher screen that opens the category screen at once and finishes, so Back from there never
 * returns here; tests switch its static flags to pick paths of the list screen.
 */
package com.zenvidex.mame4droid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplashv2 extends AppCompatActivity {

    public static boolean VERIF_ADS_NETWORK;
    public static boolean VERIF_ROMS;
    public static boolean ADS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), AlahoAkabrarcadev2.class));
        finish();
    }
}
