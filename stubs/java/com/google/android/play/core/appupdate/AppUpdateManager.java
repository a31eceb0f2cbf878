package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for Play Core's update manager. The real one (com.google.android.play:app-update
 * on Maven Central) talks only to a Play Store whose signing certificate is Google's, and no
 * stand-in of the store gets past that without shadowing the library's internals. Here the
 * store answers that no update is available unless a test calls offerUpdate. The update flow starts the store's page
 * for this app for result, with the given request code.
 */
public class AppUpdateManager {
    private static boolean updateOffered;

    /** For tests only: makes the store offer an update, or stop offering it. */
    public static void offerUpdate(boolean offered) {
        updateOffered = offered;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        // The task is already complete, unlike Play Core, whose task completes only after the
        // store answers.
        return Tasks.forResult(new AppUpdateInfo(updateOffered
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // info and updateType are ignored and true is always returned; Play Core launches its own
        // update screen instead of the store page.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivityForResult(store, requestCode);
        return true;
    }
}
