/*
 * Immutable pairing of a bitmap and a text label, used as one row of data for ItemAdapter's list
 * cells.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageItem {
    private Bitmap bitmap;
    private String label;

    public ImageItem(Bitmap bitmap,String label){
        super();

        this.bitmap=bitmap;
        this.label=label;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getLabel() {
        return label;
    }
}
