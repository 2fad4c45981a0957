// Stand-in for the cropping library's crop screen: it crops the largest centred region of the
// requested aspect ratio, writes it as a PNG into the cache folder and answers at once with its
// URI (RESULT_OK), or with result 204 and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    public static final String ASPECT_RATIO_X = "aspectRatioX";
    public static final String ASPECT_RATIO_Y = "aspectRatioY";
    public static final String ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            int ratioX = getIntent().getIntExtra(ASPECT_RATIO_X, 1);
            int ratioY = getIntent().getIntExtra(ASPECT_RATIO_Y, 1);
            // Crops with no user input, unlike the library's screen, which lets the user move the
            // crop window; for example, a 400x300 image at 1:1 keeps the centred 300x300.
            int width = Math.min(source.getWidth(), source.getHeight() * ratioX / ratioY);
            int height = width * ratioY / ratioX;
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            result.setData(Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(ERROR, e);
            setResult(204, result);
        }
        finish();
    }
}
