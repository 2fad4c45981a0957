/*
 * Text sticker: getMainView lazily builds a StyledTextView that is white, centered, 10sp, limited
 * to ten lines and fills the sticker. The other methods read or change its text, size, color,
 * font, gravity, shadow, underline and shader. Most of them check for the view first and then do
 * nothing or return null or 0 when it is absent; setShadowLayer, removeUnderline, setTextShader
 * and clearShader call it directly. setShadow also records the color and width it applied, so they
 * can be read back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class TextStickerView extends BaseTextSticker{

	private StyledTextView textView;
    int shadowColor;
    int shadowWidth;


	public TextStickerView(final Context context) {
		super(context);

	}

	
	/**
	 * Returns this sticker itself, whereas the image sticker returns null here.
	 */
	public TextStickerView getCurrentTextView() {
		return this;
	}

    int maxWidth = 150;



	

	@Override
	public View getMainView() {
		if (this.textView != null) {
			return this.textView;
		} else {
			textView = new StyledTextView(getContext());
			textView.setTextColor(Color.WHITE);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			// The value is in scaled pixels, so getTextSize later reports a different number in
			// pixels. With a scaled density of 2, setting 10 reads back as 20.
			textView.setTextSize(10);
			// A radius of 0 removes the shadow layer, so new stickers start with no shadow.
			textView.setShadowLayer(0,0,0,Color.BLACK);
			// Text beyond ten lines is not shown.
			textView.setMaxLines(10);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);
			params.gravity = Gravity.CENTER;
			textView.setLayoutParams(params);

		return textView;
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
	
	public void setTextColor(int color){
		
		if(textView!=null){
			textView.setTextColor(color);
		}

	}
	
	public String getText(){
		
		return textView!=null? textView.getText().toString():null;

	}
	
	public void setText(String text){
		
		if(textView!=null){
			textView.setText(text);
	}
		
	}

	public Typeface getFontType() {

		return textView != null ? textView.getTypeface() : null;
	}


	public void setFontType(Typeface fontType) {

		if (textView != null) {
			textView.setTypeface(fontType);
		}

	}
	
	public void setTextGravity(int gravity){

		if(textView!=null){
		textView.setGravity(gravity);
		}
	}
	
	/**
	 * The values are recorded only when the view exists, so getShadowColor and getShadowWidth
	 * report what the view actually received. The width becomes the blur radius with no offset;
	 * for example, width 5 draws a 5-pixel glow all around the text.
	 */
	public void setShadow(int color,int width){
	
		if (textView!=null){

            shadowColor=color;
            shadowWidth=width;

			textView.setShadowLayer(width,0, 0, color);		
		}
	}

    public int getShadowColor(){



        return textView!=null?shadowColor:0;
    }
    public int getShadowWidth(){



        return textView!=null?shadowWidth:0;
    }


    /**
     * Calls the text view directly, so this needs getMainView to have run first. The same holds
     * for removeUnderline, setTextShader and clearShader.
     */
    public void setShadowLayer(float radius,float dx,float dy,int color){

            textView.setShadowLayer(radius,dx,dy,color);

    }

    /**
     * Returns null in every case, and the flags read below are not used.
     */
    public Paint getUnderline(){

      if (textView!=null){
          textView.getPaintFlags();
      }
      return null;
    }

    public void setUnderline(){

        if (textView!=null){
             // OR adds the underline bit and keeps every other paint flag, so a second call
             // changes nothing more.
             textView.setPaintFlags(textView.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
		}

	}
	

	
	public void removeUnderline(){

		// AND with the complement clears only the underline bit and leaves the other flags as they
		// were.
		textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

	}
	
	@Override
	protected void onAttachedChanged(boolean attached) {
		super.onAttachedChanged(attached);
	}

	public void setTextShader(Bitmap bitmap){

        // REPEAT tiles the bitmap in both directions, so text larger than the bitmap is still
        // filled.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // software layer so the shader is applied to the text paint
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.getPaint().setShader(shader);

	}

    public void clearShader(){


        // With the shader removed, the paint draws in the text color again. The software layer set
        // by setTextShader stays in place.
        textView.getPaint().setShader(null);

	}



}
