/* Stand-in for Google AdMob (play-services-ads), which no reachable registry serves: only what the app calls. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
