package com.applovin.mediation;

/** Stand-in for AppLovin MAX's loaded ad (an ad service: no ad server here): a blank ad. */
public interface MaxAd {
}
