/*
 * Blurs with two one-dimensional box passes: blur copies the input, reads its pixels, runs pass
 * along rows into one buffer and then along columns into another, and writes the result back. pass
 * keeps running channel sums, so each pixel costs the same work whatever the radius.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Box blur in plain Java: a horizontal pass, then a vertical pass, each averaging the colours
 * within radius (the window is cut at the edges). Each pixel keeps its own alpha.
 */
public class BlurUtils {

    /** Returns a new blurred ARGB_8888 bitmap; radius 0 gives an unchanged copy. */
    public static Bitmap blur(Bitmap input, int radius) {
        Bitmap output = input.copy(Bitmap.Config.ARGB_8888, true);
        if (radius <= 0) {
            return output;
        }
        int w = output.getWidth(), h = output.getHeight();
        int[] px = new int[w * h];
        output.getPixels(px, 0, w, 0, 0, w, h);
        // tmp and out start as copies of the source, so the alpha that pass keeps from dst is each
        // pixel's own.
        int[] tmp = px.clone();
        pass(px, tmp, w, h, 1, w, radius);
        int[] out = px.clone();
        pass(tmp, out, h, w, w, 1, radius);
        output.setPixels(out, 0, w, 0, 0, w, h);
        return output;
    }

    /** Sliding-window average along lines of length len (step apart), lineStep between lines. */
    private static void pass(int[] src, int[] dst, int len, int lines, int step, int lineStep,
                             int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int r = 0, g = 0, b = 0, n = 0;
            // Primes the window with indices 0..radius-1; the first step of the loop below adds
            // index radius, giving the window 0..radius for pixel 0.
            for (int j = 0; j < Math.min(radius, len); j++) {
                int c = src[base + j * step];
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                n++;
            }
            for (int i = 0; i < len; i++) {
                if (i + radius < len) {
                    int c = src[base + (i + radius) * step];
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                if (i - radius - 1 >= 0) {
                    int c = src[base + (i - radius - 1) * step];
                    r -= (c >> 16) & 0xFF;
                    g -= (c >> 8) & 0xFF;
                    b -= c & 0xFF;
                    n--;
                }
                int k = base + i * step;
                // n counts the pixels in the window and is never zero; averages truncate, e.g.
                // radius 1 over red values 0, 30, 60 gives 15, 30, 45.
                dst[k] = (dst[k] & 0xFF000000) | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
