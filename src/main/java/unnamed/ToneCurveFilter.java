/*
 * Turns each curve into a 256-entry table once, in the constructor; map then looks a channel value
 * up in the rgb table and feeds that into the channel's own table.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Maps colour channels through tone curves made of points joined by straight lines. The rgb
 * curve applies to all three channels first, then the red, green and blue curves. A null or
 * empty array leaves that curve as the identity. Alpha is kept.
 */
public class ToneCurveFilter extends ChannelFilter {
    private final int[] rgb, red, green, blue;

    public ToneCurveFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green,
                           CurvePoint[] blue) {
        this.rgb = table(rgb);
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    @Override
    int map(int channel, int v) {
        return (channel == 0 ? red : channel == 1 ? green : blue)[rgb[v]];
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
        // Sorted on a copy, so the caller's array keeps its order.
        CurvePoint[] p = points.clone();
        Arrays.sort(p, Comparator.comparingDouble(q -> q.x));
        int k = 0;
        for (int v = 0; v < 256; v++) {
            // k moves to the last point whose x is at most v; since v only rises, k never goes
            // back.
            while (k < p.length - 1 && p[k + 1].x <= v) {
                k++;
            }
            float y;
            if (v <= p[0].x) {
                y = p[0].y;
            } else if (k == p.length - 1) {
                y = p[k].y;
            } else {
                // Here p[k].x <= v < p[k+1].x, so the divisor is positive; e.g. points (0,0) and
                // (128,200) take v=64 to f=0.5 and y=100.
                float f = (v - p[k].x) / (p[k + 1].x - p[k].x);
                y = p[k].y + (p[k + 1].y - p[k].y) * f;
            }
            t[v] = clamp(y);
        }
        return t;
    }
}
