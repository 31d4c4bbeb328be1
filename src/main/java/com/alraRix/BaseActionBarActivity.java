/*
 * An AppCompatActivity that owns one PermissionHelper for its whole life and exposes it through
 * PermissionProvider, so code holding the activity can reach the helper.
 */
package com.alraRix;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alraRix.permission.PermissionHelper;
import com.alraRix.permission.PermissionProvider;

/**
 * AppCompat base of the action-bar screens; hands permission results to its PermissionHelper.
 */
public class BaseActionBarActivity extends AppCompatActivity implements PermissionProvider {
    private final PermissionHelper permissionHelper = new PermissionHelper();

    @Override
    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result reaches the helper, whatever its request code, after the superclass has
        // handled it first.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
