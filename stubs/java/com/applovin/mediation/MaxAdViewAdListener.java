package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad view listener (an ad service: no ad server here). */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
