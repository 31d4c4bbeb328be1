/*
 * The FragmentActivity counterpart of BaseActionBarActivity: it holds one PermissionHelper for its
 * life, exposes it through PermissionProvider and forwards permission results to it.
 */
package com.alraRix;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alraRix.permission.PermissionHelper;
import com.alraRix.permission.PermissionProvider;

/**
 * FragmentActivity base (not AppCompat) of the plain screens; hands permission results to its
 * PermissionHelper.
 */
public class BaseFragmentActivity extends FragmentActivity implements PermissionProvider {
    private final PermissionHelper permissionHelper = new PermissionHelper();

    @Override
    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed on after the superclass has handled it, whatever its request
        // code.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
