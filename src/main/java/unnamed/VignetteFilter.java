/*
 * Scales each pixel's colour by a factor that falls with its squared distance from the centre and
 * reaches 1 - strength at the corners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Darkens the picture towards its corners, by up to alpha / 255 at the very corners. The centre
 * is untouched. The context is accepted but not used. Alpha of the pixels is kept.
 */
public class VignetteFilter implements SubFilter {
    private final float strength;

    public VignetteFilter(Context context, int alpha) {
        this.strength = Math.max(0, Math.min(255, alpha)) / 255f;
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        float cx = (w - 1) / 2f, cy = (h - 1) / 2f;
        // maxDist2 is the squared centre-to-corner distance, so d2 runs from 0 to 1; for a 1x1
        // bitmap it is 0, and the guard sets d2 to 0.
        float maxDist2 = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d2 = maxDist2 == 0 ? 0 : ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDist2;
                // keep stays in 0..1 because strength and d2 do, so channels need no clamp; e.g.
                // alpha 255 turns corner pixels black.
                float keep = 1 - strength * d2;
                int c = px[y * w + x];
                int r = Math.round(((c >> 16) & 0xFF) * keep);
                int g = Math.round(((c >> 8) & 0xFF) * keep);
                int b = Math.round((c & 0xFF) * keep);
                px[y * w + x] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }
}
