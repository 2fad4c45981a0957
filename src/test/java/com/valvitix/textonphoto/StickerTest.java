/*
 * Robolectric tests of the sticker flow. The editor's stickers button opens PickSticker for a
 * result, and the category buttons switch its grid and its highlight. A grid click returns the
 * category number and the position, and the editor then adds an ImageStickerView to the edit area
 * that becomes Imageffect.currentSticker. currentSticker and stickerColorScroll are statics that
 * outlive each editor, which is why every test clears currentSticker first.
 */
package com.valvitix.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageStickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private Imageffect editor;

    @Before
    public void openEditor() {
        Imageffect.currentSticker = null; // a static the last test's editor may have left set
        editor = AppStart.editor();
    }

    @Test
    public void stickerTabPicksAStickerThatTheEditorAddsAsCurrentAndDrags() {
        editor.findViewById(R.id.stickers).performClick();
        // The picker is started for a result with request code 3.
        assertEquals(3, shadowOf(editor).peekNextStartedActivityForResult().requestCode);
        PickSticker picker = AppStart.opened(editor, PickSticker.class);
        picker.findViewById(R.id.Love).performClick();
        // Love is the fourth category, so the result carries selectedGrid 4 along with position 2
        // in pickimage.
        Intent result = pick(picker, 2);
        assertEquals(2, result.getIntExtra("pickimage", -1));
        assertEquals(4, result.getIntExtra("selectedGrid", -1));
        AppStart.answer(editor, picker);

        ImageStickerView sticker = Imageffect.currentSticker;
        assertEquals(Collections.singletonList(sticker), stickers());
        assertTrue(sticker.getImageBitmap().sameAs(drawable(R.drawable.lovely_3)));
        assertNotNull(sticker.getForeground());

        // Dragging from (10,10) to (25,40) must leave the margins at the touch delta, 15 and 30.
        AppStart.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10, 0);
        AppStart.touch(sticker, MotionEvent.ACTION_MOVE, 25, 40, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(15, params.leftMargin);
        assertEquals(30, params.topMargin);
    }

    @Test
    public void categoryButtonsSwitchTheGridTheGroupAndTheHighlight() {
        // Buttons and id arrays are paired by index, and MadFace uses vintageIds. selectedGrid is
        // the index plus one, e.g. StylishText at index 6 returns 7.
        int[] buttons = {R.id.Expression, R.id.Lettermagic, R.id.LipStyles, R.id.Love, R.id.MadFace, R.id.StarEmoji, R.id.StylishText};
        int[][] ids = {PickSticker.expressionIds, PickSticker.letterMagicIds, PickSticker.lipStyleIds, PickSticker.loveIds,
                PickSticker.vintageIds, PickSticker.starIds, PickSticker.stylishTextIds};
        PickSticker picker = openPicker();
        for (int c = 0; c < buttons.length; c++) {
            picker.findViewById(buttons[c]).performClick();
            GridView grid = picker.findViewById(R.id.gridView);
            int last = ids[c].length - 1;
            assertEquals(ids[c].length, grid.getAdapter().getCount());
            // Only the last cell is compared, which catches a grid built from the wrong array or
            // from a shorter one.
            View cell = grid.getAdapter().getView(last, null, grid);
            ImageView image = cell.findViewById(R.id.imageView1);
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(drawable(ids[c][last])));
            for (int b = 0; b < buttons.length; b++) {
                int colour = ((ColorDrawable) picker.findViewById(buttons[b]).getBackground()).getColor();
                // Only the selected button has the background #af444444; every other button has
                // colour 0.
                assertEquals(b == c ? Color.parseColor("#af444444") : 0, colour);
            }
            assertEquals(c + 1, pick(picker, last).getIntExtra("selectedGrid", -1));
        }
    }

    @Test
    public void magicHidesTheCategoriesAndColourStripAndTitleBringsThemBack() {
        PickSticker picker = openPicker();
        View categories = picker.findViewById(R.id.stickers_categaries);
        GridView grid = picker.findViewById(R.id.gridView);
        // title1 switches to magic stickers: it hides the category row and the editor's colour
        // strip, and a pick returns selectedGrid 8. title brings both back and returns to
        // expressions, whose picks return selectedGrid 1.
        picker.findViewById(R.id.title1).performClick();
        assertEquals(View.INVISIBLE, categories.getVisibility());
        assertEquals(View.INVISIBLE, Imageffect.stickerColorScroll.getVisibility());
        assertEquals(PickSticker.magicIds.length, grid.getAdapter().getCount());
        assertEquals(8, pick(picker, 0).getIntExtra("selectedGrid", -1));

        picker.findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.VISIBLE, Imageffect.stickerColorScroll.getVisibility());
        assertEquals(PickSticker.expressionIds.length, grid.getAdapter().getCount());
        assertEquals(1, pick(picker, 0).getIntExtra("selectedGrid", -1));
    }

    @Test
    public void touchingAStickerMakesItCurrentAndAloneShowsItsBorder() {
        ImageStickerView first = addPicked(R.id.Love, 0);
        ImageStickerView second = addPicked(R.id.StarEmoji, 1);
        // The sticker added last is current. A touch down on another sticker makes that one
        // current, and only the current sticker keeps a foreground border.
        assertSame(second, Imageffect.currentSticker);
        AppStart.touch(first, MotionEvent.ACTION_DOWN, 5, 5, 0);
        assertSame(first, Imageffect.currentSticker);
        assertNotNull(first.getForeground());
        assertNull(second.getForeground());
    }

    @Test
    public void colourStripMultipliesTheCurrentStickerAndAsksForOneWhenThereIsNone() {
        View orange = editor.findViewById(R.id.col1);
        orange.performClick();
        assertEquals("Plese Select sticker", ShadowToast.getTextOfLatestToast());

        // Builds a 60x20 bitmap of three vertical bands, 20 pixels wide each: white, black and
        // grey 128.
        int[] stripes = new int[60 * 20];
        for (int i = 0; i < stripes.length; i++) {
            stripes[i] = i % 60 < 20 ? Color.WHITE : i % 60 < 40 ? Color.BLACK : Color.rgb(128, 128, 128);
        }
        editor.addStickerView(Bitmap.createBitmap(stripes, 60, 20, Bitmap.Config.ARGB_8888));
        // col1 multiplies the sticker. White becomes (255,128,0), black stays black, and grey 128
        // becomes about (128,64,0), since 128*128/255 is close to 64.
        orange.performClick();
        Bitmap shown = AppStart.render(Imageffect.currentSticker);
        assertPixel(255, 128, 0, shown.getPixel(10, 10));
        assertPixel(0, 0, 0, shown.getPixel(30, 10));
        assertPixel(128, 64, 0, shown.getPixel(50, 10));
    }

    @Test
    public void madFacePicksLoadTheDrawableAtTheirGridPosition() {
        // Positions 10, 11 and 30 must each load the vintageIds drawable at that same position.
        for (int position : new int[] {10, 11, 30}) {
            ImageStickerView sticker = addPicked(R.id.MadFace, position);
            assertTrue("position " + position, sticker.getImageBitmap().sameAs(drawable(PickSticker.vintageIds[position])));
        }
    }

    @Test
    public void backFromThePickerAddsNothing() {
        PickSticker picker = openPicker();
        // Back must give RESULT_CANCELED, after which the editor adds no sticker and
        // currentSticker stays null.
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        AppStart.answer(editor, picker);
        assertTrue(stickers().isEmpty());
        assertNull(Imageffect.currentSticker);
    }

    private PickSticker openPicker() {
        editor.findViewById(R.id.stickers).performClick();
        return AppStart.opened(editor, PickSticker.class);
    }

    private ImageStickerView addPicked(int category, int position) {
        PickSticker picker = openPicker();
        picker.findViewById(category).performClick();
        pick(picker, position);
        AppStart.answer(editor, picker);
        return Imageffect.currentSticker;
    }

    /**
     * Clicking a cell must set RESULT_OK. The result intent is returned for the caller to inspect.
     */
    private static Intent pick(PickSticker picker, int position) {
        GridView grid = picker.findViewById(R.id.gridView);
        grid.performItemClick(null, position, position);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /**
     * Collects the direct children of the edit area that are ImageStickerView, in child order;
     * nested views are not found.
     */
    private List<ImageStickerView> stickers() {
        ViewGroup root = editor.findViewById(R.id.parentrootlayout);
        List<ImageStickerView> found = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageStickerView) {
                found.add((ImageStickerView) root.getChildAt(i));
            }
        }
        return found;
    }

    private Bitmap drawable(int id) {
        return BitmapFactory.decodeResource(editor.getResources(), id);
    }

    /**
     * Compares only the RGB channels, each within 2 to allow rounding in the multiply. The hex
     * pixel is the failure message.
     */
    private static void assertPixel(int r, int g, int b, int pixel) {
        String at = String.format("#%08x", pixel);
        assertTrue(at, Math.abs(Color.red(pixel) - r) <= 2);
        assertTrue(at, Math.abs(Color.green(pixel) - g) <= 2);
        assertTrue(at, Math.abs(Color.blue(pixel) - b) <= 2);
    }
}
