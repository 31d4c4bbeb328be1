/*
 * Runs a microphone permission request through PermissionHelper on a launched screen, plays the
 * system's answer back through onRequestPermissionsResult, and checks which callback fired.
 */
package com.alraRix;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.alraRix.permission.PermissionHelper;
import com.fendaria.home.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The microphone request from a screen of the app reaches the system and its answer the right callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static List<String> request(Activity screen, int answer) {
        final List<String> calls = new ArrayList<>();
        // Each callback appends its name, so the returned list shows both which callback ran and
        // how often.
        PermissionHelper.requestPermissionFromContext(screen, Manifest.permission.RECORD_AUDIO, null,
                () -> calls.add("granted"), () -> calls.add("denied"));
        // Robolectric records the requestPermissions call instead of showing a dialog; the lookup
        // finds a request only if the helper really asked.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked);
        // Fed back with the recorded request code, so the helper can match the answer to its own
        // request.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, new int[]{answer});
        return calls;
    }

    @Test
    public void theGrantedAnswerReachesTheGrantedCallback() throws Exception {
        Activity home = AppStart.launch();
        // Expects exactly one granted call and no denied call.
        assertEquals("[granted]", request(home, PackageManager.PERMISSION_GRANTED).toString());
    }
}
