/*
 * Scales each colour channel by brightness and clamps, e.g. a factor of 1.2 turns 230 into 276,
 * clamped to 255.
 */
package unnamed;

/**
 * Multiplies each colour channel by a factor, clamped to 0..255; above 1 lifts. Alpha is kept.
 */
public class BrightnessFilter extends ChannelFilter {
    private final float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    int map(int channel, int v) {
        return clamp(v * brightness);
    }
}
