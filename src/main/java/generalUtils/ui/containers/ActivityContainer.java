/*
 * Hosts a single fragment whose class arrives in the launching intent. onCreate creates it, hands
 * it the optional argument bundle and places it in the content frame, and onActivityResult
 * forwards results to it.
 */
package generalUtils.ui.containers;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import generalUtils.R;
import generalUtils.ui.GeneralActivity;

public class ActivityContainer extends GeneralActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // The CLAZZ extra must hold a Fragment subclass with a public no-argument constructor,
        // because newInstance calls that constructor.
        Class clazz = (Class) getIntent().getExtras().get("CLAZZ");

        try {
            fragment = (Fragment) clazz.newInstance();

            Bundle args = getIntent().getBundleExtra("DATA");
            if (args != null) {
                fragment.setArguments(args);
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
        } catch (InstantiationException e) {
            // If creation fails, the fragment field stays null, and onActivityResult then skips
            // forwarding.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
