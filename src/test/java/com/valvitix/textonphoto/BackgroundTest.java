/*
 * Robolectric tests of the editor's background: built-in art, gallery picks through resize and
 * crop, and the ImageEditor screen the effect tab opens, with its effects, blur, overlays, save,
 * done and cancel. Views and drawables are found by resource name, pixels are read from drawables
 * or from renders, and result round trips go through AppStart. The only state shared with the app
 * is the Text On Photo folder on external storage, checked through saved().
 */
package com.valvitix.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * A and B fill the left and right parts of test pictures; LIT is A with each channel times 1.2
     * (100 to 120, 50 to 60, 20 to 24), which is what the tests expect effect4 to make of A.
     */
    private static final int A = Color.rgb(100, 50, 20), B = Color.rgb(20, 60, 150), LIT = Color.rgb(120, 60, 24);

    @Test
    public void frameTabListsPicturesToShowAndEdit() {
        Imageffect editor = AppStart.editor();
        View list = editor.findViewById(R.id.back_imgScroolView);
        click(editor, "frame_btn");
        // frame_btn toggles the list: the first click shows it, the second hides it as INVISIBLE,
        // not GONE.
        assertEquals(View.VISIBLE, list.getVisibility());
        click(editor, "frame_btn");
        assertEquals(View.INVISIBLE, list.getVisibility());
        for (int i = 1; i <= 47; i++) {
            click(editor, "back" + i);
            // Each back i must show img_i and send that drawable's android.resource URI to
            // ImageEditor; edit consumes the request each time.
            assertEquals("back" + i, centre(art(editor, "img_" + i)), shown(editor));
            assertEquals("android.resource://com.valvitix.textonphoto/drawable/img_" + i, edit(editor));
        }
    }

    @Test
    public void galleryPickIsShrunkIfBigCroppedSquareAndShown() throws Exception {
        Imageffect editor = AppStart.editor();
        Uri gone = Uri.fromFile(new File(saved(), "gone.png"));
        // A pick of a file that does not exist passes its URI on to the crop request unchanged.
        assertEquals(gone, pick(editor, new Intent().setData(gone)).intent.getData());
        // Each row is source width and height, then expected size: shape is kept, the expected
        // sizes fit within 768 wide by 614 high, and 300x200 is left as it is.
        for (int[] s : new int[][] {{1000, 1500, 409, 614}, {1500, 1000, 768, 512}, {300, 200, 300, 200}}) {
            IntentForResult crop = pick(editor, picture(s[0], s[1], 50, Color.RED, Color.GREEN));
            assertTrue(crop.intent.getData().getPath().startsWith(saved().getPath()));
            Bitmap resized = BitmapFactory.decodeFile(crop.intent.getData().getPath());
            assertEquals(s[2] + "x" + s[3], resized.getWidth() + "x" + resized.getHeight());
        }
        // Only the last pick, 300x200 with red in columns 0..49, is cropped and answered.
        AppStart.answer(editor, AppStart.opened(editor, CropImageActivity.class));
        Drawable d = ((ImageView) editor.findViewById(R.id.bottom_img)).getDrawable();
        assertEquals("200x200", d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
        // The shown picture is a 200x200 square, and green at (1,1) shows that the red left
        // columns were cut off.
        assertEquals(Color.GREEN, rendered(editor, R.id.bottom_img).getPixel(1, 1));
    }

    @Test
    public void effectTabAlertsWithoutBackgroundOrPick() {
        Imageffect editor = AppStart.editor();
        // Cleared so the last check sees only what the effect tab starts.
        shadowOf(editor).clearNextStartedActivities();
        click(editor, "effect");
        assertEquals("Invalid Background", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(editor, "back5");
        // A cancelled gallery pick starts no crop, and afterwards the effect tab opens nothing,
        // although back5 was chosen before it.
        assertNull(pick(editor, null));
        click(editor, "effect");
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void effectsChangeThePreviewAndDoNotStack() throws Exception {
        ImageEditor screen = twoColourEditor();
        Bitmap source = preview(screen), previous = source, effect4 = null;
        for (int i = 1; i <= 20; i++) {
            click(screen, "effect" + i);
            Bitmap now = preview(screen);
            // Every effect must change the source and differ from the one before, so no two
            // neighbours are equal.
            assertFalse("effect" + i, now.sameAs(source) || now.sameAs(previous));
            previous = now;
            effect4 = i == 4 ? now : effect4;
        }
        // (5,100) lies in the A part of the cropped picture, so effect4 must give LIT there.
        assertEquals(LIT, effect4.getPixel(5, 100));
        click(screen, "effect4");
        // Choosing effect4 again after effect20 gives the first effect4 bitmap, so effects start
        // from the source, not from the last result.
        assertTrue(preview(screen).sameAs(effect4));
    }

    @Test
    public void blurIsFromTheOriginalUntilTheEffectTab() throws Exception {
        ImageEditor screen = twoColourEditor();
        SeekBar blur = screen.findViewById(R.id.blurbar);
        click(screen, "effect4");
        blur.setProgress(10);
        // Blur after effect4 keeps A at (5,100), so blur starts from the source and drops the
        // effect; (99,100) lies next to B and changes.
        assertEquals(A, preview(screen).getPixel(5, 100));
        assertNotEquals(A, preview(screen).getPixel(99, 100));
        // "Effect" is a different id from the "effect" tab; after it, blur keeps the effect4
        // result.
        click(screen, "Effect");
        click(screen, "effect4");
        blur.setProgress(6);
        assertEquals(LIT, preview(screen).getPixel(5, 100));
    }

    @Test
    public void overlaysShowAtTheBarsOpacity() {
        ImageEditor screen = imageEditor(AppStart.editor());
        for (int i = 1; i <= 14; i++) {
            click(screen, "grunge" + i);
            // Overlays 1..11 come from g_img drawables and 12..14 from g_; the top view's drawable
            // must be that exact art.
            assertTrue("grunge" + i, drawn(screen, R.id.top).sameAs(art(screen, (i < 12 ? "g_img" : "g_") + i)));
        }
        // The rendered overlay's alpha follows the opacity bar, 150 at start; a delta of 1 allows
        // for rounding.
        assertEquals(150, Color.alpha(centre(rendered(screen, R.id.top))), 1);
        ((SeekBar) screen.findViewById(R.id.opacity)).setProgress(60);
        assertEquals(60, Color.alpha(centre(rendered(screen, R.id.top))), 1);
    }

    @Test
    public void saveAndDoneSaveAndDoneAnswersTheEditor() {
        Imageffect editor = AppStart.editor();
        ImageEditor screen = imageEditor(editor);
        click(screen, "effect4");
        // Lets pending work finish; the Save button is then found as the sixth child of
        // editor_tools, so this depends on that layout order.
        AppStart.idle();
        ((ViewGroup) screen.findViewById(R.id.editor_tools)).getChildAt(5).performClick(); // Save
        assertEquals(1, saved().list().length);
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Imageffect.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2, next.requestCode);
        // Save writes one file and opens another editor for a result, with request code 2 and the
        // file's URI.
        assertEquals(Uri.fromFile(saved().listFiles()[0]), next.intent.getParcelableExtra("imageToEffect-uri"));
        click(screen, "done");
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
        Uri image = Uri.parse(shadowOf(screen).getResultIntent().getStringExtra("Image"));
        Bitmap png = BitmapFactory.decodeFile(image.getPath());
        int side = screen.findViewById(R.id.rootRelative1).getWidth();
        // The PNG from Done is a square as wide as rootRelative1, and effect4 has changed it from
        // img_5.
        assertEquals(side + "x" + side, png.getWidth() + "x" + png.getHeight());
        assertNotEquals(centre(art(editor, "img_5")), centre(png));
        AppStart.answer(editor, screen);
        assertEquals(centre(png), shown(editor));
        // After the answer, the editor shows the saved PNG and passes its URI on to the next edit.
        assertEquals(image.toString(), edit(editor));
    }

    @Test
    public void effectsWorkOnTheShrunkPicture() throws Exception {
        // A 1000x1000 picture is passed straight in as the Bitmap extra, skipping the gallery and
        // the crop.
        Intent open = new Intent().putExtra("Bitmap", picture(1000, 1000, 500, A, B).getData().toString());
        ImageEditor screen = Robolectric.buildActivity(ImageEditor.class, open).setup().get();
        assertEquals(512, screen.originalBitmap.getWidth());
        click(screen, "effect1");
        // The source is held at 512 wide, and effect1 output keeps that 512x512 size.
        assertEquals("512x512", preview(screen).getWidth() + "x" + preview(screen).getHeight());
    }

    @Test
    public void doneKeepsEarlierPicturesAndStaysWhenTheWriteFails() throws Exception {
        saved().mkdirs();
        // Fills names 0..999 with empty files, so the next save must pick an unused name.
        for (int i = 0; i < 1000; i++) new File(saved(), "Text On Photo_" + i + ".png").createNewFile();
        ImageEditor screen = imageEditor(AppStart.editor());
        click(screen, "done");
        assertEquals(1001, saved().list().length);
        // No earlier file was overwritten; the new picture is the only one with content.
        for (int i = 0; i < 1000; i++) assertEquals(0, new File(saved(), "Text On Photo_" + i + ".png").length());
        assertTrue(new File(Uri.parse(shadowOf(screen).getResultIntent().getStringExtra("Image")).getPath()).length() > 0);

        ImageEditor failing = imageEditor(AppStart.editor());
        for (File f : saved().listFiles()) f.delete();
        saved().delete();
        // The folder is emptied, removed and replaced by a plain file of the same name, so the
        // write fails.
        saved().createNewFile();
        click(failing, "done");
        assertFalse(failing.isFinishing());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        Cursor rows = failing.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // The failed save adds no MediaStore row; the one row comes from the first save.
        assertEquals(1, rows.getCount());
        rows.close();
    }

    @Test
    public void cancelAndBackLeaveUnsaved() {
        Imageffect editor = AppStart.editor();
        // Runs once with Cancel and once with Back, opening a fresh ImageEditor from the same
        // editor each time.
        for (int way = 0; way < 2; way++) {
            ImageEditor screen = imageEditor(editor);
            if (way == 0) click(screen, "cancel");
            else screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            // Neither way writes anything, so the save folder is never created.
            assertFalse(saved().exists());
            AppStart.answer(editor, screen);
            assertEquals(centre(art(editor, "img_5")), shown(editor));
        }
    }

    /**
     * Picks back5 and opens ImageEditor through the effect tab.
     */
    private static ImageEditor imageEditor(Imageffect editor) {
        click(editor, "back5");
        return opened(editor);
    }

    private static ImageEditor twoColourEditor() throws Exception {
        Imageffect editor = AppStart.editor();
        // 300x200 with A in columns 0..149 and B after them, cropped through the real crop screen
        // before ImageEditor opens.
        pick(editor, picture(300, 200, 150, A, B));
        AppStart.answer(editor, AppStart.opened(editor, CropImageActivity.class));
        return opened(editor);
    }

    private static ImageEditor opened(Imageffect editor) {
        click(editor, "effect");
        // Peeks at the request, leaving it for a later AppStart.answer.
        return AppStart.opened(editor, ImageEditor.class);
    }

    private static Intent picture(int w, int h, int split, int left, int right) throws Exception {
        Bitmap p = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        p.eraseColor(right);
        for (int x = 0; x < split; x++) for (int y = 0; y < h; y++) p.setPixel(x, y, left);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixel colours read back exactly; the quality value is
            // ignored for PNG.
            p.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Shaped like a gallery answer: the picked file's URI as data.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** back0, answered with data (null: cancelled); returns the next request. */
    private static IntentForResult pick(Imageffect editor, Intent data) {
        click(editor, "back0");
        IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(editor).receiveResult(gallery.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        AppStart.idle();
        // Peeks, so the crop request stays for opened and answer; null when the pick started
        // nothing.
        return shadowOf(editor).peekNextStartedActivityForResult();
    }

    private static String edit(Imageffect editor) {
        click(editor, "effect");
        IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImageEditor.class.getName(), edit.intent.getComponent().getClassName());
        // Consumes the request, so each call checks only what this click started.
        return edit.intent.getStringExtra("Bitmap");
    }

    private static void click(Activity a, String name) {
        a.findViewById(id(a, name, "id")).performClick();
    }

    private static int id(Activity a, String name, String type) {
        return a.getResources().getIdentifier(name, type, a.getPackageName());
    }

    private static Bitmap art(Activity a, String drawable) {
        return BitmapFactory.decodeResource(a.getResources(), id(a, drawable, "drawable"));
    }

    private static int shown(Imageffect editor) {
        return centre(rendered(editor, R.id.bottom_img));
    }

    private static Bitmap preview(Activity a) {
        return drawn(a, R.id.imageView1);
    }

    private static Bitmap drawn(Activity a, int view) {
        // Reads the bitmap the ImageView holds, not what it draws; the drawable must be a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(view)).getDrawable()).getBitmap();
    }

    private static Bitmap rendered(Activity a, int view) {
        // Unlike drawn, this is what the view draws, not the bitmap it holds.
        return AppStart.render(a.findViewById(view));
    }

    private static int centre(Bitmap b) {
        // Integer halves: a 200x200 bitmap gives (100,100).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static File saved() {
        // The folder the app saves into; tests check that it is created, filled or left missing.
        return new File(Environment.getExternalStorageDirectory(), "Text On Photo");
    }
}
