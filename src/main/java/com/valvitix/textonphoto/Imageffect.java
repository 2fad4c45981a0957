package com.valvitix.textonphoto;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.CropHelper;
import unnamed.EditTextDialog;
import unnamed.ImageStickerView;
import unnamed.PhotoApp;
import unnamed.TextStickerView;

/**
 * Keeps all editor state in fields of the activity. The inner listener classes are not static, so
 * each one reads and writes the enclosing activity's fields directly, and a value one listener
 * stores, such as shadowColor or currentTextView, is what the next listener sees. onDestroy clears
 * most of these fields when the screen goes away.
 */
public class Imageffect extends BaseActivity {

    /**
     * Static, so it belongs to the class rather than to one activity instance. addStickerView and
     * an image sticker's touch listener assign it; Applycolor tints it and the save path hides its
     * controls; onDestroy sets it back to null. It is null until the first image sticker is added,
     * and Applycolor's toast branch handles exactly that case.
     */
    public static ImageStickerView currentSticker;
    /**
     * Strip of tint swatches for image stickers. It is static like currentSticker, assigned from
     * this activity's view in onCreate and nulled in onDestroy. The tab and tool handlers hide it,
     * and StickerClickListener toggles it.
     */
    public static HorizontalScrollView stickerColorScroll;
    /**
     * Strip of pattern swatches that applyShade serves. The colour tool shows and hides it
     * together with colorScroll, and applyShadowColor hides it again.
     */
    public static HorizontalScrollView patternScroll = null;
    /**
     * Request codes handed to startActivityForResult: 1 for the gallery pick started by
     * setBackgroundImage and 2 for ImageEditor. onActivityResult tells the returning activities
     * apart by these codes together with the result code each one sends back.
     */
    private static int pickImageRequest = 1;
    private static int editImageRequest = 2;

    RelativeLayout rootLayout;
    HorizontalScrollView colorScroll;
    HorizontalScrollView fontScroll;
    HorizontalScrollView backImageScroll;
    ImageView backgroundImage;
    ImageView unusedImage;
    /**
     * Set true when any image sticker is touched, and nothing here sets it back to false. Once it
     * is true, touching a text sticker and saving both hide the controls of currentSticker.
     */
    boolean stickerSelected = false;
    boolean unusedFlag = false;
    TextView addTextLabel;
    TextView quotesLabel;
    TextView frameLabel;
    TextView stickersLabel;
    TextView effectLabel, colorLabel, fontLabel, sizeLabel, shadowLabel, alignLabel;

    RelativeLayout shadowSeekLayout, sizeLayout;
    AdView adView;
    int sdkVersion = Build.VERSION.SDK_INT;
    RelativeLayout addTextTab;
    RelativeLayout quotesTab;
    RelativeLayout frameTab;
    RelativeLayout stickersTab, saveTab;
    RelativeLayout effectTab;
    /**
     * Position of the chosen sticker within its category, as returned by PickSticker under the key
     * pickimage; loadSticker reads it together with selectedGrid.
     */
    int pickedImageIndex;
    ImageButton stickersButton, unusedButton;
    ImageButton quotesButton;
    ImageButton frameButton;
    ImageButton effectButton;
    ImageButton saveButton;
    LinearLayout formatLayout;
    /**
     * Last value taken from sizeSeekBar, starting at 10. It is not read back from a sticker when
     * another sticker becomes current, so it can still hold the size chosen for the previous
     * sticker.
     */
    int textSize = 10;
    /**
     * Screen width in pixels, read in onCreate. It is used as both the width and the height of
     * rootLayout, which makes the canvas square.
     */
    int screenWidth;

    ImageButton sizeButton, fontButton, changeColorButton, shadowButton, alignButton, addTextButton;
    ImageButton rightAlignButton, leftAlignButton, centerAlignButton, boldButton, underlineButton;
    /**
     * URI of the last image returned by ImageEditor. Background index 48 stands for this image.
     */
    Uri editedImageUri;
    Context context;
    Bitmap cachedBitmap;
    String unusedString;
    /**
     * Shadow colour shared by the shadow seek bar and applyShadowColor. Each of them applies it
     * together with shadowWidth, so choosing a colour keeps the width and moving the bar keeps the
     * colour.
     */
    int shadowColor;
    Uri editorResultUri;
    boolean underlineActive = false;
    boolean flagX = false, flagY = false;
    /**
     * Touch-down position in the touched view's own coordinates, shared by every sticker's drag
     * code. They are boxed Floats that start as null, so a MOVE event is only handled correctly
     * after some DOWN event has filled them.
     */
    Float touchStartX, touchStartY;
    float unusedX = 0.0F, unusedY = 0.0F;
    LinearLayout textModifyLayout;
    Uri unusedUri;
    /**
     * Becomes true on the first tap of the add-text tab, and nothing here sets it back.
     * BackgroundTouchListener hides the current text sticker's controls only once this flag is
     * true.
     */
    boolean textSelected;
    /**
     * Which background is showing: 0 means the picked and cropped photo in pickedImageUri, 1 to 47
     * mean the bundled drawables img_1 to img_47, and 48 means the ImageEditor result. It starts
     * at 0, so before any photo has been picked, EditImageClickListener finds a null URI and calls
     * showNoBackgroundAlert.
     */
    int backgroundIndex, selectedGrid;
    SeekBar sizeSeekBar, shadowSeekBar;
    HorizontalScrollView shadowColorScroll;
    /**
     * Shadow radius taken from shadowSeekBar, starting at 0. applyShadowColor passes it as the
     * blur radius, and the seek bar handler passes it as the width.
     */
    int shadowWidth = 0;
    /**
     * The text sticker that the text tools act on. It is set when a sticker is created and again
     * on every touch of a sticker. It is null until the first text sticker exists; applycolor
     * checks for null, while the other text tools expect it to be set.
     */
    TextStickerView currentTextView;
    /**
     * File URI of the last PNG written by saveBitmap, or null after a write has failed. saveImage
     * reads this field rather than the method's return value.
     */
    Uri savedImageUri;
    TextView appTitle;

    /**
     * The full-screen ad used by the save path, the effect tab and the back handler.
     * loadInterstitialAd and EditImageClickListener each replace it with a new instance, and
     * whichever ran last owns the field.
     */
    private InterstitialAd interstitialAd;
    /**
     * stickerBitmap is the value loadSticker returns, decodedBitmap is the drawable most recently
     * decoded by a category method, and scaledBitmap is the picture resizeBackgroundUri decodes
     * and shrinks.
     */
    Bitmap stickerBitmap, scaledBitmap, decodedBitmap;
    /**
     * The URI EditImageClickListener passes to ImageEditor. It is rebuilt from backgroundIndex on
     * every tap of the effect tab rather than kept from the previous tap.
     */
    Uri backgroundUri = null;
    /**
     * The cropped photo, set in onActivityResult when the cropper returns successfully. Background
     * index 0 stands for it.
     */
    Uri pickedImageUri;
    /**
     * Build.MANUFACTURER, read in onCreate and compared in onActivityResult to decide whether a
     * picked photo is shrunk before cropping.
     */
    String manufacturer;


    /**
     * Binds every view by id, wires the tab and tool listeners, requests both ads, forces the
     * canvas square and gives each font button a preview typeface. The listeners only read fields
     * when tapped, so fields bound later in this method, such as the format buttons, are set by
     * the time any tap arrives; every findViewById call needs setContentView to have run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageffect);
        // Below Jelly Bean the window is made full screen with setFlags. The addFlags call further
        // down then requests the same flag on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Load mobile ads
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        // Builds a default ad request and loads it into the native ad view found by R.id.adView,
        // so the banner starts loading as the screen opens.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Preloads the interstitial so that SaveClickListener and onBackPressed can find it loaded
        // when they check isLoaded later.
        loadInterstitialAd();

        manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer" + manufacturer);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The six bottom tab containers, followed by their labels and buttons. Each tab listener
        // paints its own icon and label in the highlight colour #E91E63 and resets the others to
        // transparent or black.
        addTextTab = (RelativeLayout) findViewById(R.id.icon1);
        quotesTab = (RelativeLayout) findViewById(R.id.icon2);

        frameTab = (RelativeLayout) findViewById(R.id.icon3);

        stickersTab = (RelativeLayout) findViewById(R.id.icon4);

        effectTab = (RelativeLayout) findViewById(R.id.icon5);

        saveTab = (RelativeLayout) findViewById(R.id.icon6);

        addTextLabel = (TextView) findViewById(R.id.addTextpart);

        quotesLabel = (TextView) findViewById(R.id.newStickerText);

        frameLabel = (TextView) findViewById(R.id.newFrameAdd);

        stickersLabel = (TextView) findViewById(R.id.stickers_text);

        effectLabel = (TextView) findViewById(R.id.effect_text);

        // Labels of the five text tools. The tapped tool's label turns #E91E63 and the other four
        // turn white.
        alignLabel = (TextView) findViewById(R.id.text1);
        colorLabel = (TextView) findViewById(R.id.text2);
        fontLabel = (TextView) findViewById(R.id.text3);
        sizeLabel = (TextView) findViewById(R.id.text4);
        shadowLabel = (TextView) findViewById(R.id.text5);

        // These two static fields are assigned from this activity's views, so they point at the
        // views of the activity instance created most recently.
        stickerColorScroll = (HorizontalScrollView) findViewById(R.id.sticker_color);

        patternScroll = (HorizontalScrollView) findViewById(R.id.PatternScroll);

        stickersButton = (ImageButton) findViewById(R.id.stickers);

        quotesButton = (ImageButton) findViewById(R.id.quotes_id);

        frameButton = (ImageButton) findViewById(R.id.frame_btn);

        saveButton = (ImageButton) findViewById(R.id.save_image);
        // Row of text tools. The add-text tab and a touch on a text sticker show it; the other
        // tabs and a touch on an image sticker hide it.
        textModifyLayout = (LinearLayout) findViewById(R.id.linear_modifytextButton);

        alignButton = (ImageButton) findViewById(R.id.font_alligment);

        changeColorButton = (ImageButton) findViewById(R.id.changeColor);

        fontButton = (ImageButton) findViewById(R.id.font_changing);

        sizeButton = (ImageButton) findViewById(R.id.seek_opacityId);

        shadowButton = (ImageButton) findViewById(R.id.shadow_btnID);

        // Background image inside the canvas. setBackgroundImage, the cropper result and the
        // ImageEditor result all write into it.
        backgroundImage = (ImageView) findViewById(R.id.bottom_img);

        // Kept so that showNoBackgroundAlert can build its dialog from this field.
        context = this;

        appTitle = (TextView) findViewById(R.id.app);
        // Sets the title in a script face loaded from the app's assets. Typeface.createFromAsset
        // throws if the named file is not present in the assets.
        appTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));

        effectButton = (ImageButton) findViewById(R.id.effect);

        sizeSeekBar = (SeekBar) findViewById(R.id.textOpacoty_seek);

        shadowSeekBar = (SeekBar) findViewById(R.id.seek_shadowColor);

        colorScroll = (HorizontalScrollView) findViewById(R.id.color_test);

        fontScroll = (HorizontalScrollView) findViewById(R.id.font_test);

        shadowColorScroll = (HorizontalScrollView) findViewById(R.id.shadow_color_test);

        // Row holding the alignment, bold and underline buttons; FormatClickListener toggles it.
        formatLayout = (LinearLayout) findViewById(R.id.format_allignment);

        addTextButton = (ImageButton) findViewById(R.id.addText);

        // Strip of background choices, toggled by the frame tab.
        backImageScroll = (HorizontalScrollView) findViewById(R.id.back_imgScroolView);

        sizeLayout = (RelativeLayout) findViewById(R.id.relative_seekbar);

        shadowSeekLayout = (RelativeLayout) findViewById(R.id.relative_seekbar1);

        // Only the width is kept: the canvas becomes screenWidth by screenWidth whatever the
        // screen height is. On a 1080-pixel-wide screen, for example, it is 1080 by 1080.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // The save, effect and frame tabs get the inner listener classes declared further down;
        // the text tools below get anonymous listeners.
        saveButton.setOnClickListener(new SaveClickListener());

        effectButton.setOnClickListener(new EditImageClickListener());

        frameButton.setOnClickListener(new FrameClickListener());

        rootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
        // Making the canvas square is what makes the saved PNG square. It also matches the fixed
        // 600:600 ratio the cropper uses for picked photos.
        rootLayout.getLayoutParams().width = screenWidth;
        rootLayout.getLayoutParams().height = screenWidth;

        // Touches on the background are consumed. Once textSelected is set, they also hide the
        // current text sticker's controls.
        backgroundImage.setOnTouchListener(new BackgroundTouchListener());

        addTextButton.setOnClickListener(new AddTextClickListener());

        stickersButton.setOnClickListener(new StickerClickListener());

        quotesButton.setOnClickListener(new QuotesClickListener());

        // Stores this activity in a static field of PhotoApp, so code that holds no reference to
        // the activity can still reach it.
        PhotoApp.imageEffect = Imageffect.this;

        alignButton.setOnClickListener(new FormatClickListener());

        // Colour tool: highlights its own label and icon, clears the other tool icons, hides every
        // other tool panel, and then toggles the colour and pattern strips, which work as a pair.
        changeColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alignLabel.setTextColor(Color.WHITE);
                // #E91E63 is the highlight colour this class uses for the active tab, the active
                // tool label and the active tool icon.
                colorLabel.setTextColor(Color.parseColor("#E91E63"));
                fontLabel.setTextColor(Color.WHITE);
                sizeLabel.setTextColor(Color.WHITE);
                shadowLabel.setTextColor(Color.WHITE);

                stickerColorScroll.setVisibility(View.INVISIBLE);

                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                // setColorFilter with a colour int uses SRC_ATOP mode, and a colour whose alpha is
                // 00 leaves the icon as drawn, so this clears the highlight. Color.TRANSPARENT,
                // used elsewhere, has the same effect.
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));

                alignButton.setBackgroundColor(Color.TRANSPARENT);
                alignButton.setColorFilter(Color.parseColor("#00ffffff"));

                sizeButton.setBackgroundColor(Color.TRANSPARENT);
                sizeButton.setColorFilter(Color.parseColor("#00ffffff"));

                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.TRANSPARENT);

                changeColorButton.setColorFilter(Color.parseColor("#E91E63"));
                changeColorButton.setBackgroundColor(Color.TRANSPARENT);
                shadowSeekLayout.setVisibility(View.INVISIBLE);

                sizeLayout.setVisibility(View.INVISIBLE);

                shadowSeekBar.setVisibility(View.INVISIBLE);

                fontScroll.setVisibility(View.INVISIBLE);

                shadowColorScroll.setVisibility(View.INVISIBLE);

                formatLayout.setVisibility(View.INVISIBLE);

                sizeSeekBar.setVisibility(View.INVISIBLE);

                // The pair is shown only when both strips are hidden. If either one is visible,
                // both are hidden, so after any tap the two strips are in the same state.
                if (colorScroll.getVisibility() == View.INVISIBLE && patternScroll.getVisibility() == View.INVISIBLE) {

                    colorScroll.setVisibility(View.VISIBLE);

                    patternScroll.setVisibility(View.VISIBLE);
                } else {
                    colorScroll.setVisibility(View.INVISIBLE);

                    patternScroll.setVisibility(View.INVISIBLE);

                }
            }
        });

        // Size tool: same pattern as the colour tool. It hides the other panels and shows
        // sizeLayout and sizeSeekBar together only when both are hidden.
        sizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sizeLabel.setTextColor(Color.parseColor("#E91E63"));
                colorLabel.setTextColor(Color.WHITE);
                alignLabel.setTextColor(Color.WHITE);
                fontLabel.setTextColor(Color.WHITE);
                shadowLabel.setTextColor(Color.WHITE);


                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));

                alignButton.setBackgroundColor(Color.TRANSPARENT);
                alignButton.setColorFilter(Color.parseColor("#00ffffff"));

                changeColorButton.setBackgroundColor(Color.TRANSPARENT);
                changeColorButton.setColorFilter(Color.TRANSPARENT);

                sizeButton.setBackgroundColor(Color.TRANSPARENT);
                sizeButton.setColorFilter(Color.parseColor("#E91E63"));
                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.TRANSPARENT);

                stickerColorScroll.setVisibility(View.INVISIBLE);

                shadowSeekLayout.setVisibility(View.INVISIBLE);

                shadowSeekBar.setVisibility(View.INVISIBLE);

                shadowColorScroll.setVisibility(View.INVISIBLE);

                colorScroll.setVisibility(View.INVISIBLE);

                formatLayout.setVisibility(View.INVISIBLE);

                fontScroll.setVisibility(View.INVISIBLE);
                patternScroll.setVisibility(View.INVISIBLE);

                // If either part of the size panel is visible, both parts are hidden, so the bar
                // and its layout never end up in different states.
                if (sizeSeekBar.getVisibility() == View.INVISIBLE && sizeLayout.getVisibility() == View.INVISIBLE) {

                    sizeLayout.setVisibility(View.VISIBLE);

                    sizeSeekBar.setVisibility(View.VISIBLE);
                } else {
                    sizeLayout.setVisibility(View.INVISIBLE);

                    sizeSeekBar.setVisibility(View.INVISIBLE);

                }
            }
        });

        // Font tool: hides every other panel and toggles fontScroll on its own. applyFonts handles
        // the font buttons by their ids.
        fontButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                fontLabel.setTextColor(Color.parseColor("#E91E63"));
                colorLabel.setTextColor(Color.WHITE);
                sizeLabel.setTextColor(Color.WHITE);
                alignLabel.setTextColor(Color.WHITE);
                shadowLabel.setTextColor(Color.WHITE);


                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));

                alignButton.setBackgroundColor(Color.TRANSPARENT);
                alignButton.setColorFilter(Color.parseColor("#00ffffff"));

                changeColorButton.setBackgroundColor(Color.TRANSPARENT);
                changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));

                sizeButton.setBackgroundColor(Color.TRANSPARENT);
                sizeButton.setColorFilter(Color.TRANSPARENT);

                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.parseColor("#E91E63"));
                shadowSeekLayout.setVisibility(View.INVISIBLE);

                sizeLayout.setVisibility(View.INVISIBLE);

                shadowSeekBar.setVisibility(View.INVISIBLE);

                shadowColorScroll.setVisibility(View.INVISIBLE);

                colorScroll.setVisibility(View.INVISIBLE);

                formatLayout.setVisibility(View.INVISIBLE);

                sizeSeekBar.setVisibility(View.INVISIBLE);
                stickerColorScroll.setVisibility(View.INVISIBLE);
                patternScroll.setVisibility(View.INVISIBLE);

                // A single panel, so the check looks only at fontScroll itself.
                if (fontScroll.getVisibility() == View.INVISIBLE) {
                    fontScroll.setVisibility(View.VISIBLE);
                } else {
                    fontScroll.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Every progress change stores the width and reapplies shadowColor and the new width to
        // currentTextView. That includes changes set from code, because SeekBar reports
        // setProgress through onProgressChanged, which is how the add-text tab pushes a new
        // sticker's shadow onto it.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                shadowWidth = progress;
                System.out.println(shadowWidth);
                currentTextView.setShadow(shadowColor, shadowWidth);
            }
        });

        // Each progress value is applied directly as the text size of currentTextView, with no
        // scaling; textSize keeps the last value.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes textSize back into the bar when a drag ends. After a drag, textSize
                // already equals the bar's last progress, so the bar stays where the finger left
                // it.
                seekBar.setProgress(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                textSize = progress;
                System.out.println(progress);
                currentTextView.setTextSize(textSize);
            }
        });

        // Shadow tool: hides the panels that do not belong to shadows, then toggles
        // shadowColorScroll, shadowSeekBar and shadowSeekLayout as a group.
        shadowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shadowLabel.setTextColor(Color.parseColor("#E91E63"));
                colorLabel.setTextColor(Color.WHITE);
                fontLabel.setTextColor(Color.WHITE);
                sizeLabel.setTextColor(Color.WHITE);
                alignLabel.setTextColor(Color.WHITE);


                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.parseColor("#00ffffff"));

                sizeButton.setBackgroundColor(Color.TRANSPARENT);
                sizeButton.setColorFilter(Color.parseColor("#00ffffff"));

                changeColorButton.setBackgroundColor(Color.TRANSPARENT);
                changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));

                alignButton.setBackgroundColor(Color.TRANSPARENT);
                alignButton.setColorFilter(Color.parseColor("#00ffffff"));

                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#E91E63"));

                stickerColorScroll.setVisibility(View.INVISIBLE);

                sizeLayout.setVisibility(View.INVISIBLE);

                colorScroll.setVisibility(View.INVISIBLE);

                fontScroll.setVisibility(View.INVISIBLE);

                formatLayout.setVisibility(View.INVISIBLE);

                sizeSeekBar.setVisibility(View.INVISIBLE);

                patternScroll.setVisibility(View.INVISIBLE);

                // The group is shown only when all three parts are hidden. If any one of them is
                // visible, all three are hidden.
                if (shadowColorScroll.getVisibility() == View.INVISIBLE && shadowSeekBar.getVisibility() == View.INVISIBLE && shadowSeekLayout.getVisibility() == View.INVISIBLE) {

                    shadowColorScroll.setVisibility(View.VISIBLE);

                    shadowSeekBar.setVisibility(View.VISIBLE);

                    shadowSeekLayout.setVisibility(View.VISIBLE);
                } else {
                    shadowColorScroll.setVisibility(View.INVISIBLE);

                    shadowSeekBar.setVisibility(View.INVISIBLE);

                    shadowSeekLayout.setVisibility(View.INVISIBLE);

                }
            }
        });

        rightAlignButton = (ImageButton) findViewById(R.id.right_align);
        leftAlignButton = (ImageButton) findViewById(R.id.leftAlign);
        centerAlignButton = (ImageButton) findViewById(R.id.center_align);
        boldButton = (ImageButton) findViewById(R.id.bold);
        underlineButton = (ImageButton) findViewById(R.id.underline);

        // Each format button first applies its format through applyFormat, passing itself as the
        // view. It then marks itself with the #414a4c background and clears the other four, so
        // only the last-tapped format button is marked.
        rightAlignButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                applyFormat(v);
                rightAlignButton.setBackgroundColor(Color.parseColor("#414a4c"));
                leftAlignButton.setBackgroundColor(Color.TRANSPARENT);
                centerAlignButton.setBackgroundColor(Color.TRANSPARENT);
                boldButton.setBackgroundColor(Color.TRANSPARENT);
                underlineButton.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // Left alignment; it follows the same order as the right-align button, applying the format
        // first and then moving the mark.
        leftAlignButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFormat(v);
                rightAlignButton.setBackgroundColor(Color.TRANSPARENT);
                leftAlignButton.setBackgroundColor(Color.parseColor("#414a4c"));
                centerAlignButton.setBackgroundColor(Color.TRANSPARENT);
                boldButton.setBackgroundColor(Color.TRANSPARENT);
                underlineButton.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // Centre alignment: Gravity.CENTER is applied first, then this button takes the mark.
        centerAlignButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFormat(v);

                rightAlignButton.setBackgroundColor(Color.TRANSPARENT);
                leftAlignButton.setBackgroundColor(Color.TRANSPARENT);
                centerAlignButton.setBackgroundColor(Color.parseColor("#414a4c"));
                boldButton.setBackgroundColor(Color.TRANSPARENT);
                underlineButton.setBackgroundColor(Color.TRANSPARENT);


            }
        });
        // applyFormat switches between Typeface.DEFAULT and DEFAULT_BOLD. The button is marked on
        // both taps, so the mark does not show whether bold is currently on.
        boldButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFormat(v);
                rightAlignButton.setBackgroundColor(Color.TRANSPARENT);
                leftAlignButton.setBackgroundColor(Color.TRANSPARENT);
                centerAlignButton.setBackgroundColor(Color.TRANSPARENT);
                boldButton.setBackgroundColor(Color.parseColor("#414a4c"));
                underlineButton.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // Underline: the button is marked after either branch, whether the underline was just
        // added or just removed.
        underlineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // underlineActive is read from the current sticker, so each tap toggles that
                // sticker's underline: applyFormat adds it, removeUnderline takes it off.
                underlineActive = (((TextView) currentTextView.getMainView()).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0;
                if (!underlineActive) {
                    applyFormat(v);
                } else if (underlineActive) {
                    currentTextView.removeUnderline();
                }
                // The mark moves to the underline button on every tap, including one that removed
                // the underline.
                rightAlignButton.setBackgroundColor(Color.TRANSPARENT);
                leftAlignButton.setBackgroundColor(Color.TRANSPARENT);
                centerAlignButton.setBackgroundColor(Color.TRANSPARENT);
                boldButton.setBackgroundColor(Color.TRANSPARENT);
                underlineButton.setBackgroundColor(Color.parseColor("#414a4c"));

            }
        });

        ((Button) findViewById(R.id.btn35)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Amadeus.ttf"));
        ((Button) findViewById(R.id.btn36)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cabinsketch.ttf"));
        ((Button) findViewById(R.id.btn37)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/campanile.ttf"));
        ((Button) findViewById(R.id.btn38)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/creatvibes.otf"));
        ((Button) findViewById(R.id.btn39)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dutchtulips.ttf"));
        ((Button) findViewById(R.id.btn40)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ficticcia.otf"));
        ((Button) findViewById(R.id.btn41)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/firebug.ttf"));
        ((Button) findViewById(R.id.btn42)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sablon.otf"));
        ((Button) findViewById(R.id.btn43)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sancreek.ttf"));
        ((Button) findViewById(R.id.btn44)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sesame.ttf"));
        ((Button) findViewById(R.id.btn45)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sketchhandwriting.otf"));
        ((Button) findViewById(R.id.btn46)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sympathy.ttf"));
        ((Button) findViewById(R.id.btn47)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/twinpine.ttf"));
        ((Button) findViewById(R.id.btn48)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/valentine.ttf"));

        ((Button) findViewById(R.id.btn1)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        ((Button) findViewById(R.id.btn2)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
        ((Button) findViewById(R.id.btn3)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
        ((Button) findViewById(R.id.btn4)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        ((Button) findViewById(R.id.btn5)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF"));
        ((Button) findViewById(R.id.btn6)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF"));
        ((Button) findViewById(R.id.btn7)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF"));
        ((Button) findViewById(R.id.btn8)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
        ((Button) findViewById(R.id.btn9)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
        ((Button) findViewById(R.id.btn10)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
        ((Button) findViewById(R.id.btn11)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
        ((Button) findViewById(R.id.btn12)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
        ((Button) findViewById(R.id.btn13)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
        ((Button) findViewById(R.id.btn14)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
        ((Button) findViewById(R.id.btn15)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
        ((Button) findViewById(R.id.btn16)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf"));
        ((Button) findViewById(R.id.btn17)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
        ((Button) findViewById(R.id.btn18)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        ((Button) findViewById(R.id.btn19)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
        ((Button) findViewById(R.id.btn20)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
        ((Button) findViewById(R.id.btn21)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
        ((Button) findViewById(R.id.btn22)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        ((Button) findViewById(R.id.btn23)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
        ((Button) findViewById(R.id.btn24)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        ((Button) findViewById(R.id.btn25)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
        ((Button) findViewById(R.id.btn26)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
        ((Button) findViewById(R.id.btn27)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
        ((Button) findViewById(R.id.btn28)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
        ((Button) findViewById(R.id.btn29)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
        ((Button) findViewById(R.id.btn30)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
        ((Button) findViewById(R.id.btn31)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
        ((Button) findViewById(R.id.btn32)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
        ((Button) findViewById(R.id.btn33)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
        ((Button) findViewById(R.id.btn34)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));

    }

    /**
     * Creates a fresh InterstitialAd for the ad unit id in R.string.full and starts loading it. An
     * interstitial object shows only one ad, so the save and back paths call this again after each
     * close to have a new one ready.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Passes currentTextView to a new EditTextDialog through the dialog's sticker field before
     * showing it, so the dialog receives the sticker that is current at the moment of the double
     * tap.
     */
    public void showTextDialog() {
        EditTextDialog dialog = new EditTextDialog();
        dialog.sticker = currentTextView;
        dialog.show(getSupportFragmentManager(), "My alert");
    }

    /**
     * Returning true consumes the whole gesture on the background, so it goes no further. Each
     * sticker handles its own touches through its own listener.
     */
    class BackgroundTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Only currentTextView is hidden here. Other text stickers and all image stickers keep
            // whatever state they already had.
            if (textSelected) {
                currentTextView.setControlItemsHidden(true);
            }
            return true;
        }
    }

    /**
     * Adds a new text sticker to the canvas, makes it current and wires it for dragging and
     * double-tap editing. Each tap adds another sticker; earlier stickers stay on the canvas with
     * their own listeners.
     */
    class AddTextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // From now on, BackgroundTouchListener hides the current text sticker's controls when
            // the background is touched.
            textSelected = true;
            addTextButton.setColorFilter(Color.parseColor("#E91E63"));
            addTextLabel.setTextColor(Color.parseColor("#E91E63"));
            effectButton.setColorFilter(Color.TRANSPARENT);
            quotesButton.setColorFilter(Color.TRANSPARENT);
            quotesTab.setBackgroundColor(Color.TRANSPARENT);
            quotesLabel.setTextColor(Color.BLACK);
            frameLabel.setTextColor(Color.BLACK);
            stickersLabel.setTextColor(Color.BLACK);
            effectLabel.setTextColor(Color.BLACK);
            frameButton.setColorFilter(Color.TRANSPARENT);
            frameTab.setBackgroundColor(Color.TRANSPARENT);
            stickersButton.setColorFilter(Color.TRANSPARENT);
            stickersTab.setBackgroundColor(Color.TRANSPARENT);
            stickerColorScroll.setVisibility(View.INVISIBLE);
            patternScroll.setVisibility(View.INVISIBLE);
            backImageScroll.setVisibility(View.INVISIBLE);
            formatLayout.setVisibility(View.INVISIBLE);
            textModifyLayout.setVisibility(View.VISIBLE);
            TextStickerView tv = new TextStickerView(getApplicationContext());
            // Defaults for a new sticker: placeholder text, black text, a white shadow of width 0
            // and size 24. The size bar is not moved, so textSize can still hold a different
            // value.
            tv.setText("Double tap to Edit");
            tv.setTextColor(Color.BLACK);
            tv.setShadow(Color.WHITE, 0);
            tv.setTextSize(24);
            // Shadow colour and width are read back from the new sticker, so the shadow bar and
            // colour buttons start from its values. The sticker is current first, so the bar's
            // callback applies them to it and not to the sticker added before.
            currentTextView = tv;
            shadowColor = tv.getShadowColor();
            shadowWidth = tv.getShadowWidth();
            shadowSeekBar.setProgress(shadowWidth);
            // The sticker is added before the loop below runs, so the loop hides its controls too,
            // and the line after the loop shows them again.
            rootLayout.addView(tv);
            // parentrootlayout is the same view as rootLayout. The loop starts at index 1, so the
            // canvas's first child is never treated as a sticker, and childCount - 1 is the last
            // index it checks.
            RelativeLayout parentRootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
            final int childCount = parentRootLayout.getChildCount();
            for (int i = 1; i < childCount; i++) {
                View view2 = parentRootLayout.getChildAt(i);
                if (view2 instanceof TextStickerView) {
                    ((TextStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                }
            }
            currentTextView.setControlItemsHidden(false);
            // Each sticker gets its own TextTouchListener, and with it its own GestureDetector, so
            // a double tap is detected only when both taps land on the same sticker.
            tv.setOnTouchListener(new TextTouchListener());

        }

        /**
         * Runs on every event of a touch on a text sticker. It resets the tab highlights, hides
         * the other stickers' controls, makes the touched sticker current and moves it by the
         * finger's offset.
         */
        class TextTouchListener implements View.OnTouchListener {
            /**
             * The detector is created once for each listener, so it keeps the timing of the
             * previous tap on this sticker between events.
             */
            private GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new DoubleTapDetector());


            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // All five tabs are reset to their plain look while a sticker is being touched;
                // none is highlighted.
                addTextButton.setColorFilter(Color.TRANSPARENT);
                addTextLabel.setTextColor(Color.BLACK);
                effectButton.setColorFilter(Color.TRANSPARENT);
                quotesButton.setColorFilter(Color.TRANSPARENT);
                quotesTab.setBackgroundColor(Color.TRANSPARENT);
                quotesLabel.setTextColor(Color.BLACK);
                frameLabel.setTextColor(Color.BLACK);
                stickersLabel.setTextColor(Color.BLACK);
                effectLabel.setTextColor(Color.BLACK);
                frameButton.setColorFilter(Color.TRANSPARENT);
                frameTab.setBackgroundColor(Color.TRANSPARENT);
                stickersButton.setColorFilter(Color.TRANSPARENT);
                stickersTab.setBackgroundColor(Color.TRANSPARENT);
                if (stickerColorScroll.getVisibility() == View.VISIBLE) {
                    stickerColorScroll.setVisibility(View.INVISIBLE);
                }

                // Hides only the image sticker that was current last, and only after some image
                // sticker has been touched.
                if (stickerSelected) {
                    currentSticker.setControlItemsHidden(true);
                }
                textModifyLayout.setVisibility(View.VISIBLE);
                float x, y, distanceY;

                Log.d("TEST", "Raw event: " + event.getAction() + ", (" + event.getRawX() + ", " + event.getRawY() + ")");

                // The detector sees the event before currentTextView is reassigned. When both taps
                // land on this sticker with no touch elsewhere in between, the first tap has
                // already made it current, so showTextDialog receives this sticker.
                gestureDetector.onTouchEvent(event);
                currentTextView = (TextStickerView) view;
                backImageScroll.setVisibility(View.INVISIBLE);
                // Hides the controls of every text sticker. The loop runs up to childCount
                // inclusive; ViewGroup.getChildAt returns null for that last index, null fails
                // instanceof, and so the index is skipped.
                RelativeLayout parentRootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
                int childCount = parentRootLayout.getChildCount();
                for (int i = 1; i <= childCount; i++) {
                    Object view2 = parentRootLayout.getChildAt(i);
                    if (view2 instanceof TextStickerView) {
                        ((TextStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                    }
                }

                currentTextView.setControlItemsHidden(false);

                // Only DOWN and MOVE do anything. UP and CANCEL leave the sticker where the last
                // MOVE put it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point is recorded in the sticker's own coordinates, and the
                        // scale pop plays on every press.
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        animateScale(currentTextView, 1.20f, 1.0f);
                        break;
                    case MotionEvent.ACTION_MOVE:

                        x = event.getX();

                        y = event.getY();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        // The start point is not updated during a drag, because getX and getY are
                        // measured inside the view and the view follows the finger. With the press
                        // at x=50 and the finger 10 px to the right, x=60 adds 10 to leftMargin,
                        // the view shifts 10 px right, and the next event at that same finger
                        // position reads x=50, giving an offset of 0.
                        distanceY = y - touchStartY;
                        layoutParams.topMargin = (int) (layoutParams.topMargin + distanceY);

                        // The right margin shrinks by the same offset, so the room left for the
                        // sticker, and with it its width, stays the same.
                        layoutParams.rightMargin = (int) (layoutParams.rightMargin - (x - touchStartX));

                        // The left margin grows by the same horizontal offset by which the right
                        // margin shrank, so the sticker moves without changing size.
                        layoutParams.leftMargin = (int) (layoutParams.leftMargin + (x - touchStartX));

                        // setLayoutParams asks for a new layout pass, which places the sticker at
                        // its new margins.
                        view.setLayoutParams(layoutParams);
                        break;
                }

                return true;
            }

            /**
             * On the second tap it shows the text tools and opens EditTextDialog.
             * super.onDoubleTap returns false, and TextTouchListener ignores the result anyway
             * because it returns true itself.
             */
            class DoubleTapDetector extends GestureDetector.SimpleOnGestureListener {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    System.out.println("onDoubleTap");

                    textModifyLayout.setVisibility(View.VISIBLE);
                    showTextDialog();
                    return super.onDoubleTap(e);

                }
            }
        }
    }

    /**
     * Scales the view from fromScale to toScale over 50 ms, pivoting on its bottom-left corner
     * (pivot x 0 and y 1 of its own size). With the 1.20 and 1.0 used by the callers, the sticker
     * shrinks from 120% to its normal size. A view animation changes only how the view is drawn,
     * not the margins the drag code edits, and fillAfter keeps the final frame at scale 1.0.
     */
    public void animateScale(View view, float fromScale, float toScale) {
        ScaleAnimation scaleAnim = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnim.setFillAfter(true);
        scaleAnim.setDuration(50);
        view.startAnimation(scaleAnim);
    }

    /**
     * Opens PickSticker with request code 3. The choice comes back in onActivityResult, which
     * decodes it and passes it to addStickerView.
     */
    class StickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            addTextLabel.setTextColor(Color.BLACK);
            quotesLabel.setTextColor(Color.BLACK);
            frameLabel.setTextColor(Color.BLACK);
            effectLabel.setTextColor(Color.BLACK);
            stickersLabel.setTextColor(Color.parseColor("#E91E63"));
            stickersButton.setColorFilter(Color.parseColor("#E91E63"));
            effectButton.setColorFilter(Color.TRANSPARENT);
            addTextButton.setColorFilter(Color.TRANSPARENT);
            addTextTab.setBackgroundColor(Color.TRANSPARENT);
            quotesButton.setColorFilter(Color.TRANSPARENT);
            quotesTab.setBackgroundColor(Color.TRANSPARENT);
            frameButton.setColorFilter(Color.TRANSPARENT);
            frameTab.setBackgroundColor(Color.TRANSPARENT);
            backImageScroll.setVisibility(View.INVISIBLE);
            textModifyLayout.setVisibility(View.INVISIBLE);
            shadowSeekLayout.setVisibility(View.INVISIBLE);
            sizeLayout.setVisibility(View.INVISIBLE);
            shadowSeekBar.setVisibility(View.INVISIBLE);
            fontScroll.setVisibility(View.INVISIBLE);
            shadowColorScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            sizeSeekBar.setVisibility(View.INVISIBLE);
            // The tint strip is toggled before the picker opens, so it shows on return only if it
            // was hidden before the tap.
            if (stickerColorScroll.getVisibility() == View.INVISIBLE) {
                stickerColorScroll.setVisibility(View.VISIBLE);
            } else {
                stickerColorScroll.setVisibility(View.INVISIBLE);
            }
            patternScroll.setVisibility(View.INVISIBLE);
            // Request code 3 is matched in onActivityResult together with RESULT_OK and the
            // pickimage and selectedGrid extras.
            startActivityForResult(new Intent(Imageffect.this, PickSticker.class), 3);
            formatLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Quotes tab: hides every panel and opens CategoryGridView with addTextRequest (10).
     * onActivityResult expects result code 11 and the chosen text in the categoryData extra.
     */
    class QuotesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            quotesLabel.setTextColor(Color.parseColor("#E91E63"));
            frameLabel.setTextColor(Color.BLACK);
            stickersLabel.setTextColor(Color.BLACK);
            addTextLabel.setTextColor(Color.BLACK);
            effectLabel.setTextColor(Color.BLACK);

            quotesButton.setColorFilter(Color.parseColor("#E91E63"));
            effectButton.setColorFilter(Color.TRANSPARENT);
            stickersButton.setColorFilter(Color.TRANSPARENT);
            addTextButton.setColorFilter(Color.TRANSPARENT);
            addTextTab.setBackgroundColor(Color.TRANSPARENT);
            frameButton.setColorFilter(Color.TRANSPARENT);
            frameTab.setBackgroundColor(Color.TRANSPARENT);
            stickerColorScroll.setVisibility(View.INVISIBLE);
            backImageScroll.setVisibility(View.INVISIBLE);
            textModifyLayout.setVisibility(View.INVISIBLE);
            shadowSeekLayout.setVisibility(View.INVISIBLE);
            sizeLayout.setVisibility(View.INVISIBLE);
            shadowSeekBar.setVisibility(View.INVISIBLE);
            fontScroll.setVisibility(View.INVISIBLE);
            shadowColorScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            sizeSeekBar.setVisibility(View.INVISIBLE);
            patternScroll.setVisibility(View.INVISIBLE);
            formatLayout.setVisibility(View.INVISIBLE);
            // The request code is the instance field addTextRequest, declared further down. Field
            // initialisers run when the activity is constructed, so it is already 10 when this
            // runs.
            startActivityForResult(new Intent(getApplicationContext(), CategoryGridView.class), addTextRequest);

        }
    }

    /**
     * When an interstitial is loaded, saving waits until the ad is closed; otherwise the picture
     * is saved at once. Both paths hide currentSticker's controls first, and captureScreen hides
     * the text stickers' controls.
     */
    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

                // The listener is attached right after show(). The ad can close only on a later
                // user action, so onAdClosed still reaches this listener.
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // A fresh interstitial starts loading before the save, so the next save or
                        // back press can show one.
                        loadInterstitialAd();

                        if (stickerSelected) {
                            currentSticker.setControlItemsHidden(true);
                        }
                        if (currentSticker != null) {
                            currentSticker.setControlItemsHidden(true);
                        }
                        saveImage(view);


                    }
                });


            } else {

                // Without a loaded ad, the same steps run immediately: hide the image sticker
                // controls, then capture and save.
                if (stickerSelected) {
                    currentSticker.setControlItemsHidden(true);
                }
                if (currentSticker != null) {
                    currentSticker.setControlItemsHidden(true);
                }
                saveImage(view);
            }


        }
    }

    /**
     * Requests a new interstitial and shows it as soon as it loads, then works out the URI of the
     * background on screen and opens ImageEditor with it. The new ad replaces interstitialAd, so
     * the save and back handlers use it afterwards.
     */
    class EditImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {


            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(getString(R.string.full));
            // addTestDevice marks the emulator as a test device, so ad requests from it receive
            // test ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                // Loading finishes asynchronously, after ImageEditor has already been started
                // below, so the ad can open over the editor.
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

            });


            // Highlights the effect tab and resets the other four tabs; the effect tab clears no
            // panels.
            effectButton.setColorFilter(Color.parseColor("#E91E63"));
            effectLabel.setTextColor(Color.parseColor("#E91E63"));
            addTextLabel.setTextColor(Color.BLACK);
            quotesLabel.setTextColor(Color.BLACK);
            frameLabel.setTextColor(Color.BLACK);
            stickersLabel.setTextColor(Color.BLACK);
            addTextButton.setColorFilter(Color.TRANSPARENT);
            quotesButton.setColorFilter(Color.TRANSPARENT);
            stickersButton.setColorFilter(Color.TRANSPARENT);
            frameButton.setColorFilter(Color.TRANSPARENT);


            // Maps backgroundIndex to a URI: 0 gives the cropped photo, 1 to 47 give
            // android.resource URIs for drawable/img_N in this package, and 48 gives the
            // ImageEditor result. The names must match what setBackgroundImage shows for the same
            // index; for example, index 5 shows R.drawable.img_5 and sends .../drawable/img_5.
            switch (backgroundIndex) {
                case 0:
                    // Null when no photo has been picked and cropped yet, which leads to
                    // showNoBackgroundAlert further down.
                    backgroundUri = pickedImageUri;
                    break;
                case 1:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_1");
                    break;
                case 2:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_2");
                    break;
                case 3:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_3");
                    break;
                case 4:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_4");
                    break;
                case 5:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_5");
                    break;
                case 6:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_6");
                    break;
                case 7:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_7");
                    break;
                case 8:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_8");
                    break;
                case 9:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_9");
                    break;
                case 10:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_10");
                    break;
                case 11:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_11");
                    break;
                case 12:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_12");
                    break;
                case 13:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_13");
                    break;
                case 14:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_14");
                    break;
                case 15:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_15");
                    break;
                case 16:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_16");
                    break;
                case 17:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_17");
                    break;
                case 18:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_18");
                    break;
                case 19:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_19");
                    break;
                case 20:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_20");
                    break;
                case 21:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_21");
                    break;
                case 22:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_22");
                    break;

                case 23:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_23");
                    break;
                case 24:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_24");
                    break;
                case 25:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_25");
                    break;
                case 26:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_26");
                    break;

                case 27:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_27");
                    break;
                case 28:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_28");
                    break;
                case 29:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_29");
                    break;
                case 30:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_30");
                    break;
                case 31:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_31");
                    break;
                case 32:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_32");
                    break;

                case 33:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_33");
                    break;
                case 34:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_34");
                    break;
                case 35:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_35");
                    break;
                case 36:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_36");
                    break;
                case 37:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_37");
                    break;
                case 38:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_38");
                    break;
                case 39:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_39");
                    break;
                case 40:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_40");
                    break;
                case 41:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_41");
                    break;
                case 42:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_42");
                    break;
                case 43:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_43");
                    break;
                case 44:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_44");
                    break;
                case 45:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_45");
                    break;
                case 46:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_46");
                    break;
                case 47:
                    backgroundUri = Uri.parse("android.resource://com.valvitix.textonphoto/drawable/img_47");
                    break;
                case 48:
                    // Editing an image that has already been edited starts from the previous
                    // result, so edits build on each other.
                    backgroundUri = editedImageUri;
                    break;
            }
            // Only cases 0 and 48 can leave the URI null; each bundled case sets a fixed URI.
            if (backgroundUri == null) {
                showNoBackgroundAlert();
            } else {
                Intent intent = new Intent();
                intent.setClass(Imageffect.this, ImageEditor.class);
                // The URI is sent as a string under the key Bitmap. The result comes back under
                // editImageRequest (2) and is handled only when the result code is 2 and the data
                // carries an Image extra.
                intent.putExtra("Bitmap", backgroundUri.toString());
                startActivityForResult(intent, editImageRequest);
            }

        }
    }

    /**
     * Tints the current image sticker with the tapped swatch's colour in PorterDuff MULTIPLY mode,
     * where each channel is multiplied by the swatch's channel divided by 255. White parts take
     * the swatch colour and black parts stay black; a white pixel under #FF8000 becomes (255, 128,
     * 0). Its public void (View) signature fits an android:onClick attribute.
     */
    public void Applycolor(View view) {
        // Before any image sticker exists, only the toast is shown.
        if (currentSticker == null) {
            Toast.makeText(this, "Plese Select sticker", Toast.LENGTH_SHORT).show();
        } else {
            switch (view.getId()) {
                case R.id.col1:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col2:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col3:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col4:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col5:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col6:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col7:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col8:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col9:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col10:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col11:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col12:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col13:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col14:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col15:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.col17:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col18:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.col19:
                    currentSticker.setImageColorFilter(Color
                            .parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                    break;

                // Any id without a case falls through to default and changes nothing.
                default:
                    break;
            }
        }

    }


    /**
     * Records the chosen background in backgroundIndex and shows it. back1 to back47 set the
     * bundled img_N directly; back0 opens the gallery, and the photo appears only after it is
     * resized and cropped in onActivityResult. back0 sets the index to 0 before the pick, so a
     * cancelled pick leaves index 0 with the earlier pickedImageUri.
     */
    public void setBackgroundImage(View view) {

        switch (view.getId()) {
            case R.id.back0:
                backgroundIndex = 0;
                // ACTION_PICK on the external images collection lets the user choose a photo,
                // which comes back under pickImageRequest (1).
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickImageRequest);
                break;
            case R.id.back1:
                backgroundIndex = 1;
                backgroundImage.setImageResource(R.drawable.img_1);
                break;
            case R.id.back2:
                backgroundIndex = 2;
                backgroundImage.setImageResource(R.drawable.img_2);
                break;
            case R.id.back3:
                backgroundIndex = 3;
                backgroundImage.setImageResource(R.drawable.img_3);
                break;
            case R.id.back4:
                backgroundIndex = 4;
                backgroundImage.setImageResource(R.drawable.img_4);
                break;
            case R.id.back5:
                backgroundIndex = 5;
                backgroundImage.setImageResource(R.drawable.img_5);
                break;
            case R.id.back6:
                backgroundIndex = 6;
                backgroundImage.setImageResource(R.drawable.img_6);
                break;
            case R.id.back7:
                backgroundIndex = 7;
                backgroundImage.setImageResource(R.drawable.img_7);
                break;
            case R.id.back8:
                backgroundIndex = 8;
                backgroundImage.setImageResource(R.drawable.img_8);
                break;
            case R.id.back9:
                backgroundIndex = 9;
                backgroundImage.setImageResource(R.drawable.img_9);
                break;
            case R.id.back10:
                backgroundIndex = 10;
                backgroundImage.setImageResource(R.drawable.img_10);
                break;
            case R.id.back11:
                backgroundIndex = 11;
                backgroundImage.setImageResource(R.drawable.img_11);
                break;
            case R.id.back12:
                backgroundIndex = 12;
                backgroundImage.setImageResource(R.drawable.img_12);
                break;
            case R.id.back13:
                backgroundIndex = 13;
                backgroundImage.setImageResource(R.drawable.img_13);
                break;
            case R.id.back14:
                backgroundIndex = 14;
                backgroundImage.setImageResource(R.drawable.img_14);
                break;
            case R.id.back15:
                backgroundIndex = 15;
                backgroundImage.setImageResource(R.drawable.img_15);
                break;
            case R.id.back16:
                backgroundIndex = 16;
                backgroundImage.setImageResource(R.drawable.img_16);
                break;
            case R.id.back17:
                backgroundIndex = 17;
                backgroundImage.setImageResource(R.drawable.img_17);
                break;
            case R.id.back18:
                backgroundIndex = 18;
                backgroundImage.setImageResource(R.drawable.img_18);
                break;
            case R.id.back19:
                backgroundIndex = 19;
                backgroundImage.setImageResource(R.drawable.img_19);
                break;
            case R.id.back20:
                backgroundIndex = 20;
                backgroundImage.setImageResource(R.drawable.img_20);
                break;
            case R.id.back21:
                backgroundIndex = 21;
                backgroundImage.setImageResource(R.drawable.img_21);
                break;
            case R.id.back22:
                backgroundIndex = 22;
                backgroundImage.setImageResource(R.drawable.img_22);
                break;
            case R.id.back23:
                backgroundIndex = 23;
                backgroundImage.setImageResource(R.drawable.img_23);
                break;
            case R.id.back24:
                backgroundIndex = 24;
                backgroundImage.setImageResource(R.drawable.img_24);
                break;
            case R.id.back25:
                backgroundIndex = 25;
                backgroundImage.setImageResource(R.drawable.img_25);
                break;
            case R.id.back26:
                backgroundIndex = 26;
                backgroundImage.setImageResource(R.drawable.img_26);
                break;
            case R.id.back27:
                backgroundIndex = 27;
                backgroundImage.setImageResource(R.drawable.img_27);
                break;
            case R.id.back28:
                backgroundIndex = 28;
                backgroundImage.setImageResource(R.drawable.img_28);
                break;
            case R.id.back29:
                backgroundIndex = 29;
                backgroundImage.setImageResource(R.drawable.img_29);
                break;
            case R.id.back30:
                backgroundIndex = 30;
                backgroundImage.setImageResource(R.drawable.img_30);
                break;
            case R.id.back31:
                backgroundIndex = 31;
                backgroundImage.setImageResource(R.drawable.img_31);
                break;
            case R.id.back32:
                backgroundIndex = 32;
                backgroundImage.setImageResource(R.drawable.img_32);
                break;
            case R.id.back33:
                backgroundIndex = 33;
                backgroundImage.setImageResource(R.drawable.img_33);
                break;
            case R.id.back34:
                backgroundIndex = 34;
                backgroundImage.setImageResource(R.drawable.img_34);
                break;
            case R.id.back35:
                backgroundIndex = 35;
                backgroundImage.setImageResource(R.drawable.img_35);
                break;
            case R.id.back36:
                backgroundIndex = 36;
                backgroundImage.setImageResource(R.drawable.img_36);
                break;
            case R.id.back37:
                backgroundIndex = 37;
                backgroundImage.setImageResource(R.drawable.img_37);
                break;
            case R.id.back38:
                backgroundIndex = 38;
                backgroundImage.setImageResource(R.drawable.img_38);
                break;
            case R.id.back39:
                backgroundIndex = 39;
                backgroundImage.setImageResource(R.drawable.img_39);
                break;
            case R.id.back40:
                backgroundIndex = 40;
                backgroundImage.setImageResource(R.drawable.img_40);
                break;
            case R.id.back41:
                backgroundIndex = 41;
                backgroundImage.setImageResource(R.drawable.img_41);
                break;
            case R.id.back42:
                backgroundIndex = 42;
                backgroundImage.setImageResource(R.drawable.img_42);
                break;
            case R.id.back43:
                backgroundIndex = 43;
                backgroundImage.setImageResource(R.drawable.img_43);
                break;
            case R.id.back44:
                backgroundIndex = 44;
                backgroundImage.setImageResource(R.drawable.img_44);
                break;
            case R.id.back45:
                backgroundIndex = 45;
                backgroundImage.setImageResource(R.drawable.img_45);
                break;
            case R.id.back46:
                backgroundIndex = 46;
                backgroundImage.setImageResource(R.drawable.img_46);
                break;
            case R.id.back47:
                backgroundIndex = 47;
                backgroundImage.setImageResource(R.drawable.img_47);
                break;

        }

    }

    /**
     * Format tool: highlights itself, hides every other panel and toggles formatLayout on its own.
     */
    class FormatClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            alignLabel.setTextColor(Color.parseColor("#E91E63"));
            colorLabel.setTextColor(Color.WHITE);
            fontLabel.setTextColor(Color.WHITE);
            sizeLabel.setTextColor(Color.WHITE);
            shadowLabel.setTextColor(Color.WHITE);

            stickerColorScroll.setVisibility(View.INVISIBLE);

            shadowButton.setBackgroundColor(Color.TRANSPARENT);
            shadowButton.setColorFilter(Color.parseColor("#00ffffff"));

            changeColorButton.setBackgroundColor(Color.TRANSPARENT);
            changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));

            sizeButton.setBackgroundColor(Color.TRANSPARENT);
            sizeButton.setColorFilter(Color.parseColor("#00ffffff"));

            fontButton.setBackgroundColor(Color.TRANSPARENT);
            fontButton.setColorFilter(Color.TRANSPARENT);

            alignButton.setBackgroundColor(Color.TRANSPARENT);
            alignButton.setColorFilter(Color.parseColor("#E91E63"));

            shadowSeekLayout.setVisibility(View.INVISIBLE);

            sizeLayout.setVisibility(View.INVISIBLE);

            shadowSeekBar.setVisibility(View.INVISIBLE);

            fontScroll.setVisibility(View.INVISIBLE);

            shadowColorScroll.setVisibility(View.INVISIBLE);

            colorScroll.setVisibility(View.INVISIBLE);

            sizeSeekBar.setVisibility(View.INVISIBLE);
            patternScroll.setVisibility(View.INVISIBLE);

            // A single-panel toggle, like the font tool's.
            if (formatLayout.getVisibility() == View.INVISIBLE) {
                formatLayout.setVisibility(View.VISIBLE);
            } else {
                formatLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Sets shadowColor from the tapped swatch and applies it to currentTextView with shadowWidth
     * as the radius and an offset of -2, -2, which puts the shadow 2 px up and to the left of the
     * text. Because shadowColor is kept in the field, later moves of the shadow bar reuse this
     * colour. It also hides the pattern strip.
     */
    public void applyShadowColor(View view) {
        patternScroll.setVisibility(View.INVISIBLE);
        switch (view.getId()) {
            case R.id.shadow_color1:
                shadowColor = Color.GREEN;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color10:
                shadowColor = Color.RED;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color2:
                shadowColor = Color.BLUE;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color3:
                shadowColor = Color.CYAN;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color4:
                shadowColor = Color.BLACK;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color5:
                shadowColor = Color.YELLOW;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color6:
                shadowColor = Color.DKGRAY;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color7:
                shadowColor = Color.GRAY;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color8:
                shadowColor = Color.LTGRAY;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            case R.id.shadow_color9:
                shadowColor = Color.MAGENTA;
                currentTextView.setShadowLayer(shadowWidth, -2f, -2f, shadowColor);
                break;
            default:
                break;
        }
    }

    /**
     * Applies alignment, bold or underline to currentTextView according to the tapped view's id.
     * The format buttons' listeners call it and pass the button itself as the view.
     */
    public void applyFormat(View view) {
        switch (view.getId()) {
            case R.id.right_align:
                currentTextView.setTextGravity(Gravity.RIGHT);
                break;
            case R.id.leftAlign:
                currentTextView.setTextGravity(Gravity.LEFT);
                break;
            case R.id.center_align:
                currentTextView.setTextGravity(Gravity.CENTER);
                break;
            case R.id.bold:

                // The bold check compares by reference with Typeface.DEFAULT_BOLD. A sticker using
                // a face from applyFonts is not that object, so the first bold tap replaces its
                // font with DEFAULT_BOLD and the next tap gives DEFAULT; the face loaded from
                // assets is not restored.
                if (currentTextView.getFontType() == Typeface.DEFAULT_BOLD) {
                    currentTextView.setFontType(Typeface.DEFAULT);
                } else {
                    currentTextView.setFontType(Typeface.DEFAULT_BOLD);
                }

                break;
            case R.id.underline:
                // Also records underlineActive. The underline listener recalculates that flag from
                // the paint flags before using it.
                currentTextView.setUnderline();
                underlineActive = true;
                break;
            default:
                break;
        }
    }


    /**
     * Gives currentTextView a solid colour, and does nothing while no text sticker exists.
     * clearShader runs before the colour is set, which removes a pattern set by applyShade.
     * Color.argb with alpha 255 gives fully opaque colours; for example, argb(255, 176, 23, 31) is
     * the value used for color1_indian_red.
     */
    public void applycolor(View view) {
        if (currentTextView != null) {
            // The shader is cleared for every tap, including a tap on an id with no case below,
            // which removes the pattern without setting a colour.
            currentTextView.clearShader();
            switch (view.getId()) {
                case R.id.color1_indian_red:
                    currentTextView.setTextColor(Color
                            .argb(255, 176, 23, 31));
                    break;
                case R.id.color2:
                    currentTextView.setTextColor(Color
                            .argb(255, 255, 255, 0));
                    break;
                case R.id.color3:
                    currentTextView.setTextColor(Color
                            .argb(255, 255, 0, 0));
                    break;
                case R.id.color4:
                    currentTextView.setTextColor(Color
                            .argb(255, 0, 255, 255));
                    break;
                case R.id.color5:
                    currentTextView.setTextColor(Color
                            .argb(255, 0, 0, 255));
                    break;
                case R.id.color6:
                    currentTextView.setTextColor(Color
                            .argb(255, 255, 0, 255));
                    break;
                case R.id.color7:
                    currentTextView.setTextColor(Color
                            .argb(255, 142, 56, 142));
                    break;
                case R.id.color8:
                    currentTextView.setTextColor(Color
                            .argb(255, 113, 113, 198));
                    break;
                case R.id.color9:
                    currentTextView.setTextColor(Color
                            .argb(255, 142, 142, 56));
                    break;
                case R.id.color10:
                    currentTextView.setTextColor(Color
                            .argb(255, 198, 113, 113));
                    break;
                case R.id.color11:
                    currentTextView.setTextColor(Color
                            .argb(255, 255, 165, 0));
                    break;

                // From here on the colours are given as hex strings to Color.parseColor instead of
                // argb components; both forms produce opaque colours.
                case R.id.color12:

                    currentTextView.setTextColor(Color
                            .parseColor("#2e9f83"));
                    break;
                case R.id.color13:
                    currentTextView.setTextColor(Color
                            .parseColor("#666633"));
                    break;
                case R.id.color14:

                    currentTextView.setTextColor(Color
                            .parseColor("#ffcc66"));
                    break;
                case R.id.color15:

                    currentTextView.setTextColor(Color
                            .parseColor("#006699"));
                    break;

                case R.id.color17:
                    currentTextView.setTextColor(Color
                            .parseColor("#f58996"));
                    break;
                case R.id.color18:
                    currentTextView.setTextColor(Color
                            .parseColor("#900c3e"));
                    break;
                case R.id.color19:
                    currentTextView.setTextColor(Color
                            .parseColor("#FFFFFF"));
                    break;
                case R.id.color20:
                    currentTextView.setTextColor(Color
                            .parseColor("#000000"));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Loads the face for the tapped button's id from assets on every tap and sets it on
     * currentTextView. Each id is paired with the same file as the preview typeface onCreate sets
     * on that button, so a button shows the face it applies; adding a font means adding it in both
     * places.
     */
    public void applyFonts(View view) {
        switch (view.getId()) {
            case R.id.btn19:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
                break;
            case R.id.btn18:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
                break;
            case R.id.btn17:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
                break;
            case R.id.btn16:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf"));
                break;
            case R.id.btn15:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
                break;
            case R.id.btn14:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
                break;
            case R.id.btn13:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
                break;
            case R.id.btn12:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
                break;
            case R.id.btn11:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
                break;
            case R.id.btn10:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
                break;
            case R.id.btn9:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
                break;
            case R.id.btn8:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
                break;
            case R.id.btn7:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF"));
                break;
            case R.id.btn6:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF"));
                break;
            case R.id.btn5:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF"));
                break;
            case R.id.btn4:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
                break;
            case R.id.btn3:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
                break;
            case R.id.btn2:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
                break;
            case R.id.btn1:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
                break;
            case R.id.btn20:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
                break;
            case R.id.btn21:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
                break;
            case R.id.btn22:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                break;
            case R.id.btn23:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
                break;
            case R.id.btn24:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
                break;
            case R.id.btn25:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
                break;
            case R.id.btn26:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
                break;
            case R.id.btn27:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
                break;
            case R.id.btn28:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
                break;
            case R.id.btn29:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
                break;
            case R.id.btn30:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
                break;
            case R.id.btn31:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
                break;
            case R.id.btn32:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
                break;
            case R.id.btn33:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
                break;
            case R.id.btn34:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
                break;
            case R.id.btn35:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/Amadeus.ttf"));
                break;
            case R.id.btn36:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/cabinsketch.ttf"));
                break;
            case R.id.btn37:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/campanile.ttf"));
                break;
            case R.id.btn38:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/creatvibes.otf"));
                break;
            case R.id.btn39:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/dutchtulips.ttf"));
                break;
            case R.id.btn40:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/ficticcia.otf"));
                break;
            case R.id.btn41:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/firebug.ttf"));
                break;
            case R.id.btn42:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/sablon.otf"));
                break;
            case R.id.btn43:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/sancreek.ttf"));
                break;
            case R.id.btn44:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/sesame.ttf"));
                break;
            case R.id.btn45:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/sketchhandwriting.otf"));
                break;
            case R.id.btn46:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/sympathy.ttf"));
                break;
            case R.id.btn47:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/twinpine.ttf"));
                break;
            case R.id.btn48:

                currentTextView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/valentine.ttf"));
                break;

            default:
                break;
        }
    }

    /**
     * The bitmap captureScreen drew most recently; it is kept until the next save or until
     * onDestroy.
     */
    Bitmap screenshotBitmap;

    /**
     * Draws the whole canvas into a new ARGB_8888 bitmap of its measured size. At 1080 by 1080
     * that takes 1080 × 1080 × 4 = 4,665,600 bytes. On any exception it returns null; for example,
     * a measured size of 0 is rejected by Bitmap.createBitmap.
     */
    public Bitmap captureScreen() {
        Bitmap b = null;
        try {
            RelativeLayout parentRootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
            int childCount = parentRootLayout.getChildCount();

            // Text sticker controls are hidden first so they are not drawn into the picture.
            // SaveClickListener hides the image sticker's controls before this runs.
            for (int i = 1; i <= childCount; i++) {
                View view2 = parentRootLayout.getChildAt(i);
                if (view2 instanceof TextStickerView) {
                    ((TextStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                }
            }
            // A white background fills any part of the canvas the background image leaves
            // uncovered, so those parts of the PNG are white rather than transparent. The
            // background stays white after the capture.
            parentRootLayout.setBackgroundColor(Color.WHITE);

            b = Bitmap.createBitmap(parentRootLayout.getMeasuredWidth(), parentRootLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // draw renders the layout and its children in child order, so a sticker brought to the
            // front appears on top in the picture as well.
            parentRootLayout.draw(c);

        } catch (Exception e) {

            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            b = null;
        }
        return b;
    }

    /**
     * Writes b as a PNG into a folder named by AppConstants.defaultTitle at the root of external
     * storage. It registers the file with MediaStore and returns its file URI, or null when the
     * file cannot be written. A null or recycled bitmap writes nothing and returns whatever
     * savedImageUri already held. Every caller writes through this field, including
     * resizeBackgroundUri. After a background pick the field therefore points at the resized copy
     * until the next save.
     */
    public Uri saveBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            // The folder is the root of external storage plus AppConstants.defaultTitle. mkdirs
            // returns false when the folder already exists, and that result is not checked.
            File filepath = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.defaultTitle);
            filepath.mkdirs();
            FileOutputStream fos = null;
            Random rand = new Random();
            // nextInt(1000) gives the first number tried; a number whose file exists is passed
            // over for the next one, so an earlier picture is never written over.
            int randNum = rand.nextInt(1000);
            // Names look like "Text On Photo_417.png". If that file exists, 418 is tried next, and
            // so on, so the number can grow past 999.
            File file = new File(filepath, String.format("%s_%d.png", "Text On Photo", randNum));
            while (file.exists()) {
                file = new File(filepath, String.format("%s_%d.png", "Text On Photo", ++randNum));
            }

            try {
                fos = new FileOutputStream(file);

                // PNG is lossless, so Bitmap.compress ignores the quality value 100 for this
                // format.
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

            } catch (Exception e) {
                // A file that could not be written is not registered, and no URI is returned.
                e.printStackTrace();
                savedImageUri = null;
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The capacity of 2 matches the two columns put below. MediaStore refuses a file path
            // (DATA) from apps since Android 10, so the row holds no link to the file.
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.TITLE, "Instant_quotes");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
        }

        return savedImageUri;
    }

    /**
     * Captures the canvas, writes it through saveBitmap, and opens Share_Activity with request
     * code 2, passing the file URI as a string under imageToShare-uri. When savedImageUri is null
     * after the write, a toast is shown instead and nothing opens.
     */
    public void saveImage(View view) {
        screenshotBitmap = captureScreen();
        saveBitmap(screenshotBitmap);
        if (savedImageUri == null) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Imageffect.this, Share_Activity.class);
        intent.putExtra("imageToShare-uri", savedImageUri.toString());
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 10 for CategoryGridView. It is an instance field, initialised before onCreate
     * runs.
     */
    int addTextRequest = 10;

    /**
     * Puts bitmap d on the canvas as a new ImageStickerView, makes it currentSticker and gives it
     * a touch listener for selecting and dragging. The text tool panels are hidden first, since
     * image stickers have no text tools.
     */
    public void addStickerView(Bitmap d) {


        backImageScroll.setVisibility(View.INVISIBLE);
        textModifyLayout.setVisibility(View.INVISIBLE);
        shadowSeekLayout.setVisibility(View.INVISIBLE);
        sizeLayout.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        ImageStickerView imv = new ImageStickerView(getApplicationContext());
        imv.setText("PICK STICKER");
        imv.setTextSize(24);
        imv.setTextColor(Color.RED);
        // The sticker is added as the last child, so it draws above everything added before it.
        rootLayout.addView(imv);
        imv.setImageBitmap(d);
        currentSticker = imv;

        // Every event on the sticker marks stickerSelected, hides the text panels and the other
        // stickers' controls, shows this sticker's controls and brings it to the front. DOWN
        // records the start point and plays the scale pop; MOVE shifts the top and left margins by
        // the offset.
        imv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                stickerSelected = true;

                backImageScroll.setVisibility(View.INVISIBLE);
                patternScroll.setVisibility(View.INVISIBLE);
                textModifyLayout.setVisibility(View.INVISIBLE);
                shadowSeekLayout.setVisibility(View.INVISIBLE);
                sizeLayout.setVisibility(View.INVISIBLE);
                shadowSeekBar.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                sizeSeekBar.setVisibility(View.INVISIBLE);

                currentSticker = (ImageStickerView) view;

                float x, y, distanceY;
                RelativeLayout parentRootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
                // childCount is read from rootLayout and the children are read from
                // parentRootLayout; both are the canvas, so the indices agree. Index 0 is skipped,
                // and childCount - 1 is the last index checked.
                int childCount = rootLayout.getChildCount();
                for (int i = 1; i < childCount; i++) {
                    Object view2 = parentRootLayout.getChildAt(i);
                    if (view2 instanceof ImageStickerView) {
                        ((ImageStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                    } else if (view2 instanceof TextStickerView) {
                        ((TextStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                        stickerSelected = true;
                    }
                }
                currentSticker.setControlItemsHidden(false);
                flagX = true;
                // bringToFront moves the sticker to the end of the child list, so it draws over
                // the other stickers on screen and in the saved picture.
                currentSticker.bringToFront();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point is shared with the text stickers' drag code through the
                        // same two fields.
                        touchStartX = event.getX();

                        touchStartY = event.getY();
                        animateScale(currentSticker, 1.20f, 1.0f);
                        break;
                    case MotionEvent.ACTION_MOVE:

                        x = event.getX();

                        y = event.getY();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        distanceY = y - touchStartY;
                        layoutParams.topMargin = (int) (layoutParams.topMargin + distanceY);

                        // Only the top and left margins change here; the right margin is left
                        // alone, unlike in the add-text listener.
                        layoutParams.leftMargin = (int) (layoutParams.leftMargin + (x - touchStartX));

                        view.setLayoutParams(layoutParams);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Decodes the picked image and shrinks it in 20% steps when both sides exceed the screen by at
     * least 100 px. It then writes the result through saveBitmap and returns that file's URI,
     * which becomes the cropper's input. Every call writes a new PNG into the save folder, whether
     * or not the image was scaled.
     */
    public Uri resizeBackgroundUri(Uri uri) throws FileNotFoundException {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            // The caller then crops the picked URI as it is.
            throw e;
        }

        // The whole image is decoded at full size before any scaling takes place.
        scaledBitmap = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int bitmapWidth = scaledBitmap.getWidth();
        int bitmapHeight = scaledBitmap.getHeight();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        Uri resizedUri;
        // Shrink by 20% steps until the image is close to the screen size
        if (bitmapWidth >= deviceWidth + 100 && bitmapHeight >= deviceHeight + 100) {
            // Portrait images (narrower than tall) shrink until their width drops below the screen
            // width + 100. On a 1080 by 1920 screen, 3000 by 4000 goes to 2400×3200, 1920×2560,
            // 1536×2048, 1228×1638 and 982×1310, then stops because 982 < 1180. The cast to int
            // truncates at each step.
            if (bitmapWidth < bitmapHeight) {
                while (bitmapWidth >= deviceWidth + 100) {
                    bitmapWidth = (int) (bitmapWidth * 0.80);
                    bitmapHeight = (int) (bitmapHeight * 0.80);
                }
                // filter false scales without bilinear filtering and samples the nearest pixels.
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, bitmapWidth, bitmapHeight, false);
                resizedUri = saveBitmap(scaledBitmap);
            } else {
                // Other images shrink until their height drops below the screen height + 100. On
                // the same screen, 4000 by 3000 goes to 3200×2400 and 2560×1920, then stops
                // because 1920 < 2020, so the width can stay well above the screen width.
                while (bitmapHeight >= deviceHeight + 100) {
                    bitmapWidth = (int) (bitmapWidth * 0.80);
                    bitmapHeight = (int) (bitmapHeight * 0.80);
                }
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, bitmapWidth, bitmapHeight, false);
                resizedUri = saveBitmap(scaledBitmap);
            }
        } else {

            // For example, 1000 by 5000 on that screen is written at full size, because its width
            // is already below 1180.
            resizedUri = saveBitmap(scaledBitmap);
        }

        return resizedUri;


    }

    /**
     * Shows a titled message with an OK button whose handler does nothing; an AlertDialog
     * dismisses itself when one of its buttons is tapped. The dialog is built from the context
     * field, so onCreate must have run first.
     */
    public void showNoBackgroundAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Invalid Background");
        builder.setMessage("There is no image selected at the background");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }


    /**
     * Dispatches on request code and result code: 10 with 11 for quote text, 1 with OK for a
     * gallery pick, the cropper's request, 2 with 2 for ImageEditor, and 3 with OK for the sticker
     * picker. The first two branches form one if chain and the rest form a second one, so the
     * second chain is checked even after the first has matched; the distinct request codes keep it
     * to one branch per result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The quote becomes a new text sticker, size 24 and black, with no shadow set. It is made
        // current before it is added to the canvas.
        if (requestCode == addTextRequest && resultCode == 11) {

            String extractedText = data.getStringExtra("categoryData");
            TextStickerView tv = new TextStickerView(getApplicationContext());
            tv.setText(extractedText);
            currentTextView = tv;
            tv.setTextSize(24);
            tv.setTextColor(Color.BLACK);
            rootLayout.addView(tv);
            // This listener has no gesture detector, so a quote sticker does not open
            // EditTextDialog on a double tap. It also hides the image stickers' controls and
            // brings the touched sticker to the front.
            tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    textModifyLayout.setVisibility(View.VISIBLE);
                    currentTextView = (TextStickerView) view;
                    float x, y, distanceY;

                    RelativeLayout parentRootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
                    int childCount = parentRootLayout.getChildCount();
                    // The inclusive bound reaches index childCount. getChildAt returns null for
                    // that index, and null matches neither instanceof test.
                    for (int i = 1; i <= childCount; i++) {
                        Object view2 = parentRootLayout.getChildAt(i);
                        if (view2 instanceof TextStickerView) {
                            ((TextStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                        } else if (view2 instanceof ImageStickerView) {
                            ((ImageStickerView) parentRootLayout.getChildAt(i)).setControlItemsHidden(true);
                        }
                    }

                    currentTextView.setControlItemsHidden(false);
                    currentTextView.bringToFront();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartX = event.getX();

                            touchStartY = event.getY();
                            animateScale(currentTextView, 1.20f, 1.0f);
                            break;
                        case MotionEvent.ACTION_MOVE:

                            x = event.getX();

                            y = event.getY();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                            distanceY = y - touchStartY;
                            // Moves the sticker by its top and left margins only, as the image
                            // sticker listener does.
                            layoutParams.topMargin = (int) (layoutParams.topMargin + distanceY);

                            layoutParams.leftMargin = (int) (layoutParams.leftMargin + (x - touchStartX));

                            view.setLayoutParams(layoutParams);
                            break;
                    }

                    return true;
                }
            });

        } else if (requestCode == pickImageRequest && resultCode == RESULT_OK) {
            // A cancelled pick does nothing.
            Uri pickedUri = data.getData();
            // Picked images are scaled down before cropping, except on Samsung devices
            if (!manufacturer.equals("samsung")) {
                try {
                    pickedUri = resizeBackgroundUri(pickedUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Sends the photo, resized or as picked, to the cropper with guidelines on and a fixed
            // 600:600 ratio, so the result is square like the canvas. CENTER_INSIDE fits the whole
            // photo inside the crop view.
            CropHelper.activity(pickedUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
                    .setAspectRatio(600, 600)
                    .setFixAspectRatio(true)
                    .start(Imageffect.this);
        }
        // On success the cropper's URI becomes the background image, backgroundIndex becomes 0 and
        // the URI is stored in pickedImageUri, so the effect tab then edits the cropped photo.
        if (requestCode == CropHelper.CROP_REQUEST) {
            CropHelper.CropResult result = CropHelper.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri croppedUri = result.getUri();
                // Full screen is requested again through the window's decor view after returning
                // from the cropper.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                backgroundImage.setImageURI(croppedUri);
                backgroundIndex = 0;
                pickedImageUri = croppedUri;


            } else if (resultCode == 204) {
                result.getError();
            }

        } else if (requestCode == editImageRequest && resultCode == 2) {

            // The edited image arrives as a URI string under the key Image. It is shown and
            // recorded as background 48, so the next edit starts from it.
            editorResultUri = Uri.parse(data.getStringExtra("Image"));
            backgroundImage.setImageURI(editorResultUri);
            backgroundIndex = 48;
            editedImageUri = editorResultUri;


        } else if (requestCode == 3 && resultCode == RESULT_OK) {

            // PickSticker returns the sticker's position under pickimage and its category under
            // selectedGrid.
            Bundle extras = data.getExtras();
            pickedImageIndex = extras.getInt("pickimage");

            selectedGrid = extras.getInt("selectedGrid");

            // addStickerView takes decodedBitmap, which every category method fills and which
            // equals loadSticker's result when the category is known. For a category outside 1 to
            // 8 nothing is decoded, so the previous sticker's bitmap is added again, or null if no
            // sticker has been decoded yet.
            loadSticker(pickedImageIndex, selectedGrid);

            addStickerView(decodedBitmap);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Chooses the category method by gridIndex: 1 expression, 2 stickertext, 3 lips, 4 lovely, 5
     * vintage, 6 star, 7 text and 8 magic. Each one decodes a drawable into decodedBitmap, and
     * that bitmap is also stored in stickerBitmap and returned. Any other grid value leaves
     * stickerBitmap unchanged.
     */
    public Bitmap loadSticker(int index, int gridIndex) {
        switch (gridIndex) {
            case 1:
                stickerBitmap = getExpressionBitmap(index);
                break;
            case 2:
                stickerBitmap = getStickerTextBitmap(index);
                break;
            case 3:
                stickerBitmap = getLipsBitmap(index);
                break;
            case 4:
                stickerBitmap = getLovelyBitmap(index);
                break;
            case 5:
                stickerBitmap = getVintageBitmap(index);
                break;
            case 6:
                stickerBitmap = getStarBitmap(index);
                break;
            case 7:
                stickerBitmap = getTextBitmap(index);
                break;
            case 8:
                stickerBitmap = getMagicBitmap(index);
                break;

            default:
                break;
        }
        return stickerBitmap;

    }


    /**
     * Indices 0 to 20 decode text_1 to text_21, one higher than the index. Any other index returns
     * the bitmap decoded last, which is null before the first decode. Each call decodes the
     * drawable again.
     */
    private Bitmap getTextBitmap(int index) {
        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_10);
                break;
            case 10:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_11);
                break;
            case 11:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_12);
                break;
            case 12:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_13);
                break;
            case 13:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_14);
                break;
            case 14:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_15);
                break;
            case 15:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_16);
                break;
            case 16:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_17);
                break;
            case 17:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_18);
                break;
            case 18:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_19);
                break;
            case 19:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_20);
                break;
            case 20:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_21);
                break;

            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 9 decode star_1 to star_10. An index outside that range returns the previous
     * decodedBitmap.
     */
    private Bitmap getStarBitmap(int index) {
        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_10);
                break;


            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 30 load ventage_1 to ventage_31; from index 11 on, case index + 1 holds the
     * drawable. An index out of range returns the last decoded bitmap.
     */
    private Bitmap getVintageBitmap(int index) {
        // For example, index 10 stays 10 and loads ventage_11, index 11 becomes 12 and loads
        // ventage_12, and index 30 becomes 31 and loads ventage_31.
        switch (index < 11 ? index : index + 1) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_10);
                break;
            case 10:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_11);
                break;
            case 12:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_12);
                break;
            case 13:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_13);
                break;
            case 14:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_14);
                break;
            case 15:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_15);
                break;
            case 16:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_16);
                break;
            case 17:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_17);
                break;
            case 18:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_18);
                break;
            case 19:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_19);
                break;
            case 20:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_20);
                break;
            case 21:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_21);
                break;
            case 22:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_22);
                break;
            case 23:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_23);
                break;
            case 24:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_24);
                break;
            case 25:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_25);
                break;
            case 26:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_26);
                break;
            case 27:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_27);
                break;
            case 28:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_28);
                break;
            case 29:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_29);
                break;
            case 30:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_30);
                break;
            case 31:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ventage_31);
                break;


            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 39 decode lovely_1 to lovely_40. Any other index returns the previous
     * decodedBitmap unchanged.
     */
    private Bitmap getLovelyBitmap(int index) {
        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_10);
                break;
            case 10:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_11);
                break;
            case 11:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_12);
                break;
            case 12:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_13);
                break;
            case 13:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_14);
                break;
            case 14:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_15);
                break;
            case 15:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_16);
                break;
            case 16:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_17);
                break;
            case 17:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_18);
                break;
            case 18:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_19);
                break;
            case 19:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_20);
                break;
            case 20:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_21);
                break;
            case 21:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_22);
                break;
            case 22:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_23);
                break;
            case 23:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_24);
                break;
            case 24:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_25);
                break;
            case 25:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_26);
                break;
            case 26:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_27);
                break;
            case 27:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_28);
                break;
            case 28:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_29);
                break;
            case 29:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_30);
                break;
            case 30:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_31);
                break;
            case 31:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_32);
                break;

            case 32:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_33);
                break;
            case 33:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_34);
                break;
            case 34:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_35);
                break;
            case 35:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_36);
                break;
            case 36:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_37);
                break;
            case 37:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_38);
                break;
            case 38:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_39);
                break;
            case 39:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovely_40);
                break;

            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 9 decode lips_1 to lips_10. Any other index returns the previous decodedBitmap.
     */
    private Bitmap getLipsBitmap(int index) {

        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lips_10);
                break;


            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 34 decode stickertext_1 to stickertext_35. Any other index returns the previous
     * decodedBitmap.
     */
    private Bitmap getStickerTextBitmap(int index) {
        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_10);
                break;
            case 10:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_11);
                break;
            case 11:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_12);
                break;
            case 12:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_13);
                break;
            case 13:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_14);
                break;
            case 14:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_15);
                break;
            case 15:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_16);
                break;
            case 16:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_17);
                break;
            case 17:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_18);
                break;
            case 18:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_19);
                break;
            case 19:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_20);
                break;
            case 20:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_21);
                break;
            case 21:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_22);
                break;
            case 22:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_23);
                break;
            case 23:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_24);
                break;
            case 24:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_25);
                break;
            case 25:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_26);
                break;
            case 26:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_27);
                break;
            case 27:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_28);
                break;
            case 28:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_29);
                break;
            case 29:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_30);
                break;
            case 30:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_31);
                break;
            case 31:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_32);
                break;

            case 32:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_33);
                break;
            case 33:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_34);
                break;
            case 34:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickertext_35);
                break;


            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 159 decode magic_1 to magic_160, always the index plus one. Any other index
     * returns the previous decodedBitmap. Unlike most of the category methods, this one is public.
     */
    public Bitmap getMagicBitmap(int index) {

        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_8);
                break;
            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_9);
                break;
            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_10);
                break;
            case 10:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_11);
                break;
            case 11:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_12);
                break;
            case 12:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_13);
                break;
            case 13:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_14);
                break;
            case 14:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_15);
                break;
            case 15:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_16);
                break;
            case 16:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_17);
                break;
            case 17:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_18);
                break;
            case 18:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_19);
                break;
            case 19:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_20);
                break;

            case 20:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_21);
                break;
            case 21:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_22);
                break;
            case 22:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_23);
                break;
            case 23:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_24);
                break;
            case 24:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_25);
                break;
            case 25:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_26);
                break;
            case 26:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_27);
                break;
            case 27:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_28);
                break;
            case 28:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_29);
                break;
            case 29:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_30);
                break;
            case 30:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_31);
                break;

            case 31:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_32);
                break;
            case 32:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_33);
                break;
            case 33:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_34);
                break;
            case 34:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_35);
                break;

            case 35:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_36);
                break;
            case 36:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_37);
                break;
            case 37:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_38);
                break;
            case 38:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_39);
                break;
            case 39:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_40);
                break;

            case 40:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_41);
                break;
            case 41:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_42);
                break;
            case 42:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_43);
                break;
            case 43:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_44);
                break;
            case 44:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_45);
                break;


            case 45:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_46);
                break;
            case 46:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_47);
                break;
            case 47:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_48);
                break;
            case 48:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_49);
                break;
            case 49:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_50);
                break;

            case 50:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_51);
                break;
            case 51:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_52);
                break;
            case 52:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_53);
                break;
            case 53:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_54);
                break;
            case 54:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_55);
                break;

            case 55:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_56);
                break;
            case 56:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_57);
                break;
            case 57:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_58);
                break;
            case 58:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_59);
                break;
            case 59:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_60);
                break;

            case 60:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_61);
                break;
            case 61:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_62);
                break;
            case 62:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_63);
                break;
            case 63:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_64);
                break;
            case 64:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_65);
                break;
            case 65:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_66);
                break;


            case 66:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_67);
                break;
            case 67:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_68);
                break;
            case 68:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_69);
                break;
            case 69:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_70);
                break;
            case 70:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_71);
                break;


            case 71:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_72);
                break;
            case 72:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_73);
                break;
            case 73:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_74);
                break;
            case 74:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_75);
                break;
            case 75:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_76);
                break;


            case 76:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_77);
                break;
            case 77:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_78);
                break;
            case 78:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_79);
                break;
            case 79:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_80);
                break;
            case 80:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_81);
                break;

            case 81:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_82);
                break;
            case 82:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_83);
                break;
            case 83:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_84);
                break;
            case 84:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_85);
                break;

            case 85:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_86);
                break;
            case 86:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_87);
                break;
            case 87:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_88);
                break;
            case 88:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_89);
                break;
            case 89:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_90);
                break;

            case 90:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_91);
                break;
            case 91:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_92);
                break;
            case 92:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_93);
                break;
            case 93:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_94);
                break;

            case 94:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_95);
                break;

            case 95:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_96);
                break;

            case 96:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_97);
                break;
            case 97:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_98);
                break;

            case 98:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_99);
                break;
            case 99:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_100);
                break;

            case 100:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_101);
                break;
            case 101:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_102);
                break;

            case 102:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_103);
                break;
            case 103:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_104);
                break;

            case 104:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_105);
                break;
            case 105:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_106);
                break;

            case 106:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_107);
                break;
            case 107:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_108);
                break;

            case 108:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_109);
                break;
            case 109:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_110);
                break;

            case 110:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_111);
                break;
            case 111:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_112);
                break;

            case 112:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_113);
                break;
            case 113:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_114);
                break;

            case 114:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_115);
                break;
            case 115:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_116);
                break;

            case 116:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_117);
                break;
            case 117:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_118);
                break;

            case 118:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_119);
                break;
            case 119:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_120);
                break;


            case 120:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_121);
                break;
            case 121:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_122);
                break;

            case 122:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_123);
                break;
            case 123:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_124);
                break;

            case 124:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_125);
                break;
            case 125:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_126);
                break;

            case 126:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_127);
                break;
            case 127:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_128);
                break;
            case 128:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_129);
                break;
            case 129:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_130);
                break;


            case 130:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_131);
                break;
            case 131:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_132);
                break;
            case 132:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_133);
                break;
            case 133:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_134);
                break;


            case 134:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_135);
                break;
            case 135:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_136);
                break;
            case 136:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_137);
                break;
            case 137:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_138);
                break;


            case 138:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_139);
                break;
            case 139:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_140);
                break;
            case 140:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_141);
                break;
            case 141:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_142);
                break;


            case 142:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_143);
                break;
            case 143:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_144);
                break;
            case 144:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_145);
                break;
            case 145:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_146);
                break;


            case 146:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_147);
                break;
            case 147:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_148);
                break;
            case 148:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_149);
                break;
            case 149:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_150);
                break;

            case 150:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_151);
                break;
            case 151:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_152);
                break;
            case 152:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_153);
                break;
            case 153:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_154);
                break;

            case 154:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_155);
                break;
            case 155:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_156);
                break;
            case 156:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_157);
                break;
            case 157:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_158);
                break;

            case 158:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_159);
                break;
            case 159:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.magic_160);
                break;

            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Indices 0 to 15 decode expression_1 to expression_16. Any other index returns the previous
     * decodedBitmap. It is public, like getMagicBitmap.
     */
    public Bitmap getExpressionBitmap(int index) {
        switch (index) {
            case 0:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_1);
                break;
            case 1:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_2);
                break;
            case 2:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_3);
                break;
            case 3:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_4);
                break;
            case 4:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_5);
                break;
            case 5:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_6);
                break;
            case 6:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_7);
                break;
            case 7:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_8);
                break;

            case 8:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_9);
                break;

            case 9:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_10);
                break;

            case 10:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_11);
                break;

            case 11:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_12);
                break;
            case 12:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_13);
                break;
            case 13:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_14);
                break;
            case 14:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_15);
                break;
            case 15:
                decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_16);
                break;

            default:
                break;
        }
        return decodedBitmap;
    }

    /**
     * Fills currentTextView's text with a bitmap pattern through setTextShader. pattren1 to
     * pattren8 use dis_1 to dis_8, pattren9 uses dis_10, and pattren10 to pattren19 use dis_11 to
     * dis_20. Each tap decodes the drawable again, and applycolor clears the pattern when a solid
     * colour is chosen.
     */
    public void applyShade(View view) {
        switch (view.getId()) {
            case R.id.pattren1:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_1));
                break;
            case R.id.pattren10:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_11));
                break;
            case R.id.pattren11:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_12));
                break;
            case R.id.pattren12:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_13));
                break;
            case R.id.pattren13:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_14));
                break;
            case R.id.pattren14:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_15));
                break;
            case R.id.pattren15:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_16));
                break;
            case R.id.pattren16:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_17));
                break;
            case R.id.pattren17:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_18));
                break;
            case R.id.pattren18:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_19));
                break;
            case R.id.pattren19:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_20));
                break;
            case R.id.pattren2:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_2));
                break;
            case R.id.pattren3:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_3));
                break;
            case R.id.pattren4:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_4));
                break;
            case R.id.pattren5:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_5));
                break;
            case R.id.pattren6:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_6));
                break;
            case R.id.pattren7:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_7));
                break;
            case R.id.pattren8:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_8));
                break;
            case R.id.pattren9:
                currentTextView.setTextShader(BitmapFactory.decodeResource(getResources(), R.drawable.dis_10));
                break;
            default:
                break;
        }
    }

    /**
     * Frame tab: highlights itself, hides the text panels and toggles backImageScroll, the strip
     * of background choices.
     */
    class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            frameButton.setColorFilter(Color.parseColor("#E91E63"));
            frameLabel.setTextColor(Color.parseColor("#E91E63"));
            effectLabel.setTextColor(Color.BLACK);
            effectButton.setColorFilter(Color.TRANSPARENT);
            addTextButton.setColorFilter(Color.TRANSPARENT);
            addTextLabel.setTextColor(Color.BLACK);
            addTextTab.setBackgroundColor(Color.TRANSPARENT);
            quotesButton.setColorFilter(Color.TRANSPARENT);
            quotesLabel.setTextColor(Color.BLACK);
            quotesTab.setBackgroundColor(Color.TRANSPARENT);
            stickersButton.setColorFilter(Color.TRANSPARENT);
            stickersTab.setBackgroundColor(Color.TRANSPARENT);
            stickersLabel.setTextColor(Color.BLACK);

            textModifyLayout.setVisibility(View.INVISIBLE);
            shadowSeekLayout.setVisibility(View.INVISIBLE);
            sizeLayout.setVisibility(View.INVISIBLE);
            shadowSeekBar.setVisibility(View.INVISIBLE);
            fontScroll.setVisibility(View.INVISIBLE);
            formatLayout.setVisibility(View.INVISIBLE);
            shadowColorScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            sizeSeekBar.setVisibility(View.INVISIBLE);
            patternScroll.setVisibility(View.INVISIBLE);

            // A single-panel toggle; the sticker tint strip is hidden on every tap, whichever way
            // this toggle went.
            if (backImageScroll.getVisibility() == View.INVISIBLE) {
                backImageScroll.setVisibility(View.VISIBLE);
            } else {
                backImageScroll.setVisibility(View.INVISIBLE);
            }
            stickerColorScroll.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Leaves for MainActivity, after an interstitial if one is loaded. The intent replaces its
     * flags with CLEAR_TASK and then adds CLEAR_TOP, and this activity then finishes. The default
     * back behaviour of super is not called.
     */
    @Override
    public void onBackPressed() {


        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // A fresh ad starts loading, then MainActivity is started and this activity
                    // finishes.
                    loadInterstitialAd();

                    Intent i = new Intent(getApplicationContext(),
                            MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                    finish();
                }
            });
        } else {
            // With no loaded ad, the same intent is started and the activity finishes at once.
            Intent i = new Intent(getApplicationContext(),
                    MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    /**
     * Clears the static fields, which would otherwise keep this activity's views reachable after
     * it is destroyed. The instance fields holding views, bitmaps, URIs and the ad are cleared
     * too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        patternScroll = null;
        currentSticker = null;
        stickerColorScroll = null;
        effectButton = null;
        unusedString = null;
        editorResultUri = null;
        scaledBitmap = null;
        decodedBitmap = null;
        adView = null;
        addTextButton = null;
        appTitle = null;
        backImageScroll = null;
        screenshotBitmap = null;
        boldButton = null;
        backgroundImage = null;
        centerAlignButton = null;
        alignLabel = null;
        colorLabel = null;
        fontLabel = null;
        sizeLabel = null;
        shadowLabel = null;
        context = null;
        touchStartX = null;
        touchStartY = null;
        unusedButton = null;
        formatLayout = null;
        frameButton = null;
        cachedBitmap = null;
        editedImageUri = null;
        pickedImageUri = null;
        colorScroll = null;
        fontScroll = null;
        addTextTab = null;
        addTextLabel = null;
        quotesTab = null;
        quotesLabel = null;
        frameTab = null;
        frameLabel = null;
        stickersTab = null;
        stickersLabel = null;
        effectTab = null;
        effectLabel = null;
        saveTab = null;
        leftAlignButton = null;
        textModifyLayout = null;
        manufacturer = null;
        quotesButton = null;
        shadowSeekLayout = null;
        sizeLayout = null;
        rightAlignButton = null;
        rootLayout = null;
        savedImageUri = null;
        unusedUri = null;
        stickerBitmap = null;
        shadowButton = null;
        shadowColorScroll = null;
        shadowSeekBar = null;
        saveButton = null;
        stickersButton = null;
        changeColorButton = null;
        fontButton = null;
        alignButton = null;
        sizeSeekBar = null;
        currentTextView = null;
        sizeButton = null;
        unusedImage = null;
        underlineButton = null;
        interstitialAd = null;
        backgroundUri = null;


    }


}
