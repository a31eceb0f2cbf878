package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service: no ad server here). load answers
 * later on the main thread with a blank ad; show ends at once.
 */
public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Shows nothing in this stub; Google's interstitial opens a full-screen ad.
     */
    public void show(Activity activity) {
    }
}
