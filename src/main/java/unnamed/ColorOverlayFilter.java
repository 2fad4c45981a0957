/*
 * Blends each channel linearly towards its target, e.g. depth 128 and red 1 turn red 55 into 55 +
 * 200 × 0.502, about 155.
 */
package unnamed;

/**
 * Moves each pixel's colour towards (red, green, blue) * 255 by depth / 255. The colour
 * components are 0..1 and depth is 0..255. Alpha is kept.
 */
public class ColorOverlayFilter extends ChannelFilter {
    private final float amount;
    private final float red, green, blue;

    public ColorOverlayFilter(int depth, float red, float green, float blue) {
        // Depth is clamped to 0..255; the colour components are not, but clamp bounds the result.
        this.amount = Math.max(0, Math.min(255, depth)) / 255f;
        this.red = red * 255;
        this.green = green * 255;
        this.blue = blue * 255;
    }

    @Override
    int map(int channel, int v) {
        float target = channel == 0 ? red : channel == 1 ? green : blue;
        return clamp(v + (target - v) * amount);
    }
}
