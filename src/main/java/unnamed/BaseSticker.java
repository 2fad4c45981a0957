/*
 * Builds a sticker frame: the constructor adds the subclass's main view and sets a two-pixel
 * border in a fixed colour as the foreground, setControlItemsHidden swaps that border off and on,
 * and attach and detach are forwarded to the onAttachedChanged hook.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker on the edit area: the subclass's main view with a border drawn over it as its
 * control item. The main view is added by this constructor, so the subclass's setters work right after
 * it is created.
 */
public abstract class BaseSticker extends FrameLayout {

    private GradientDrawable border = new GradientDrawable();

    public BaseSticker(Context context) {
        super(context);
        // getMainView runs from this constructor, before the subclass's own fields are set, so it
        // must not rely on them.
        addView(getMainView());
        border.setStroke(2, Color.parseColor("#E91E63"));
        setForeground(border);
    }

    public abstract View getMainView();

    public abstract TextStickerView getCurrentTextView();

    public abstract TextStickerView getCurrentClass();

    /**
     * Hides or shows the border.
     */
    public void setControlItemsHidden(boolean hidden) {
        // The same border instance comes back, so its stroke is kept.
        setForeground(hidden ? null : border);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedChanged(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onAttachedChanged(false);
    }

    protected void onAttachedChanged(boolean attached) {
    }
}
