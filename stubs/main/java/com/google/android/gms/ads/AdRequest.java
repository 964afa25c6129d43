/* Stand-in for Google AdMob (play-services-ads), which no reachable registry serves: only what the app calls. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
