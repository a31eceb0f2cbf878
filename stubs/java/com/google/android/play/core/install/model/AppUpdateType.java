package com.google.android.play.core.install.model;

/** Stand-in for Play Core's update types (not served by a reachable registry). */
public final class AppUpdateType {
    public static final int IMMEDIATE = 1;
}
