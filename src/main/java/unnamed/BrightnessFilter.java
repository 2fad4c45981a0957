package unnamed;

import android.graphics.Bitmap;

/**
 * Multiplies each colour channel by a factor, clamped to 0..255; above 1 lifts. Alpha is kept.
 */
public class BrightnessFilter implements SubFilter {
    private final float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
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
        return Math.min(255, Math.max(0, Math.round((v & 0xFF) * brightness)));
    }
}
