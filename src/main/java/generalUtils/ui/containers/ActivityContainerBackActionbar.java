/*
 * Works the same way as the plain container: the CLAZZ extra names the fragment class and DATA
 * supplies its optional arguments, and activity results are forwarded to the created fragment. It
 * differs in being built on the back-action-bar base activity and in taking its action bar title
 * from the TITLE extra.
 */
package generalUtils.ui.containers;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import generalUtils.R;
import generalUtils.ui.GeneralBackActionbar;

public class ActivityContainerBackActionbar extends GeneralBackActionbar {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        String title = getIntent().getStringExtra("TITLE");
        getSupportActionBar().setTitle(title);

        Class clazz = (Class) getIntent().getExtras().get("CLAZZ");

        try {
            // The fragment class needs a public no-argument constructor. If newInstance throws one
            // of the two caught exceptions, the stack trace is printed, the field stays null and
            // no results are forwarded.
            fragment = (Fragment) clazz.newInstance();

            Bundle args = getIntent().getBundleExtra("DATA");
            if (args != null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
        } catch (InstantiationException e) {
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
    @Override
    protected void onStop() {
        super.onStop();
    }
}
