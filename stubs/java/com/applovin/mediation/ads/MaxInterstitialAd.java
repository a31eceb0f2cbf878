package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin MAX's interstitial (an ad service: no ad server here). loadAd answers
 * later on the main thread with a blank ad; showAd ends at once: displayed, then hidden.
 */
public class MaxInterstitialAd {
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        // Both callbacks run inside showAd and nothing is shown; AppLovin calls onAdHidden only
        // once the user closes the ad.
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
