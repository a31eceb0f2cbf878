package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error (an ad service: no ad server here). */
public interface MaxError {
    /**
     * Only the message in this stub; AppLovin's MaxError also has getCode.
     */
    String getMessage();
}
