package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner listener (an ad service: no ad server here). */
public abstract class AdListener {
    /**
     * Only two callbacks in this stub; Google's AdListener also has onAdOpened, onAdClicked and
     * onAdClosed.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
