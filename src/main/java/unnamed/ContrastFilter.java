package unnamed;

import android.graphics.Bitmap;

/**
 * Spreads each colour channel around the middle value 128 by the contrast factor. Alpha is kept.
 */
public class ContrastFilter implements SubFilter {
    private final float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | (map(c >> 16) << 16) | (map(c >> 8) << 8) | map(c);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private int map(int v) {
        int r = Math.round(((v & 0xFF) - 128) * contrast + 128);
        return Math.max(0, Math.min(255, r));
    }
}
