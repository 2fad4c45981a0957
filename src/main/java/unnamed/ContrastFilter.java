/*
 * Scales each channel's distance from 128 and clamps, e.g. a factor of 1.5 maps 200 to 236 and 20
 * to 0.
 */
package unnamed;

/**
 * Spreads each colour channel around the middle value 128 by the contrast factor. Alpha is kept.
 */
public class ContrastFilter extends ChannelFilter {
    private final float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int map(int channel, int v) {
        return clamp((v - 128) * contrast + 128);
    }
}
