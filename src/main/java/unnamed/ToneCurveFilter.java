package unnamed;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Maps colour channels through tone curves made of points joined by straight lines. The rgb
 * curve applies to all three channels first, then the red, green and blue curves. A null or
 * empty array leaves that curve as the identity. Alpha is kept.
 */
public class ToneCurveFilter implements SubFilter {
    private final int[] rgb, red, green, blue;

    public ToneCurveFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green,
                           CurvePoint[] blue) {
        this.rgb = table(rgb);
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = red[rgb[(c >> 16) & 0xFF]];
            int g = green[rgb[(c >> 8) & 0xFF]];
            int b = blue[rgb[c & 0xFF]];
            px[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Builds a 256-entry lookup table; outside the points the end values are held. */
    private static int[] table(CurvePoint[] points) {
        int[] t = new int[256];
        if (points == null || points.length == 0) {
            for (int v = 0; v < 256; v++) {
                t[v] = v;
            }
            return t;
        }
        CurvePoint[] p = points.clone();
        Arrays.sort(p, Comparator.comparingDouble(q -> q.x));
        int k = 0;
        for (int v = 0; v < 256; v++) {
            while (k < p.length - 1 && p[k + 1].x <= v) {
                k++;
            }
            float y;
            if (v <= p[0].x) {
                y = p[0].y;
            } else if (k == p.length - 1) {
                y = p[k].y;
            } else {
                float f = (v - p[k].x) / (p[k + 1].x - p[k].x);
                y = p[k].y + (p[k + 1].y - p[k].y) * f;
            }
            t[v] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return t;
    }
}
