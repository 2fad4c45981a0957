package unnamed;

import android.app.DialogFragment;

/**
 * Base of the app's dialogs, shown through BaseActivity.getSupportFragmentManager().
 */
public class AppDialogFragment extends DialogFragment {
}
