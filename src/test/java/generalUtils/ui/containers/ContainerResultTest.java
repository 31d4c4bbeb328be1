/*
 * Tests of the fragment hosts: each host is opened with a fragment class in the CLAZZ extra and a
 * title in TITLE. Asker records the request codes that reach it, which shows whether a result was
 * routed to the fragment that asked. Broken cannot be instantiated, so the host runs without a
 * fragment; that test passes as long as delivering a result throws nothing.
 */
package generalUtils.ui.containers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import generalUtils.R;

/** The fragment hosts: a result reaches the fragment that asked for it, and a host without its fragment takes one. */
@RunWith(RobolectricTestRunner.class)
public class ContainerResultTest {

    /**
     * Public and static with a no-argument constructor, so the fragment manager can create it from
     * its class.
     */
    public static class Asker extends Fragment {
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the request code is kept; finding 7 shows that the result reached this fragment
            // with the code it asked with.
            results.add(requestCode);
        }
    }

    /** Cannot be built, so the host is left without a fragment. */
    public abstract static class Broken extends Fragment {
    }

    private static FragmentActivity open(Class<? extends FragmentActivity> host, Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), host).putExtra("CLAZZ", fragment).putExtra("TITLE", "t");
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    @Test
    public void resultsReachTheFragmentThatAsked() {
        for (Class<? extends FragmentActivity> host : Arrays.asList(ActivityContainer.class, ActivityContainerBackActionbar.class)) {
            FragmentActivity activity = open(host, Asker.class);
            Asker asker = (Asker) activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
            Intent pick = new Intent(Intent.ACTION_PICK);
            asker.startActivityForResult(pick, 7);
            // The shadow matches the intent to the pending request and delivers the result to the
            // activity, which has to pass it on to the fragment.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
            // The host's name is the failure message, telling which host dropped the result.
            assertTrue(host.getSimpleName(), asker.results.contains(7));
        }
    }

    @Test
    public void hostWithoutItsFragmentTakesAResult() {
        // ActivityContainerList is only checked here, without a working fragment.
        for (Class<? extends FragmentActivity> host : Arrays.asList(ActivityContainer.class, ActivityContainerBackActionbar.class, ActivityContainerList.class)) {
            FragmentActivity activity = open(host, Broken.class);
            Intent pick = new Intent(Intent.ACTION_PICK);
            activity.startActivityForResult(pick, 3);
            // No assertion: this test fails only if delivering the result throws.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        }
    }
}
