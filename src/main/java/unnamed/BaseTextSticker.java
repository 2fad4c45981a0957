/*
 * Narrows BaseSticker so getCurrentClass just returns getCurrentTextView, leaving subclasses to
 * supply the main view and the text view.
 */
package unnamed;

import android.content.Context;

/**
 * A sticker whose main view shows text. It is its own current text view.
 */
public abstract class BaseTextSticker extends BaseSticker {

    public BaseTextSticker(Context context) {
        super(context);
    }

    @Override
    public TextStickerView getCurrentClass() {
        return getCurrentTextView();
    }
}
