package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker on the edit area: the subclass's main view with a border around it as its control
 * item. The main view is added by this constructor, so the subclass's setters work right after
 * it is created.
 */
public abstract class BaseSticker extends FrameLayout {

    private View border;

    public BaseSticker(Context context) {
        super(context);
        addView(getMainView());
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, Color.parseColor("#E91E63"));
        border = new View(context);
        border.setBackground(frame);
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract View getMainView();

    public abstract TextStickerView getCurrentTextView();

    public abstract TextStickerView getCurrentClass();

    /**
     * Hides or shows the border.
     */
    public void setControlItemsHidden1(boolean hidden) {
        border.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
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
