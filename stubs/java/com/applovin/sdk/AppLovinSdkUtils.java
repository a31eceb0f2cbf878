package com.applovin.sdk;

import android.content.Context;

/** Stand-in for AppLovin's SDK utilities (an ad service: no ad server here). */
public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
