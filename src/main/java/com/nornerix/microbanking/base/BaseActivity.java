/*
 * Gives every screen two shared behaviours. On an expired session it records the expiry and sends
 * the user back to MainActivity. Once a PermissionManager registers through setPermissionManager,
 * it forwards runtime-permission results to that manager. initToolbar and initViews are empty
 * hooks that a subclass overrides.
 */
package com.nornerix.microbanking.base;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.manager.PermissionManager;

/**
 * Superclass of the app's screens: handles an expired session and passes permission results to
 * the screen's PermissionManager.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Null until setPermissionManager runs; while it is null, permission results reach only the
     * superclass.
     */
    private PermissionManager permissionManager;

    /**
     * The session has expired: marks the token expired and returns to MainActivity, finishing
     * this screen. callerName only goes to the log.
     */
    public void showLockScreen(String callerName) {
        Log.i(TAG, "Session expired in " + callerName);
        new TmkSharedPreferences(this).setTokenExpired(true);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any screens stacked above an existing MainActivity and brings it
        // forward. finish() then drops this screen too, so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void initToolbar() {
    }

    public void initViews() {
    }

    /** Called by the PermissionManager created for this screen. */
    public void setPermissionManager(PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
