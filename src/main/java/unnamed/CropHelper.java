/*
 * Wraps the crop screen in a builder: activity stores the image URI in an intent, the setters add
 * the ratio extras, and start launches CropImageActivity for a result with CROP_REQUEST.
 * getActivityResult then turns the returned intent into a CropResult holding the URI and any
 * error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Opens the crop screen for an image and reads its answer. The screen answers request code 203
 * with RESULT_OK and the cropped image's URI, or with 204 and the error.
 */
public class CropHelper {

    /**
     * The crop screen's result comes back with this request code.
     */
    public static final int CROP_REQUEST = 203;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Null when the screen was left without an answer.
     */
    public static CropResult getActivityResult(Intent data) {
        // The URI is the intent's data and the error is the serialized ERROR extra; either may be
        // null.
        return data == null ? null : new CropResult(data.getData(), (Exception) data.getSerializableExtra(CropImageActivity.ERROR));
    }

    /**
     * Collects the crop options. Guidelines, scale type and a fixed ratio only change what the
     * user may do on the screen; the screen here always crops to the given ratio.
     */
    public static class ActivityBuilder {
        /**
         * One intent per builder; each setter changes it in place, so calling start twice reuses
         * the same extras.
         */
        private Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.setData(uri);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setScaleType(CropImageView.ScaleType scaleType) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(CropImageActivity.ASPECT_RATIO_X, aspectRatioX);
            intent.putExtra(CropImageActivity.ASPECT_RATIO_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public void start(Activity activity) {
            // setClass needs the calling activity as context, so the component is filled in only
            // at start.
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_REQUEST);
        }
    }

    public static class CropResult {
        private Uri uri;
        private Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
