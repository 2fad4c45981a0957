package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialogs.
 */
public class AppAlert {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
