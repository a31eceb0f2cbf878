/*
 * Mutable static settings shared across the app: the ad network CustemAdapter checks, API
 * endpoints and token state.
 */
package com.jalvaza.rewardsmaster.utils;

public class Constant {
    public static Boolean firebaseTokenGanerated = false;
    public static String token = "";
    public static String AdNetwork = "appLovin";
    public static String url = "https://api.example/apiv2/index.php?id=com.jalvaza.rewardsmaster&v=7";
    public static String postbackUrl = "https://postback.example/apiv2/postback.php";
}
