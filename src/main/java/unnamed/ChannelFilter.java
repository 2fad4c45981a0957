/*
 * Reads all pixels into an array, replaces each RGB channel with map(channel, value), and writes
 * the array back; clamp gives subclasses a rounded 0..255 result.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A SubFilter that maps each colour channel of each pixel on its own. Alpha is kept.
 */
abstract class ChannelFilter implements SubFilter {

    /** Maps value (0..255) of channel 0 (red), 1 (green) or 2 (blue). */
    abstract int map(int channel, int value);

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // map results are shifted and ORed without a mask, so a value outside 0..255 would
            // spill into the next channel.
            px[i] = (c & 0xFF000000) | (map(0, (c >> 16) & 0xFF) << 16)
                    | (map(1, (c >> 8) & 0xFF) << 8) | map(2, c & 0xFF);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
