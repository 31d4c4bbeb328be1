/*
 * Checks that promoted apps come from the ad server's answer and not from what the app ships with.
 * Before the class runs, a temporary folder receives a JSON list of two apps at ads_new/ followed
 * by the app's package, and a MediaServer serves that folder. Each test waits until the app has
 * read the answer. The home list must then show app A, and the drawer must list both apps, with a
 * tap on B opening B's store page.
 */
package com.my.rn.ads;

import static com.fendaria.home.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import mediaserver.MediaServer;

/** Issue 21: the promoted apps are the ad server's answer (here a file with other apps than the shipped one). */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
    private static MediaServer server;

    @BeforeClass
    public static void serveOtherApps() throws Exception {
        File folder = Files.createTempDirectory("ads").toFile();
        // Relative path the answer is served from, named after the app's package; parent folders
        // are created before the write.
        File answer = new File(folder, "ads_new/com.fendaria.tieng.anh.phat.am");
        answer.getParentFile().mkdirs();
        // Two entries: A has only an id and a title, B also has a des description.
        Files.write(answer.toPath(), ("[{\"id\":\"vn.example.other.a\",\"title\":\"Ứng dụng A\"},"
                + "{\"id\":\"vn.example.other.b\",\"title\":\"Ứng dụng B\",\"des\":\"Mô tả B\"}]").getBytes(StandardCharsets.UTF_8));
        server = MediaServer.start(folder);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void promotedAppsAnswered() {
        waitForPromotedApps();
    }

    @Test
    public void homeListShowsTheServedPromotedApp() {
        HomeActivity home = launchHome();
        TextView title = findText(homeList(home), "Ứng dụng A");
        assertNotNull("the served app's row in the lesson list", title);
    }

    @Test
    public void drawerListsTheServedAppsAndATapOpensItsStorePage() {
        HomeActivity home = launchHome();
        // Opening without animation lays the drawer's entries out at once, so the entry can be
        // found and tapped straight away.
        home.getDrawerLayout().openDrawer(GravityCompat.START, false);
        openDrawerEntry(home, "Ứng dụng B");
        List<String> drawer = visibleTexts(home.findViewById(R.id.rvMenu));
        assertTrue(drawer.toString(), drawer.contains("Ứng dụng A"));

        // The tap on B's entry recorded an intent to view B's store page.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=vn.example.other.b", store.getDataString());
    }
}
