/*
 * Runs a callback once a runtime permission is held. requestPermission invokes it at once when the
 * permission is already granted. Otherwise it stores the callback with its request code and
 * settings message and asks through the given activity. onRequestPermissionsResult later runs the
 * callback or shows the settings message. Only one pending request is kept, so a second request
 * before the result replaces the first.
 */
package com.nornerix.microbanking.utility.manager;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.utility.Utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action that needs a runtime permission: at once when it is granted, otherwise after the
 * user grants it. A BaseActivity hands its permission results to this manager.
 */
public class PermissionManager {

    /**
     * Activity on which a refusal's settings message is shown; it is set once in the constructor.
     */
    private final Activity activity;
    /**
     * Compared with each result's code so that results for other requests are ignored.
     */
    private int pendingRequestCode;
    private String pendingSettingsMsg;
    private Function0<Unit> pendingAction;

    public PermissionManager(Activity activity) {
        this.activity = activity;
        // Only a BaseActivity forwards its results here; with any other activity, the caller must
        // pass them to onRequestPermissionsResult itself.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setPermissionManager(this);
        }
    }

    /**
     * The request is always made through the activity, so fragment is not used. If the user has
     * refused before, rationaleMsg is shown first; a refusal shows settingsMsg.
     */
    public void requestPermission(Activity activity, Object fragment, String permission, String rationaleMsg,
                                  String settingsMsg, int requestCode, Function0<Unit> onGranted) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
            return;
        }
        pendingRequestCode = requestCode;
        pendingSettingsMsg = settingsMsg;
        pendingAction = onGranted;
        String[] permissions = {permission};
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // The request waits for the dialog's dismissal, so the system prompt appears only
            // after the rationale is closed.
            Utility.showInfoDialog(activity, "", rationaleMsg).setOnDismissListener(
                    dialog -> ActivityCompat.requestPermissions(activity, permissions, requestCode));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /** Runs the pending action when its request was granted. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != pendingRequestCode || pendingAction == null) {
            return;
        }
        Function0<Unit> action = pendingAction;
        // Cleared before running, so a repeated result for the same code cannot run the action
        // twice.
        pendingAction = null;
        // An empty grantResults array counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            action.invoke();
        } else {
            Utility.showInfoDialog(activity, "", pendingSettingsMsg);
        }
    }
}
