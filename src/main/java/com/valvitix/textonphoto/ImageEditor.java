/*
 * Lets the user edit one picture passed in by URI. It decodes the image, may downscale it, and
 * previews it in a square layout with three toggled panels: effects, blur, and a grunge overlay
 * with an opacity slider. Effects and blur each rebuild the preview from originalBitmap, while
 * filterApplied and filteredBitmap let the bar installed by the effects panel blur the filtered
 * image instead. Done draws the square layout into a new bitmap, writes it as a PNG under external
 * storage and returns its file URI with result code 2, while cancel and back only finish. Done,
 * cancel and back first show an interstitial ad when one is loaded, act once it closes and start
 * loading a new ad.
 */
package com.valvitix.textonphoto;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import unnamed.BaseActivity;
import unnamed.BlurUtils;
import unnamed.BrightnessFilter;
import unnamed.ColorOverlayFilter;
import unnamed.ContrastFilter;
import unnamed.CurvePoint;
import unnamed.PhotoFilter;
import unnamed.PixelationFilter;
import unnamed.ToneCurveFilter;
import unnamed.VignetteFilter;

/**
 * The views, bitmaps and flags are fields because the inner listener classes and the public click
 * handlers all read and replace them; previewImage shows whichever of originalBitmap,
 * filteredBitmap or a blurred copy was set last.
 */
public class ImageEditor extends BaseActivity {

    /**
     * Decoded from imageUri and possibly downscaled in onCreate, and only assigned there; blur and
     * every effect start again from this bitmap.
     */
    public Bitmap originalBitmap;
    /**
     * Display size in pixels; the shrink loop compares the image against these values plus 100,
     * and the root layout is sized from screenWidth.
     */
    int screenWidth, screenHeight;
    /**
     * Start as the decoded size, are reduced by the shrink loop, and end as the size of the scaled
     * originalBitmap.
     */
    private int imageWidth, imageHeight;
    ImageView blurImage;
    TextView titleText;
    HorizontalScrollView effectsScroll;
    /**
     * Overlay alpha for setImageAlpha, which takes 0 to 255; 150 is the starting value, and the
     * opacity bar overwrites it on every change so a newly picked grunge image keeps the current
     * opacity.
     */
    int opacityValue = 150;
    SeekBar opacitySeekBar;
    ImageView overlayImage;
    OpacityChangeListener opacityListener = new OpacityChangeListener();
    /**
     * Holds the last snapshot taken by saveImage.
     */
    Bitmap snapshotBitmap;
    int defaultScale = 1;
    boolean modified = false;
    private int blurRadius = 25;
    RelativeLayout rootLayout;
    ImageButton blurButton;

    static {
        // Runs once when the class is initialized, before any instance exists; if the library
        // cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Replaced by each loadInterstitial call; the done, cancel and back handlers show it only when
     * isLoaded reports true.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.image_editor);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        loadInterstitial();

        effectLabel = (TextView) findViewById(R.id.text_1);
        blurLabel = (TextView) findViewById(R.id.text_2);
        overlayLabel = (TextView) findViewById(R.id.text_3);

        titleText = (TextView) findViewById(R.id.edit);
        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative1);
        previewImage = (ImageView) findViewById(R.id.imageView1);
        overlayImage = (ImageView) findViewById(R.id.top);
        blurImage = (ImageView) findViewById(R.id.blurimgae);
        // Width and height both take screenWidth, making the editing area a square as wide as the
        // screen; createSnapshot later captures exactly this area.
        rootLayout.getLayoutParams().width = screenWidth;
        rootLayout.getLayoutParams().height = screenWidth;

        // The caller passes the image URI as a string under the key "Bitmap".
        imageUri = Uri.parse(getIntent().getStringExtra("Bitmap"));

        // The URI is shown at once and is replaced further down by the decoded and possibly scaled
        // bitmap.
        previewImage.setImageURI(imageUri);

        InputStream iStream = null;
        // openInputStream resolves both content and file URIs, and decodeStream then reads the
        // whole image into memory at full size.
        try { iStream = getContentResolver().openInputStream(imageUri); } catch (FileNotFoundException e1) { e1.printStackTrace(); }
        originalBitmap = BitmapFactory.decodeStream(iStream);
        try { iStream.close(); } catch (Exception e1) { e1.printStackTrace(); }
        // The decoded size is copied into the fields here, and the shrink loop below works on
        // these copies before the bitmap is rescaled.
        imageHeight = originalBitmap.getHeight();
        imageWidth = originalBitmap.getWidth();

        // Only images larger than the screen in both directions are shrunk, in 20% steps
        if (imageWidth < (screenWidth + 100) || imageHeight < (screenHeight + 100)) {
        } else if (imageWidth < imageHeight) {
            // Example with a 1080 x 1920 screen and a 3000 x 4000 photo: width goes 3000, 2400,
            // 1920, 1536, 1228, 982 and height 4000, 3200, 2560, 2048, 1638, 1310, each step
            // truncated to int, stopping once width is under 1180, so the bitmap becomes 982 x
            // 1310.
            while ((imageWidth) >= (screenWidth + 100)) {
                imageWidth = (int) (imageWidth * 0.8);
                imageHeight = (int) (imageHeight * 0.8);
            }
            // Passing false turns off bilinear filtering for the resize.
            originalBitmap = Bitmap.createScaledBitmap(this.originalBitmap, imageWidth, imageHeight, false);
        } else {
            // Images at least as wide as tall shrink until the height is under screenHeight + 100;
            // a 5000 x 4000 image on a 1080 x 1920 screen stops at 2048 x 1638.
            while ((imageHeight) >= (screenHeight + 100)) {
                imageWidth = (int) (imageWidth * 0.8);
                imageHeight = (int) (imageHeight * 0.8);
            }
            originalBitmap = Bitmap.createScaledBitmap(this.originalBitmap, imageWidth, imageHeight, false);
        }
        previewImage.setImageBitmap(originalBitmap);
        grungeScroll = (HorizontalScrollView) findViewById(R.id.grunge_Scroll);
        effectsScroll = (HorizontalScrollView) findViewById(R.id.effectsscroll);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity);
        blurSeekBar = (SeekBar) findViewById(R.id.blurbar);
        overlayImage = (ImageView) findViewById(R.id.top);
        effectButton = (ImageButton) findViewById(R.id.Effect);
        blurButton = (ImageButton) findViewById(R.id.Blur);
        overlayButton = (ImageButton) findViewById(R.id.Overlay);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        cancelButton = (ImageButton) findViewById(R.id.cancel);
        doneButton = (ImageButton) findViewById(R.id.done);
        cancelButton.setOnClickListener(new CancelButtonListener());
        doneButton.setOnClickListener(new DoneButtonListener());
        effectButton.setOnClickListener(new EffectsButtonListener());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            overlayImage.setScrollBarFadeDuration(10);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // The alpha comes from the layout's initial progress before the listener is attached;
            // the setProgress call below fires the listener, which sets alpha to opacityValue,
            // when 150 differs from that progress.
            overlayImage.setImageAlpha(opacitySeekBar.getProgress());
        }
        opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
        opacitySeekBar.setVisibility(View.INVISIBLE);
        opacitySeekBar.setProgress(opacityValue);
        overlayButton.setOnClickListener(new OverlayButtonListener());
        blurSeekBar.setVisibility(View.INVISIBLE);
        blurButton.setOnClickListener(new BlurButtonListener());
        // This listener is replaced by EffectSeekListener whenever the Effects panel is opened,
        // and nothing in this class puts it back.
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener());
    }

    /**
     * The drawing-cache copy only supplies the root layout's size; the returned bitmap is a new
     * ARGB_8888 one that the layout draws itself into, so it holds the preview and the overlay at
     * its current alpha, at on-screen size.
     */
    public Bitmap createSnapshot() {
        View v = findViewById(R.id.rootRelative1);
        v.setDrawingCacheEnabled(true);
        Bitmap editedBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(editedBitmap.getWidth(), editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Each call builds a new InterstitialAd with the ad unit id from resources and starts loading
     * it; the ad-close handlers call this again so the next exit can show a loaded ad.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Highlights the Blur tab, hides every other panel and then toggles only the blur bar, so a
     * second tap on Blur hides it again.
     */
    class BlurButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            blurButton.setColorFilter(Color.parseColor("#E91E63"));
            blurLabel.setTextColor(Color.parseColor("#E91E63"));
            effectButton.setColorFilter(Color.BLACK);
            effectLabel.setTextColor(Color.BLACK);
            overlayButton.setColorFilter(Color.BLACK);
            overlayLabel.setTextColor(Color.BLACK);
            titleText.setText("Blur");
            grungeScroll.setVisibility(View.INVISIBLE);
            effectsScroll.setVisibility(View.INVISIBLE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            if (blurSeekBar.getVisibility() == View.INVISIBLE) {
                blurSeekBar.setVisibility(View.VISIBLE);
            } else if (blurSeekBar.getVisibility() == View.VISIBLE) {
                blurSeekBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * When an ad is ready, the save waits until the ad closes so the snapshot is taken afterwards;
     * otherwise it saves at once. Both paths return the saved file URI as a string under "Image"
     * with result code 2, not RESULT_OK.
     */
    class DoneButtonListener implements OnClickListener {

        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The listener is attached right after show and carries the save and finish;
                // closing the ad is the only thing that triggers them in this path.
                interstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitial();
                        // savedUri is read right after saving; it is null when no picture could
                        // be written, and the screen then stays open.
                        saveToGallery(createSnapshot());
                        if (savedUri == null) {
                            Toast.makeText(ImageEditor.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("Image", savedUri.toString());
                        setResult(2, returnIntent);
                        finish();
                    }
                });
            } else {
                saveToGallery(createSnapshot());
                if (savedUri == null) {
                    Toast.makeText(ImageEditor.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("Image", savedUri.toString());
                setResult(2, returnIntent);
                finish();
            }
        }
    }

    /**
     * The grunge strip and the opacity bar are shown and hidden together, keyed on the strip's
     * visibility, while the effects strip and blur bar are always hidden.
     */
    class OverlayButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            overlayButton.setColorFilter(Color.parseColor("#E91E63"));
            overlayLabel.setTextColor(Color.parseColor("#E91E63"));
            blurButton.setColorFilter(Color.BLACK);
            blurLabel.setTextColor(Color.BLACK);
            effectButton.setColorFilter(Color.BLACK);
            effectLabel.setTextColor(Color.BLACK);
            titleText.setText("Overlay");
            effectsScroll.setVisibility(View.INVISIBLE);
            blurSeekBar.setVisibility(View.INVISIBLE);
            if (grungeScroll.getVisibility() == View.INVISIBLE) {
                grungeScroll.setVisibility(View.VISIBLE);
                opacitySeekBar.setVisibility(View.VISIBLE);
            } else {
                opacitySeekBar.setVisibility(View.INVISIBLE);
                grungeScroll.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opening the effects strip also swaps the blur bar's listener to EffectSeekListener, so when
     * the Blur tab later shows the bar again, dragging it blurs the filtered image once an effect
     * has been applied.
     */
    class EffectsButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            effectButton.setColorFilter(Color.parseColor("#E91E63"));
            effectLabel.setTextColor(Color.parseColor("#E91E63"));
            blurButton.setColorFilter(Color.BLACK);
            blurLabel.setTextColor(Color.BLACK);
            overlayButton.setColorFilter(Color.BLACK);
            overlayLabel.setTextColor(Color.BLACK);
            titleText.setText("Effects");
            grungeScroll.setVisibility(View.INVISIBLE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            blurSeekBar.setVisibility(View.INVISIBLE);
            if (effectsScroll.getVisibility() == View.INVISIBLE) {
                effectsScroll.setVisibility(View.VISIBLE);
                blurSeekBar.setOnSeekBarChangeListener(new EffectSeekListener());
            } else {
                effectsScroll.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Reads the radius from blurSeekBar, which is the only bar this listener is attached to.
         * It blurs filteredBitmap when filterApplied is set, so the blur is drawn over the chosen
         * effect; otherwise it blurs originalBitmap.
         */
        class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int radius = blurSeekBar.getProgress();
                if (filterApplied) {
                    previewImage.setImageBitmap(BlurUtils.blur(filteredBitmap, radius));
                } else {
                    previewImage.setImageBitmap(BlurUtils.blur(originalBitmap, radius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        }

    }

    /**
     * Written by saveToGallery and read straight after each call by DoneButtonListener and
     * saveImage, since saveToGallery returns no value.
     */
    Uri savedUri;

    /**
     * Public handler taking any View; each of the fourteen grunge ids loads its matching drawable
     * into the overlay, and any other id leaves the overlay image as it is.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grunge1:
                overlayImage.setImageResource(R.drawable.g_img1);
                break;
            case R.id.grunge2:
                overlayImage.setImageResource(R.drawable.g_img2);
                break;
            case R.id.grunge3:
                overlayImage.setImageResource(R.drawable.g_img3);
                break;
            case R.id.grunge4:
                overlayImage.setImageResource(R.drawable.g_img4);
                break;
            case R.id.grunge5:
                overlayImage.setImageResource(R.drawable.g_img5);
                break;
            case R.id.grunge6:
                overlayImage.setImageResource(R.drawable.g_img6);
                break;
            case R.id.grunge7:
                overlayImage.setImageResource(R.drawable.g_img7);
                break;
            case R.id.grunge8:
                overlayImage.setImageResource(R.drawable.g_img8);
                break;
            case R.id.grunge9:
                overlayImage.setImageResource(R.drawable.g_img9);
                break;
            case R.id.grunge10:
                overlayImage.setImageResource(R.drawable.g_img10);
                break;
            case R.id.grunge11:
                overlayImage.setImageResource(R.drawable.g_img11);
                break;
            case R.id.grunge12:
                overlayImage.setImageResource(R.drawable.g_12);
                break;
            case R.id.grunge13:
                overlayImage.setImageResource(R.drawable.g_13);
                break;
            case R.id.grunge14:
                overlayImage.setImageResource(R.drawable.g_14);
                break;
        }
        // Reapplied after every pick so the new overlay takes the slider's current opacity; ids
        // outside the fourteen cases also reach this line.
        overlayImage.setImageAlpha(opacityValue);
    }

    /**
     * Saves the current snapshot and starts the Imageffect screen with request code 2, passing
     * savedUri as a Parcelable extra under "imageToEffect-uri".
     */
    public void saveImage(View v) {

        snapshotBitmap = createSnapshot();
        saveToGallery(snapshotBitmap);
        editedUri = savedUri;
        Intent intent = new Intent(this, Imageffect.class);
        intent.putExtra("imageToEffect-uri", editedUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Writes bitmap as a PNG into a "Text On Photo" folder at the external storage root and leaves
     * the file's URI in savedUri. A null or recycled bitmap returns at once without changing
     * savedUri.
     */
    public void saveToGallery(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        String imgName = "Text On Photo";
        // When the folder cannot be created, opening the output stream below throws, and the
        // method returns with savedUri set to null.
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/" + imgName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        Random rand = new Random();
        // nextInt(1000) gives the first number tried; a number whose file exists is passed over
        // for the next one, so an earlier picture is never replaced.
        int num = rand.nextInt(1000);
        File saveFile = new File(dirFile, String.format("%s_%d.png", imgName,num));
        // For example, if 417 is drawn and Text On Photo_417.png and Text On Photo_418.png exist,
        // the loop settles on Text On Photo_419.png; stepping like this can take the number past
        // 999.
        while (saveFile.exists()) {
            saveFile = new File(dirFile, String.format("%s_%d.png", imgName, ++num));
        }
        // The loop above leaves a free name, so this only runs if the file appears meanwhile.
        if (saveFile.exists()) {
            if (saveFile.delete()) {
                try {
                    saveFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            try {
                // PNG is lossless, so a quality argument of 100 does not change the output.
                bitmap.compress(CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                // A file that could not be written is not registered, and savedUri is left null.
                e.printStackTrace();
                savedUri = null;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            savedUri = null;
            return;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This block runs once the file is written, so savedUri points at saveFile.
        ContentValues cv = new ContentValues(3);
        cv.put(MediaStore.Images.Media.TITLE, imgName);
        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        savedUri = Uri.fromFile(saveFile.getAbsoluteFile());
        // The URI returned by insert is not kept; callers get the file URI built just above.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
    }

    /**
     * Stores each new progress in opacityValue, so the grunge handler can reapply it to the next
     * overlay, and sets the alpha at once on API 16 and above.
     */
    class OpacityChangeListener implements OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            opacityValue = seekBar.getProgress();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                overlayImage.setImageAlpha(opacityValue);

            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Leaves in sourceBitmap a new, mutable ARGB_8888 bitmap drawn from the preview's drawable,
     * giving each effect a bitmap apart from originalBitmap; resetting the preview also drops any
     * blur or effect that was shown.
     */
    public void copyPreviewToBitmap() {

        // The source is reset to originalBitmap rather than read from the current preview, so each
        // effect starts from the loaded image and effects replace each other instead of stacking.
        previewImage.setImageBitmap(originalBitmap);
        Drawable drawable = previewImage.getDrawable();
        // The copy takes the drawable's intrinsic size, which is that of the possibly downscaled
        // originalBitmap.
        sourceBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sourceBitmap);
        drawable.draw(canvas);
    }

    int filterIndex = 0;

    /**
     * Every case rebuilds sourceBitmap from originalBitmap, runs a PhotoFilter with one sub-filter
     * over it, keeps the result in filteredBitmap and shows it. filterApplied is set before the
     * switch, so even an id with no case sets it.
     */
    public void applyFilter(View v) {
        filterApplied = true;

        switch (v.getId()) {
            case R.id.effect1:
                copyPreviewToBitmap();
                PhotoFilter contrast = new PhotoFilter();
                contrast.addSubFilter(new ContrastFilter(2.3f));
                filteredBitmap = contrast.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;


            case R.id.effect2:
                copyPreviewToBitmap();
                PhotoFilter photoFilters = new PhotoFilter();
                photoFilters.addSubFilter(new ColorOverlayFilter(100, .7f, 0, 1f));
                filteredBitmap = photoFilters.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;


            case R.id.effect3:
                copyPreviewToBitmap();
                PhotoFilter photoFilters1 = new PhotoFilter();
                photoFilters1.addSubFilter(new ColorOverlayFilter(100, .2f, .2f, 0));
                filteredBitmap = photoFilters1.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect4:
                copyPreviewToBitmap();
                PhotoFilter filterBrightness = new PhotoFilter();
                filterBrightness.addSubFilter(new BrightnessFilter(1.2f));
                filteredBitmap = filterBrightness.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect5:
                copyPreviewToBitmap();
                PhotoFilter pixelation = new PhotoFilter();
                pixelation.addSubFilter(new PixelationFilter(30));
                filteredBitmap = pixelation.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect6:
                copyPreviewToBitmap();
                PhotoFilter coldfilter = new PhotoFilter();
                coldfilter.addSubFilter(new ColorOverlayFilter(100, 0, 0.4f, 1));
                filteredBitmap = coldfilter.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect7:
                copyPreviewToBitmap();
                PhotoFilter photoFilters3 = new PhotoFilter();
                photoFilters3.addSubFilter(new ColorOverlayFilter(100, .5f, .5f, .5f));
                filteredBitmap = photoFilters3.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect8:
                copyPreviewToBitmap();
                PhotoFilter photoFilters4 = new PhotoFilter();
                photoFilters4.addSubFilter(new ColorOverlayFilter(100, .1f, 1f, .8f));
                filteredBitmap = photoFilters4.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect9:
                copyPreviewToBitmap();
                PhotoFilter photoFilters5 = new PhotoFilter();
                photoFilters5.addSubFilter(new ColorOverlayFilter(100, .3f, .5f, 0));
                filteredBitmap = photoFilters5.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;


            case R.id.effect10:
                copyPreviewToBitmap();
                PhotoFilter photoFilters6 = new PhotoFilter();
                photoFilters6.addSubFilter(new ColorOverlayFilter(100, .8f, 0, 0.5f));
                filteredBitmap = photoFilters6.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;


            // effect13 below passes the same ColorOverlayFilter arguments as this case, so the two
            // give the same picture.
            case R.id.effect11:
                copyPreviewToBitmap();
                PhotoFilter photoFilters7 = new PhotoFilter();
                photoFilters7.addSubFilter(new ColorOverlayFilter(100, 1f, .5f, 0));
                filteredBitmap = photoFilters7.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect12:
                copyPreviewToBitmap();
                PhotoFilter photoFilters8 = new PhotoFilter();
                photoFilters8.addSubFilter(new ColorOverlayFilter(100, 0, 0, 1));
                filteredBitmap = photoFilters8.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect13:
                copyPreviewToBitmap();
                PhotoFilter photoFilters9 = new PhotoFilter();
                photoFilters9.addSubFilter(new ColorOverlayFilter(100, 1f, .5f, 0));
                filteredBitmap = photoFilters9.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect14:
                copyPreviewToBitmap();
                PhotoFilter photoFilters10 = new PhotoFilter();
                photoFilters10.addSubFilter(new ColorOverlayFilter(100, .3f, 0, .8f));
                filteredBitmap = photoFilters10.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect15:
                copyPreviewToBitmap();
                PhotoFilter photoFilters11 = new PhotoFilter();
                photoFilters11.addSubFilter(new VignetteFilter(getApplicationContext(), 200));
                filteredBitmap = photoFilters11.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;


            case R.id.effect16:
                copyPreviewToBitmap();
                PhotoFilter photoFilters12 = new PhotoFilter();
                // effect16 and effect19 differ only in their middle curve point, 159 here and 200
                // there; both keep the end points at 0 and 255.
                photoFilters12.addSubFilter(new ToneCurveFilter(
                        new CurvePoint[]{
                                new CurvePoint(0, 0),
                                new CurvePoint(100, 159),
                                new CurvePoint(255, 255)
                        },
                        null,
                        null,
                        null
                ));
                filteredBitmap = photoFilters12.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect17:
                copyPreviewToBitmap();
                PhotoFilter photoFilters13 = new PhotoFilter();
                photoFilters13.addSubFilter(new ColorOverlayFilter(100, .8f, 0, 0));
                filteredBitmap = photoFilters13.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;


            case R.id.effect18:
                copyPreviewToBitmap();
                PhotoFilter photoFilters14 = new PhotoFilter();
                photoFilters14.addSubFilter(new ColorOverlayFilter(100, 0, .6f, 0));
                filteredBitmap = photoFilters14.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect19:
                copyPreviewToBitmap();
                PhotoFilter photoFilters15 = new PhotoFilter();
                photoFilters15.addSubFilter(new ToneCurveFilter(
                        new CurvePoint[]{
                                new CurvePoint(0, 0),
                                new CurvePoint(100, 200),
                                new CurvePoint(255, 255)
                        },
                        null,
                        null,
                        null
                ));
                filteredBitmap = photoFilters15.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

            case R.id.effect20:
                copyPreviewToBitmap();
                PhotoFilter contrast1 = new PhotoFilter();
                contrast1.addSubFilter(new ContrastFilter(4.3f));
                filteredBitmap = contrast1.apply(sourceBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                break;

        }

    }

    /**
     * Back finishes without calling setResult, so the caller gets RESULT_CANCELED; when an ad is
     * ready, finishing waits until the ad closes.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitial();
                    finish();
                }
            });
        } else finish();
    }

    /**
     * Blurs originalBitmap each time the bar moves, so the blur replaces any effect in the preview
     * instead of adding to it; blurRadius keeps the last radius.
     */
    class BlurSeekListener implements OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int radius = blurSeekBar.getProgress();
            blurRadius = radius;
            previewImage.setImageBitmap(BlurUtils.blur(originalBitmap, radius));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    /**
     * Leaves without saving or setting a result, and waits for a loaded ad to close first, the
     * same way back does.
     */
    class CancelButtonListener implements OnClickListener {

        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitial();
                        finish();

                    }
                });
            } else finish();
        }

    }

    Bitmap cachedBitmap;

    /**
     * Set to true by applyFilter and never reset to false in this class; EffectSeekListener uses
     * it to pick filteredBitmap over originalBitmap.
     */
    boolean filterApplied;
    HorizontalScrollView grungeScroll;

    ImageView previewImage;
    Uri imageUri;
    /**
     * Drops the activity's references to views, bitmaps and URIs after super.onDestroy; no bitmap
     * is recycled here, and the garbage collector reclaims them once nothing else holds them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        originalBitmap = null;
        titleText = null;
        effectsScroll = null;
        opacitySeekBar = null;
        opacityListener = null;
        snapshotBitmap = null;
        blurButton = null;
        cancelButton = null;
        context = null;
        doneButton = null;
        effectButton = null;
        pendingUri = null;
        overlayButton = null;
        grungeScroll = null;
        overlayImage = null;
        extraButton = null;
        label = null;
        previewImage = null;
        blurImage = null;
        imageUri = null;
        sourceBitmap = null;
        spareBitmap = null;
        pendingBitmap = null;
        filteredBitmap = null;
        progressDialog = null;
        rootLayout = null;
        savedUri = null;
        editedUri = null;
        spareButton = null;
        blurSeekBar = null;
        effectLabel = null;
        blurLabel = null;
        overlayLabel = null;
        cachedBitmap = null;


    }

    ImageButton effectButton;
    Uri pendingUri;
    ImageButton overlayButton;
    ImageButton extraButton;
    TextView effectLabel, blurLabel, overlayLabel;
    Context context;
    ImageButton cancelButton;
    ImageButton doneButton;
    ImageButton spareButton;
    /**
     * sourceBitmap is rebuilt by copyPreviewToBitmap before every effect, and filteredBitmap keeps
     * the last effect's output for EffectSeekListener.
     */
    Bitmap sourceBitmap;
    Bitmap spareBitmap;
    Bitmap pendingBitmap;
    Bitmap filteredBitmap;
    ProgressDialog progressDialog;
    String label;
    /**
     * Shared by two listeners in turn: BlurSeekListener from onCreate, then EffectSeekListener
     * from the first time the Effects panel is opened.
     */
    SeekBar blurSeekBar;
    Uri editedUri;

}
