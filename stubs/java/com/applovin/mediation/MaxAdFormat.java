package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad formats (an ad service: no ad server here). */
public enum MaxAdFormat {
    /**
     * Only MREC in this stub; AppLovin MAX also has other formats, such as BANNER.
     */
    MREC
}
