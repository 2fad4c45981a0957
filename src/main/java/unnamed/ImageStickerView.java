/*
 * A sticker whose content is an image. getMainView lazily creates a stretching ImageView for the
 * base sticker to show, and the image setters and the color filter act on that view. Both
 * text-sticker lookups return null, because this sticker holds no TextStickerView. The text
 * methods act on a StyledTextView field that stays null unless it is set; in that state they do
 * nothing, return null or return 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageStickerView extends  BaseSticker {

	private ImageView imageView;
    private StyledTextView textView;
    private String ownerId;
    
	

	public ImageStickerView(Context context) {
		super(context);

	}

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
	public View getMainView() {
		if (imageView == null) {
			imageView = new ImageView(getContext());
            // FIT_XY stretches the image to the view's bounds on both axes, so the aspect ratio is
            // lost when the sticker is resized.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		return imageView;
	}
	
	@Override
	public TextStickerView getCurrentTextView() {
		return null;
	}
	
	@Override
	public TextStickerView getCurrentClass() {
		return null;
	}

	/**
	 * This calls the image view directly, so getMainView must have run first. The same holds for
	 * setImageDrawable, getImageBitmap and setImageBitmap.
	 */
	public void setImageResource(int resId) {
		imageView.setImageResource(resId);		
	}

	
	
	public String getText(){
		
		// Returns null when no text view exists, and getTextSize returns 0 in that case.
		return textView!=null? textView.getText().toString():null;

	}	


    public void setText(String text) {
        if(textView!=null){
            textView.setText(text);
        }
    }

    public void setTextSize(float size){

        if (textView!=null){

            textView.setTextSize(size);
        }
    }


    public float getTextSize(){

        return textView!=null?textView.getTextSize():0;
    }

   /**
    * The filter tints the image with color using the given blend mode. For example, SRC_ATOP
    * paints color over every non-transparent pixel.
    */
   public void setImageColorFilter(int color,PorterDuff.Mode mode){

       if(imageView!=null){

           imageView.setColorFilter(color, mode);
       }
   }

	public void setTextColor(int color){
		
		if(textView!=null){
			textView.setTextColor(color);
		}

	}

    public void setImageDrawable(Drawable drawable){


           imageView.setImageDrawable(drawable);

    }
    public Bitmap getImageBitmap(){

         // The cast works only while the current drawable is a BitmapDrawable, which
         // setImageBitmap provides. With no drawable set, getDrawable returns null and this call
         // fails.
         return ((BitmapDrawable)imageView.getDrawable()).getBitmap();

    }

    public void setImageBitmap(Bitmap bitmap){

		imageView.setImageBitmap(bitmap);

	}


}
