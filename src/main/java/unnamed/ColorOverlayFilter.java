package unnamed;

import android.graphics.Bitmap;

/**
 * Moves each pixel's colour towards (red, green, blue) * 255 by depth / 255. The colour
 * components are 0..1 and depth is 0..255. Alpha is kept.
 */
public class ColorOverlayFilter implements SubFilter {
    private final float amount;
    private final float red, green, blue;

    public ColorOverlayFilter(int depth, float red, float green, float blue) {
        this.amount = Math.max(0, Math.min(255, depth)) / 255f;
        this.red = red * 255;
        this.green = green * 255;
        this.blue = blue * 255;
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | (mix(c >> 16, red) << 16)
                    | (mix(c >> 8, green) << 8) | mix(c, blue);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private int mix(int v, float target) {
        int r = Math.round((v & 0xFF) + (target - (v & 0xFF)) * amount);
        return Math.max(0, Math.min(255, r));
    }
}
