/*
 * Gives every screen a getSupportFragmentManager that simply returns the plain Activity's fragment
 * manager.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Base of every screen. The framework's fragments stand in for the support library's, so the
 * support fragment manager is the framework's one.
 */
public class BaseActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
