/*
 * Robolectric tests of the editor's save, share and back flows, each starting from
 * AppStart.editor(). Saving must write a PNG into the "Text On Photo" folder of external storage
 * and register it in MediaStore as image/png. It must then start Share_Activity with the file URI
 * in the "imageToShare-uri" extra, and Share_Activity shows that image and sends it through a
 * chooser. The last test first fills the folder with 1000 names, then puts a plain file where the
 * folder was so that the next write fails.
 */
package com.valvitix.textonphoto;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesTheEditAreaAsPngRegistersItAndOpensShare() {
        Imageffect editor = AppStart.editor();
        // The pixel count below expects img_5 as the background. Text and the sticker at grid
        // position 0 are added so that the saved image holds all three layers.
        editor.findViewById(R.id.back5).performClick();
        editor.findViewById(R.id.addText).performClick();
        editor.findViewById(R.id.stickers).performClick();
        PickSticker picker = AppStart.opened(editor, PickSticker.class);
        ((GridView) picker.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        // The picked sticker result is handed back to the editor before the save is pressed.
        AppStart.answer(editor, picker);
        AppStart.idle();
        editor.findViewById(R.id.save_image).performClick();

        // The folder must hold only this save, named with a number of one to three digits.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Text On Photo").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("Text On Photo_\\d{1,3}\\.png"));
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(files[0]).toString(), share.getStringExtra("imageToShare-uri"));
        Cursor row = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.MIME_TYPE}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("image/png", row.getString(0));
        row.close();

        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        View area = editor.findViewById(R.id.parentrootlayout);
        assertEquals(area.getWidth(), png.getWidth());
        // The saved image must be square and exactly as wide as the edit area.
        assertEquals(png.getWidth(), png.getHeight());
        // The reference colours are the centre pixels of the background and first-expression
        // drawables. Only exact matches are counted, not near ones.
        int back = pixel(editor, R.drawable.img_5), sticker = pixel(editor, R.drawable.expression_1);
        int backs = 0, stickers = 0, dark = 0, pink = 0;
        for (int y = 0; y < png.getHeight(); y++) {
            for (int x = 0; x < png.getWidth(); x++) {
                int p = png.getPixel(x, y);
                backs += p == back ? 1 : 0;
                stickers += p == sticker ? 1 : 0;
                // dark counts pixels whose channel sum is under 120. pink counts pixels within a
                // summed channel distance of 60 from (0xE9, 0x1E, 0x63).
                dark += Color.red(p) + Color.green(p) + Color.blue(p) < 120 ? 1 : 0;
                pink += Math.abs(Color.red(p) - 0xE9) + Math.abs(Color.green(p) - 0x1E) + Math.abs(Color.blue(p) - 0x63) < 60 ? 1 : 0;
            }
        }
        // More than half of the pixels must be the exact background colour and over 400 the
        // sticker's colour. At least 21 must be dark, and none may be near the pink colour.
        assertTrue(backs > png.getWidth() * png.getHeight() / 2);
        assertTrue(stickers > 400);
        assertTrue(dark > 20);
        assertEquals(0, pink);
    }

    @Test
    public void shareSendsThePictureWithTheShareText() {
        Imageffect editor = AppStart.editor();
        editor.findViewById(R.id.back5).performClick();
        AppStart.idle();
        editor.findViewById(R.id.save_image).performClick();
        Share_Activity screen = AppStart.opened(editor, Share_Activity.class);
        String uri = screen.getIntent().getStringExtra("imageToShare-uri");
        Drawable shown = ((ImageView) screen.findViewById(R.id.shared_image)).getDrawable();
        assertNotNull(shown);
        // The shown drawable's width must equal the decoded file's width, which ties the screen to
        // the saved file and not to some other image.
        assertEquals(BitmapFactory.decodeFile(Uri.parse(uri).getPath()).getWidth(), shown.getIntrinsicWidth());

        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT. Its stream is the saved URI, and
        // its text is the share message followed by the share URL, which must contain the app's
        // package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(AppConstants.shareMessage + AppConstants.shareUrl, text);
        assertTrue(text, text.contains("com.valvitix.textonphoto"));
    }

    @Test
    public void backOpensMainAndFinishesTheEditor() {
        Imageffect editor = AppStart.editor();
        editor.onBackPressed();
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly these two and no others, and the editor must finish itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveKeepsEarlierPicturesAndAFailedWriteSharesNothing() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Text On Photo");
        folder.mkdirs();
        // Creates empty files named _0 to _999. The save must use a name not taken and leave every
        // one of these files at zero length, so 1001 entries remain.
        for (int i = 0; i < 1000; i++) new File(folder, "Text On Photo_" + i + ".png").createNewFile();
        Imageffect editor = AppStart.editor();
        editor.findViewById(R.id.back5).performClick();
        AppStart.idle();
        editor.findViewById(R.id.save_image).performClick();
        assertEquals(1001, folder.list().length);
        for (int i = 0; i < 1000; i++) assertEquals(0, new File(folder, "Text On Photo_" + i + ".png").length());
        File png = new File(Uri.parse(shadowOf(editor).getNextStartedActivity().getStringExtra("imageToShare-uri")).getPath());
        assertTrue(png.length() > 0);

        // Deleting the folder and making a plain file at its path makes the next write fail. After
        // that no activity may start, a toast must report the failure, and MediaStore must still
        // hold only the first save's row.
        for (File f : folder.listFiles()) f.delete();
        folder.delete();
        folder.createNewFile();
        editor.findViewById(R.id.save_image).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        Cursor rows = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(1, rows.getCount());
        rows.close();
    }

    /**
     * Takes the pixel at integer half width and half height, e.g. (50, 40) for a 100x80 drawable,
     * as that drawable's colour.
     */
    private static int pixel(Imageffect editor, int drawable) {
        Bitmap b = BitmapFactory.decodeResource(editor.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
