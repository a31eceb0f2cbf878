package com.jalvaza.rewardsmaster.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Play Store app (com.android.vending), a host that is not here: install() puts
 * its package into Robolectric with the install referrer service that the real Install Referrer
 * client binds to. The service answers with the referrer that the run gives (the system property
 * install.referrer, else the store's organic one), and no times, which the client reads as zero.
 */
public final class PlayStore {
    public static final String PACKAGE = "com.android.vending";
    public static final String REFERRER_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    static final ComponentName REFERRER_SERVICE =
            new ComponentName(PACKAGE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");

    private PlayStore() {}

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(REFERRER_SERVICE);
        shadowOf(app.getPackageManager()).addIntentFilterForService(REFERRER_SERVICE, new IntentFilter(REFERRER_ACTION));

        IGetInstallReferrerService.Stub service = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer",
                        System.getProperty("install.referrer", "utm_source=google-play&utm_medium=organic"));
                return details;
            }
        };
        Intent bind = new Intent(REFERRER_ACTION).setComponent(REFERRER_SERVICE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, REFERRER_SERVICE, service);
        // As on a device, unbinding from the service does not report it disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }
}
