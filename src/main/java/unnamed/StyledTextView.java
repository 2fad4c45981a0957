/*
 * A plain TextView subclass with only the context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view inside a text sticker.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context) {
        super(context);
    }
}
