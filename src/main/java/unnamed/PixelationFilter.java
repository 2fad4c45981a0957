/*
 * Walks the bitmap in block-sized tiles, sums each tile's channels, and writes the truncated
 * average back into every pixel of the tile.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Fills each blockSize x blockSize block with the average colour of its pixels. Edge blocks may
 * be smaller. Alpha is kept per pixel.
 */
public class PixelationFilter implements SubFilter {
    private final int blockSize;

    public PixelationFilter(int blockSize) {
        // Sizes below 1 become 1, which leaves every pixel's colour as it is.
        this.blockSize = Math.max(1, blockSize);
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int by = 0; by < h; by += blockSize) {
            for (int bx = 0; bx < w; bx += blockSize) {
                // ex and ey cut the last tiles at the edges, e.g. block 10 on width 25 gives tiles
                // at 0, 10 and 20, the last one 5 wide.
                int ex = Math.min(bx + blockSize, w), ey = Math.min(by + blockSize, h);
                // Long sums avoid overflow on large tiles.
                long r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                int n = (ex - bx) * (ey - by);
                int rgb = (int) ((r / n) << 16 | (g / n) << 8 | (b / n));
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        px[y * w + x] = (px[y * w + x] & 0xFF000000) | rgb;
                    }
                }
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }
}
