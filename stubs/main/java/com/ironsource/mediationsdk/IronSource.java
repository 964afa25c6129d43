/* Stand-in for the IronSource mediation SDK, which no reachable registry serves: only what the app calls. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/** One interstitial at a time: loading makes it ready when the device is online; showing it reports opened, then closed. */
public class IronSource {

    private static Context context;
    private static boolean ready;
    private static InterstitialListener listener;

    public static void init(Activity activity, String appKey) {
        context = activity.getApplicationContext();
    }

    public static void loadInterstitial() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        ready = network != null && network.isConnected();
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdOpened();
                    listener.onInterstitialAdClosed();
                }
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
