package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for Play Install Referrer's client (the store is not here). The connection answers
 * with the response code in the system property "install.referrer.response" (OK when unset), and
 * the referrer is the system property "install.referrer", else the store's organic one.
 */
public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(Integer.getInteger("install.referrer.response", InstallReferrerResponse.OK));
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return new ReferrerDetails(System.getProperty("install.referrer", "utm_source=google-play&utm_medium=organic"));
    }

    public void endConnection() {
    }
}
