/*
 * Declares the single in-place pixel step that PhotoFilter runs.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * One step of a PhotoFilter. It changes the pixels of a mutable ARGB_8888 bitmap in place.
 */
public interface SubFilter {
    void process(Bitmap bitmap);
}
