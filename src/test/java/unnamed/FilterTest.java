/*
 * Each filter is wrapped in a PhotoFilter and applied to small solid bitmaps, and the output
 * pixels are checked either exactly or by direction. Blur is called through BlurUtils.blur
 * directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pixel rules of the photo filters, PhotoFilter chaining and BlurUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Applies one sub-filter to a 1x1 bitmap and returns its only pixel.
     */
    private static int apply(SubFilter f, int color) {
        PhotoFilter p = new PhotoFilter();
        p.addSubFilter(f);
        return p.apply(solid(1, 1, color)).getPixel(0, 0);
    }

    // Per-pixel filters

    @Test
    public void contrastSpreadsValuesAroundTheMiddle() {
        // With factor 2.3, a value below 128 falls, a value above rises, and 128 stays put.
        int c = apply(new ContrastFilter(2.3f), Color.rgb(100, 156, 128));
        assertTrue(Color.red(c) < 100);
        assertTrue(Color.green(c) > 156);
        assertEquals(128, Color.blue(c));
    }

    @Test
    public void brightnessLiftsValues() {
        // Brightness 1.2 multiplies each channel: 100 becomes 120, 50 becomes 60, and 250 becomes
        // 300, which is clamped to 255.
        assertEquals(Color.rgb(120, 60, 255), apply(new BrightnessFilter(1.2f), Color.rgb(100, 50, 250)));
    }

    @Test
    public void colorOverlayMovesColourTowardsItsColourByDepth() {
        // Black moves 100/255 of the way towards (0.7, 0, 1) * 255.
        assertEquals(Color.rgb(70, 0, 100), apply(new ColorOverlayFilter(100, .7f, 0, 1f), Color.BLACK));
    }

    @Test
    public void toneCurveMapsThroughItsPoints() {
        // The curve runs through (0,0), (100,y) and (255,255), so input 100 maps to y on every
        // channel while 0 and 255 stay at the ends.
        assertEquals(Color.rgb(159, 159, 159), apply(curve(159), Color.rgb(100, 100, 100)));
        assertEquals(Color.rgb(200, 0, 255), apply(curve(200), Color.rgb(100, 0, 255)));
    }

    private static ToneCurveFilter curve(float y) {
        return new ToneCurveFilter(new CurvePoint[]{
                new CurvePoint(0, 0), new CurvePoint(100, y), new CurvePoint(255, 255)},
                null, null, null);
    }

    // Filters that look at position

    @Test
    public void pixelationMakesEqualBlocks() {
        // One coloured pixel in a 2x2 block is averaged with three black ones: (200,100,40)/4 =
        // (50,25,10) fills the whole block, and the other blocks stay black.
        Bitmap in = solid(4, 4, Color.BLACK);
        in.setPixel(0, 0, Color.rgb(200, 100, 40));
        PhotoFilter p = new PhotoFilter();
        p.addSubFilter(new PixelationFilter(2));
        Bitmap out = p.apply(in);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                int expected = x < 2 && y < 2 ? Color.rgb(50, 25, 10) : Color.BLACK;
                assertEquals(expected, out.getPixel(x, y));
            }
        }
    }

    @Test
    public void vignetteDarkensCornersButNotTheCentre() {
        PhotoFilter p = new PhotoFilter();
        p.addSubFilter(new VignetteFilter(null, 200));
        // On a 5x5 grey image the centre keeps 200 while the corners drop below 100.
        Bitmap out = p.apply(solid(5, 5, Color.rgb(200, 200, 200)));
        assertEquals(Color.rgb(200, 200, 200), out.getPixel(2, 2));
        assertTrue(Color.red(out.getPixel(0, 0)) < 100);
        assertTrue(Color.red(out.getPixel(4, 4)) < 100);
    }

    @Test
    public void blurSmoothsASharpEdge() {
        Bitmap in = solid(10, 3, Color.BLACK);
        for (int x = 5; x < 10; x++) {
            for (int y = 0; y < 3; y++) {
                in.setPixel(x, y, Color.WHITE);
            }
        }
        // Radius 2 across the black/white edge between x=4 and x=5 must give 0 < left < right <
        // 255. x=0 must stay black, and the input must not change.
        Bitmap out = BlurUtils.blur(in, 2);
        int left = Color.red(out.getPixel(4, 1)), right = Color.red(out.getPixel(5, 1));
        assertTrue(left > 0 && left < right && right < 255);
        assertEquals(Color.BLACK, out.getPixel(0, 1));
        assertEquals(Color.BLACK, in.getPixel(4, 1));
    }

    @Test
    public void blurWithRadiusZeroLeavesThePictureAsItWas() {
        Bitmap in = solid(3, 3, Color.BLACK);
        in.setPixel(1, 1, Color.WHITE);
        // Radius 0 must return exactly the input's pixels.
        Bitmap out = BlurUtils.blur(in, 0);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                assertEquals(in.getPixel(x, y), out.getPixel(x, y));
            }
        }
    }

    // Chaining

    @Test
    public void photoFilterAppliesSubFiltersInOrderAndKeepsItsInput() {
        Bitmap in = solid(2, 2, Color.rgb(100, 100, 100));
        PhotoFilter p = new PhotoFilter();
        p.addSubFilter(new ContrastFilter(2f));
        p.addSubFilter(new BrightnessFilter(2f));
        // Contrast first: 100 -> 72, then 144. The other order would give 255.
        assertEquals(Color.rgb(144, 144, 144), p.apply(in).getPixel(1, 1));
        // apply returns a new bitmap; the input keeps its own pixels.
        assertEquals(Color.rgb(100, 100, 100), in.getPixel(1, 1));
    }
}
