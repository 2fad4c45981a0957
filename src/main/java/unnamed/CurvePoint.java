/*
 * Holds one immutable curve point whose fields ToneCurveFilter reads directly.
 */
package unnamed;

/**
 * One point of a tone curve: input x maps to output y, both on the 0..255 scale.
 */
public class CurvePoint {
    final float x;
    final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
