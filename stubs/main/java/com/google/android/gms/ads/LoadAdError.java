/* Stand-in for Google AdMob (play-services-ads), which no reachable registry serves: only what the app calls. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
