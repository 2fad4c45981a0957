/*
 * Robolectric tests of the text sticker tools. addText appends a TextStickerView as the last child
 * of parentrootlayout, and the sticker's first child is the TextView being styled. Each editor
 * tool (colour, pattern, font, size, shadow, alignment, bold, underline, quotes) must act only on
 * the current sticker. Touch events carry explicit times so that double taps and drags are timed,
 * and AppStart.idle runs before results that depend on layout or dialogs are read.
 */
package com.valvitix.textonphoto;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

import unnamed.TextStickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own editor.
     */
    private final Imageffect editor = AppStart.editor();

    @Test
    public void addTextAddsABlackStickerThatDrags() {
        TextStickerView sticker = addText();
        TextView text = text(sticker);
        assertEquals("Double tap to Edit", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        // Sizes are compared with sp converted through the display metrics, so 24 means 24 sp and
        // not 24 pixels.
        assertEquals(sp(24), text.getTextSize(), 0.01f);
        assertNotNull(sticker.getForeground());
        assertTrue(drawsBlack(sticker));
        drag(sticker);
    }

    @Test
    public void doubleTapOpensTheDialogThatSetsTrimmedText() {
        TextStickerView sticker = addText();
        long t = SystemClock.uptimeMillis();
        // The next edit starts 2000 ms later so its taps are not joined with these ones. The
        // dialog must show the old text and set the trimmed input, and input of only spaces gives
        // an empty string.
        assertEquals("Double tap to Edit", editInDialog(sticker, t, "  Hello there  "));
        assertEquals("Hello there", text(sticker).getText().toString());
        assertEquals("Hello there", editInDialog(sticker, t + 2000, "    "));
        assertEquals("", text(sticker).getText().toString());
    }

    @Test
    public void colourReplacesThePatternFill() {
        TextStickerView sticker = addText();
        TextView text = text(sticker);
        // A pattern sets a BitmapShader, so no exactly black pixel is drawn; a colour must then
        // clear the shader.
        click(R.id.pattren1);
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        assertFalse(drawsBlack(sticker));
        click(R.id.color3);
        assertNull(text.getPaint().getShader());
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void eachFontButtonGivesTheStickerTheFaceItShows() {
        TextView text = text(addText());
        Set<Typeface> seen = new HashSet<>();
        // btn1 to btn48 are looked up by name. Each must give the text a face that draws the same
        // sample as the button itself, and all 48 faces must differ.
        for (int i = 1; i <= 48; i++) {
            TextView button = (TextView) editor.findViewById(editor.getResources().getIdentifier("btn" + i, "id", "com.valvitix.textonphoto"));
            button.performClick();
            assertTrue("btn" + i, draw(button.getTypeface()).sameAs(draw(text.getTypeface())));
            seen.add(text.getTypeface());
        }
        assertEquals(48, seen.size());
    }

    @Test
    public void sizeBarAndShadowColourAndWidth() {
        TextView text = text(addText());
        seek(R.id.textOpacoty_seek, 40);
        assertEquals(sp(40), text.getTextSize(), 0.01f);
        // The shadow radius follows seek_shadowColor and the offset is fixed at -2,-2, while the
        // colour comes from shadow_color10. Moving the bar later keeps the colour, and adding a
        // second sticker must not reset the first sticker's shadow.
        seek(R.id.seek_shadowColor, 5);
        click(R.id.shadow_color10);
        assertEquals(Color.RED, text.getShadowColor());
        assertEquals("5.0 -2.0 -2.0", text.getShadowRadius() + " " + text.getShadowDx() + " " + text.getShadowDy());
        seek(R.id.seek_shadowColor, 9);
        assertEquals(9f, text.getShadowRadius(), 0f);
        assertEquals(Color.RED, text.getShadowColor());
        addText();
        assertEquals(9f, text.getShadowRadius(), 0f);
        assertEquals(Color.RED, text.getShadowColor());
    }

    @Test
    public void alignmentBoldAndUnderlineButtons() {
        TextView text = text(addText());
        // Left and right alignment keep TOP in the gravity, while centre sets the full CENTER.
        click(R.id.leftAlign);
        assertEquals(Gravity.LEFT | Gravity.TOP, text.getGravity());
        click(R.id.right_align);
        assertEquals(Gravity.RIGHT | Gravity.TOP, text.getGravity());
        click(R.id.center_align);
        assertEquals(Gravity.CENTER, text.getGravity());
        // Bold toggles between DEFAULT_BOLD and DEFAULT, and each underline click toggles the
        // underline flag.
        click(R.id.bold);
        assertSame(Typeface.DEFAULT_BOLD, text.getTypeface());
        click(R.id.bold);
        assertSame(Typeface.DEFAULT, text.getTypeface());
        click(R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.underline);
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        click(R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // The new sticker takes the next underline click. Calling removeUnderline twice must leave
        // the flag off, so it clears the flag rather than toggling it.
        TextStickerView second = addText();
        click(R.id.underline);
        assertTrue((text(second).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        second.removeUnderline();
        second.removeUnderline();
        assertEquals(0, text(second).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
    }

    @Test
    public void aTappedQuoteComesBackAsADraggableSticker() {
        TextStickerView added = addText();
        click(R.id.quotes_id);
        // Quotes open with request code 10, and a tapped row returns result code 11 with that
        // quote.
        assertEquals(10, shadowOf(editor).peekNextStartedActivityForResult().requestCode);
        CategoryGridView quotes = AppStart.opened(editor, CategoryGridView.class);
        GridView grid = (GridView) quotes.findViewById(R.id.quotes);
        String quote = (String) grid.getItemAtPosition(1);
        grid.performItemClick(null, 1, 1);
        assertEquals(11, shadowOf(quotes).getResultCode());
        AppStart.answer(editor, quotes);
        // The quote becomes the last child and the current sticker, so the earlier text loses its
        // border.
        TextStickerView sticker = last();
        assertEquals(quote, text(sticker).getText().toString());
        drag(sticker);
        assertNotNull(sticker.getForeground());
        assertNull(added.getForeground());
    }

    @Test
    public void onlyTheTouchedStickerShowsItsBorderAndTakesTheTools() {
        TextStickerView first = addText();
        TextStickerView second = addText();
        assertNull(first.getForeground());
        assertNotNull(second.getForeground());
        // A touch down on the first sticker moves the border and the colour tool to it, while the
        // second sticker stays black.
        AppStart.touch(first, MotionEvent.ACTION_DOWN, 5, 5, SystemClock.uptimeMillis());
        assertNotNull(first.getForeground());
        assertNull(second.getForeground());
        click(R.id.color3);
        assertEquals(Color.RED, text(first).getCurrentTextColor());
        assertEquals(Color.BLACK, text(second).getCurrentTextColor());
    }

    /**
     * Draws a fixed sample at size 40 on a 320x60 bitmap, so two faces compare equal only when
     * they draw the same glyphs.
     */
    private static Bitmap draw(Typeface face) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(face);
        paint.setTextSize(40);
        Bitmap bitmap = Bitmap.createBitmap(320, 60, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText("Rag Wiq 8", 0, 45, paint);
        return bitmap;
    }

    /**
     * True when any rendered pixel is exactly opaque black.
     */
    private static boolean drawsBlack(View view) {
        Bitmap bitmap = AppStart.render(view);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return IntStream.of(pixels).anyMatch(p -> p == Color.BLACK);
    }

    /**
     * Sends two 30 ms taps at t and t+100 to make a double tap. It then reads the dialog's current
     * text, enters the input and presses the set button, after which the dialog must be closed.
     */
    private String editInDialog(TextStickerView sticker, long t, String input) {
        for (long at : new long[] {t, t + 100}) {
            AppStart.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10, at);
            AppStart.touch(sticker, MotionEvent.ACTION_UP, 10, 10, at + 30);
        }
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = (EditText) dialog.findViewById(R.id.textEdit_update);
        String shown = edit.getText().toString();
        edit.setText(input);
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        AppStart.idle();
        assertFalse(dialog.isShowing());
        return shown;
    }

    /**
     * Touches down at (40,10), then moves twice to (55,30). The top margin must rise by 40 at
     * once, and after layout the left edge must be 30 further right with an unchanged width.
     */
    private void drag(TextStickerView sticker) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        int left = params.leftMargin, top = params.topMargin;
        AppStart.idle();
        int width = sticker.getWidth();
        long t = SystemClock.uptimeMillis();
        AppStart.touch(sticker, MotionEvent.ACTION_DOWN, 40, 10, t);
        AppStart.touch(sticker, MotionEvent.ACTION_MOVE, 55, 30, t + 20);
        AppStart.touch(sticker, MotionEvent.ACTION_MOVE, 55, 30, t + 40);
        assertEquals(top + 40, params.topMargin);
        AppStart.idle();
        assertEquals(left + 30, sticker.getLeft());
        assertEquals(width, sticker.getWidth());
    }

    private TextStickerView addText() {
        click(R.id.addText);
        return last();
    }

    /**
     * The newest sticker is the last child of the edit area once pending work has run.
     */
    private TextStickerView last() {
        AppStart.idle();
        RelativeLayout root = (RelativeLayout) editor.findViewById(R.id.parentrootlayout);
        return (TextStickerView) root.getChildAt(root.getChildCount() - 1);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    private void seek(int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
    }

    /**
     * The sticker's styled TextView is its first child.
     */
    private static TextView text(TextStickerView sticker) {
        return (TextView) sticker.getChildAt(0);
    }

    /**
     * Converts sp to pixels using the editor's display metrics.
     */
    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, editor.getResources().getDisplayMetrics());
    }
}
