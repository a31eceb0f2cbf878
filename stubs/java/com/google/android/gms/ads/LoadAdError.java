package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error (an ad service: no ad server here). */
public class LoadAdError {
    /**
     * Only a message in this stub; Google's LoadAdError also has a code and a domain.
     */
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
