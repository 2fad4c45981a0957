/*
 * Shows sticker thumbnails in a grid, one category at a time, and returns the tapped sticker to
 * the activity that started this one. Each category is a static array of drawable ids. Switching
 * category swaps in a new StickerGridAdapter over that array and records a numeric code in
 * selectedGrid. A tap on a grid cell puts the cell position and that code into the result intent
 * and finishes, so the pair names one cell of one category. A banner ad is also loaded, and an
 * interstitial is shown on back press if it is ready.
 */
package com.valvitix.textonphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import unnamed.BaseActivity;
import unnamed.StickerGridAdapter;

public class PickSticker extends BaseActivity implements OnClickListener {
	GridView gridView;
	StickerGridAdapter stickerAdapter;
	Context context;
	HorizontalScrollView categoriesScroll;
	/**
	 * Only the magic button's listener writes this here, setting it to true; being static, it
	 * outlives this activity instance and is readable from other classes.
	 */
	public static boolean magicMode;
	private InterstitialAd interstitialAd;
    /**
     * Category code 1, and the array the grid opens on. Array order fixes which position is sent
     * back for each sticker, so reordering entries changes what a returned position means.
     */
    public static int[] expressionIds = { R.drawable.expression_1,
            R.drawable.expression_2, R.drawable.expression_3,
            R.drawable.expression_4, R.drawable.expression_5,
            R.drawable.expression_6, R.drawable.expression_7,
            R.drawable.expression_8, R.drawable.expression_9,
            R.drawable.expression_10, R.drawable.expression_11,
            R.drawable.expression_12, R.drawable.expression_13,
            R.drawable.expression_14, R.drawable.expression_15,
            R.drawable.expression_16 };
	/**
	 * Category code 2, with 35 entries, shown by the Lettermagic button.
	 */
	public static int[] letterMagicIds = { R.drawable.stickertext_1,
			R.drawable.stickertext_2, R.drawable.stickertext_3,
			R.drawable.stickertext_4, R.drawable.stickertext_5,
			R.drawable.stickertext_6, R.drawable.stickertext_7,
			R.drawable.stickertext_8, R.drawable.stickertext_9,
			R.drawable.stickertext_10, R.drawable.stickertext_11,
			R.drawable.stickertext_12, R.drawable.stickertext_13,
			R.drawable.stickertext_14, R.drawable.stickertext_15,
			R.drawable.stickertext_16, R.drawable.stickertext_17,
			R.drawable.stickertext_18, R.drawable.stickertext_19,
			R.drawable.stickertext_20, R.drawable.stickertext_21,
			R.drawable.stickertext_22, R.drawable.stickertext_23,
			R.drawable.stickertext_24, R.drawable.stickertext_25,
			R.drawable.stickertext_26, R.drawable.stickertext_27,
			R.drawable.stickertext_28, R.drawable.stickertext_29,
			R.drawable.stickertext_30, R.drawable.stickertext_31,
			R.drawable.stickertext_32, R.drawable.stickertext_33,
			R.drawable.stickertext_34, R.drawable.stickertext_35 };
	/**
	 * Category code 3, with 10 entries, shown by the LipStyles button.
	 */
	public static int[] lipStyleIds = { R.drawable.lips_1, R.drawable.lips_2,
			R.drawable.lips_3, R.drawable.lips_4, R.drawable.lips_5,
			R.drawable.lips_6, R.drawable.lips_7, R.drawable.lips_8,
			R.drawable.lips_9, R.drawable.lips_10 };
	/**
	 * Category code 4, with 40 entries, shown by the Love button.
	 */
	public static int[] loveIds = { R.drawable.lovely_1, R.drawable.lovely_2,
			R.drawable.lovely_3, R.drawable.lovely_4, R.drawable.lovely_5,
			R.drawable.lovely_6, R.drawable.lovely_7, R.drawable.lovely_8,
			R.drawable.lovely_9, R.drawable.lovely_10, R.drawable.lovely_11,
			R.drawable.lovely_12, R.drawable.lovely_13, R.drawable.lovely_14,
			R.drawable.lovely_15, R.drawable.lovely_16, R.drawable.lovely_17,
			R.drawable.lovely_18, R.drawable.lovely_19, R.drawable.lovely_20,
			R.drawable.lovely_21, R.drawable.lovely_22, R.drawable.lovely_23,
			R.drawable.lovely_24, R.drawable.lovely_25, R.drawable.lovely_26,
			R.drawable.lovely_27, R.drawable.lovely_28, R.drawable.lovely_29,
			R.drawable.lovely_30, R.drawable.lovely_31, R.drawable.lovely_32,
			R.drawable.lovely_33, R.drawable.lovely_34, R.drawable.lovely_35,
			R.drawable.lovely_36, R.drawable.lovely_37, R.drawable.lovely_38,
			R.drawable.lovely_39, R.drawable.lovely_40 };
	/**
	 * Category code 5, with 31 entries; the MadFace button shows this array.
	 */
	public static int[] vintageIds = { 
			R.drawable.ventage_1, R.drawable.ventage_2, R.drawable.ventage_3,
			R.drawable.ventage_4, R.drawable.ventage_5, R.drawable.ventage_6,
			R.drawable.ventage_7, R.drawable.ventage_8, R.drawable.ventage_9,
			R.drawable.ventage_10, R.drawable.ventage_11, R.drawable.ventage_12,
			R.drawable.ventage_13, R.drawable.ventage_14, R.drawable.ventage_15,
			R.drawable.ventage_16, R.drawable.ventage_17, R.drawable.ventage_18,
			R.drawable.ventage_19, R.drawable.ventage_20, R.drawable.ventage_21,
			R.drawable.ventage_22, R.drawable.ventage_23, R.drawable.ventage_24,
			R.drawable.ventage_25, R.drawable.ventage_26, R.drawable.ventage_27,
			R.drawable.ventage_28, R.drawable.ventage_29, R.drawable.ventage_30,
			R.drawable.ventage_31
			};
	/**
	 * Category code 8, with 160 entries; reached only through the magic button's listener, not the
	 * category bar handled in onClick.
	 */
	public static int[] magicIds = {
		R.drawable.magic_1,R.drawable.magic_2,R.drawable.magic_3,R.drawable.magic_4,R.drawable.magic_5,
		R.drawable.magic_6,R.drawable.magic_7,R.drawable.magic_8,R.drawable.magic_9,R.drawable.magic_10,
		R.drawable.magic_11,R.drawable.magic_12,R.drawable.magic_13,R.drawable.magic_14,R.drawable.magic_15,
		R.drawable.magic_16,R.drawable.magic_17,R.drawable.magic_18,R.drawable.magic_19,R.drawable.magic_20,
		R.drawable.magic_21,R.drawable.magic_22,R.drawable.magic_23,R.drawable.magic_24,R.drawable.magic_25,
		R.drawable.magic_26,R.drawable.magic_27,R.drawable.magic_28,R.drawable.magic_29,R.drawable.magic_30,
		R.drawable.magic_31,R.drawable.magic_32,R.drawable.magic_33,R.drawable.magic_34,R.drawable.magic_35,
		R.drawable.magic_36,R.drawable.magic_37,R.drawable.magic_38,R.drawable.magic_39,R.drawable.magic_40,
		R.drawable.magic_41,R.drawable.magic_42,R.drawable.magic_43,R.drawable.magic_44,R.drawable.magic_45,
		R.drawable.magic_46,R.drawable.magic_47,R.drawable.magic_48,R.drawable.magic_49,R.drawable.magic_50,
		R.drawable.magic_51,R.drawable.magic_52,R.drawable.magic_53,R.drawable.magic_54,R.drawable.magic_55,
		R.drawable.magic_56,R.drawable.magic_57,R.drawable.magic_58,R.drawable.magic_59,R.drawable.magic_60,
		R.drawable.magic_61,R.drawable.magic_62,R.drawable.magic_63,R.drawable.magic_64,R.drawable.magic_65,
		R.drawable.magic_66,R.drawable.magic_67,R.drawable.magic_68,R.drawable.magic_69,R.drawable.magic_70,
		R.drawable.magic_71,R.drawable.magic_72,R.drawable.magic_73,R.drawable.magic_74,R.drawable.magic_75,
		R.drawable.magic_76,R.drawable.magic_77,R.drawable.magic_78,R.drawable.magic_79,R.drawable.magic_80,
		R.drawable.magic_81,R.drawable.magic_82,R.drawable.magic_83,R.drawable.magic_84,R.drawable.magic_85,
		R.drawable.magic_86,R.drawable.magic_87,R.drawable.magic_88,R.drawable.magic_89,R.drawable.magic_90,
		R.drawable.magic_91,R.drawable.magic_92,R.drawable.magic_93,R.drawable.magic_94,R.drawable.magic_95,
		R.drawable.magic_96,R.drawable.magic_97,R.drawable.magic_98,R.drawable.magic_99,R.drawable.magic_100,
		R.drawable.magic_101,R.drawable.magic_102,R.drawable.magic_103,R.drawable.magic_104,R.drawable.magic_105,
		R.drawable.magic_106,R.drawable.magic_107,R.drawable.magic_108,R.drawable.magic_109,R.drawable.magic_110,
		R.drawable.magic_111,R.drawable.magic_112,R.drawable.magic_113,R.drawable.magic_114,R.drawable.magic_115,
		R.drawable.magic_116,R.drawable.magic_117,R.drawable.magic_118,R.drawable.magic_119,R.drawable.magic_120,
		R.drawable.magic_121,R.drawable.magic_122,R.drawable.magic_123,R.drawable.magic_124,R.drawable.magic_125,
		R.drawable.magic_126,R.drawable.magic_127,R.drawable.magic_128,R.drawable.magic_129,R.drawable.magic_130,
		R.drawable.magic_131,R.drawable.magic_132,R.drawable.magic_133,R.drawable.magic_134,R.drawable.magic_135,
		R.drawable.magic_136,R.drawable.magic_137,R.drawable.magic_138,R.drawable.magic_139,R.drawable.magic_140,
		R.drawable.magic_141,R.drawable.magic_142,R.drawable.magic_143,R.drawable.magic_144,R.drawable.magic_145,
		R.drawable.magic_146,R.drawable.magic_147,R.drawable.magic_148,R.drawable.magic_149,R.drawable.magic_150,
		R.drawable.magic_151, R.drawable.magic_152,R.drawable.magic_153,R.drawable.magic_154,R.drawable.magic_155,
		R.drawable.magic_156,R.drawable.magic_157,R.drawable.magic_158,R.drawable.magic_159,R.drawable.magic_160
	};
	/**
	 * Category code 6, with 10 entries, shown by the StarEmoji button.
	 */
	public static int[] starIds = { R.drawable.star_1, R.drawable.star_2,
			R.drawable.star_3, R.drawable.star_4, R.drawable.star_5,
			R.drawable.star_6, R.drawable.star_7, R.drawable.star_8,
			R.drawable.star_9, R.drawable.star_10 };
	/**
	 * Category code 7, with 21 entries, shown by the StylishText button.
	 */
	public static int[] stylishTextIds = { R.drawable.text_1, R.drawable.text_2,
			R.drawable.text_3, R.drawable.text_4, R.drawable.text_5,
			R.drawable.text_6, R.drawable.text_7, R.drawable.text_8,
			R.drawable.text_9, R.drawable.text_10, R.drawable.text_11,
			R.drawable.text_12, R.drawable.text_13, R.drawable.text_14,
			R.drawable.text_15, R.drawable.text_16, R.drawable.text_17,
			R.drawable.text_18, R.drawable.text_19, R.drawable.text_20,
			R.drawable.text_21 };
	/**
	 * Made visible by the magic button's listener.
	 */
	View magicView;
	/**
	 * Code of the category now in the grid, from 1 to 8, copied into the result on a tap; starts
	 * at 1 to match the expression adapter set in onCreate.
	 */
	int selectedGrid = 1;
	Button expressionButton, letterMagicButton, lipStylesButton, loveButton,
			madFaceButton, starEmojiButton, stylishTextButton, resetButton,
			magicButton;

	/**
	 * Inflates the layout, starts both ad requests, binds the buttons and grid, and opens on the
	 * expression category. Only the reset, magic and grid listeners are attached in this method.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before Jelly Bean the fullscreen flag is set through setFlags, ahead of inflating the
		// layout.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.activity_pick_sticker);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The view with id adView must be a NativeExpressAdView, or this cast throws
		// ClassCastException.
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Starts the interstitial load early so it can be ready by the time back is pressed;
		// onBackPressed needs interstitialAd to be non-null.
		loadInterstitialAd();
		context = this;
		categoriesScroll = (HorizontalScrollView) findViewById(R.id.stickers_categaries);
		resetButton = (Button) findViewById(R.id.title);
		magicButton = (Button) findViewById(R.id.title1);
		expressionButton = (Button) findViewById(R.id.Expression);
		letterMagicButton = (Button) findViewById(R.id.Lettermagic);
		lipStylesButton = (Button) findViewById(R.id.LipStyles);
		loveButton = (Button) findViewById(R.id.Love);
		madFaceButton = (Button) findViewById(R.id.MadFace);
		starEmojiButton = (Button) findViewById(R.id.StarEmoji);
		stylishTextButton = (Button) findViewById(R.id.StylishText);
		magicView = findViewById(R.id.view);
		gridView = (GridView) findViewById(R.id.gridView);

		// Matches selectedGrid's starting value of 1, so a tap before any category change returns
		// code 1.
		stickerAdapter = new StickerGridAdapter(this, expressionIds);
		gridView.setAdapter(stickerAdapter);
		gridView.setOnItemClickListener(new StickerItemClickListener());
		resetButton.setOnClickListener(new ResetClickListener());
		magicButton.setOnClickListener(new MagicClickListener());
	}

	/**
	 * Dispatches on view id for the seven category buttons. Each case highlights its own button,
	 * sets the other six to color 0 (fully transparent), installs a fresh adapter over its array
	 * and sets selectedGrid. An unknown id reaches default and changes nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Here the adapter is set before the highlight, while other cases do the reverse; the two
		// steps touch separate views, so their order has no effect.
		case R.id.Expression:
			gridView.setAdapter(new StickerGridAdapter(this, expressionIds));
			selectedGrid = 1;
			expressionButton.setBackgroundColor(Color.parseColor("#af444444"));
			letterMagicButton.setBackgroundColor(0);
			lipStylesButton.setBackgroundColor(0);
			loveButton.setBackgroundColor(0);
			madFaceButton.setBackgroundColor(0);
			starEmojiButton.setBackgroundColor(0);
			stylishTextButton.setBackgroundColor(0);
			break;
		case R.id.Lettermagic:
			expressionButton.setBackgroundColor(0);
			letterMagicButton.setBackgroundColor(Color.parseColor("#af444444"));
			lipStylesButton.setBackgroundColor(0);
			loveButton.setBackgroundColor(0);
			madFaceButton.setBackgroundColor(0);
			starEmojiButton.setBackgroundColor(0);
			stylishTextButton.setBackgroundColor(0);
			gridView.setAdapter(new StickerGridAdapter(this, letterMagicIds));
			selectedGrid = 2;

			break;
		case R.id.LipStyles:
			expressionButton.setBackgroundColor(0);
			letterMagicButton.setBackgroundColor(0);
			lipStylesButton.setBackgroundColor(Color.parseColor("#af444444"));
			loveButton.setBackgroundColor(0);
			madFaceButton.setBackgroundColor(0);
			starEmojiButton.setBackgroundColor(0);
			stylishTextButton.setBackgroundColor(0);
			gridView.setAdapter(new StickerGridAdapter(this, lipStyleIds));
			selectedGrid = 3;
			break;
		case R.id.Love:
			expressionButton.setBackgroundColor(0);
			letterMagicButton.setBackgroundColor(0);
			lipStylesButton.setBackgroundColor(0);
			loveButton.setBackgroundColor(Color.parseColor("#af444444"));
			madFaceButton.setBackgroundColor(0);
			starEmojiButton.setBackgroundColor(0);
			stylishTextButton.setBackgroundColor(0);
			gridView.setAdapter(new StickerGridAdapter(this, loveIds));
			selectedGrid = 4;
			break;
		// The MadFace button pairs with vintageIds, so code 5 means a position in vintageIds.
		case R.id.MadFace:
			expressionButton.setBackgroundColor(0);
			letterMagicButton.setBackgroundColor(0);
			lipStylesButton.setBackgroundColor(0);
			loveButton.setBackgroundColor(0);
			madFaceButton.setBackgroundColor(Color.parseColor("#af444444"));
			starEmojiButton.setBackgroundColor(0);
			stylishTextButton.setBackgroundColor(0);
			gridView.setAdapter(new StickerGridAdapter(this, vintageIds));
			selectedGrid = 5;
			break;
		case R.id.StarEmoji:
			expressionButton.setBackgroundColor(0);
			letterMagicButton.setBackgroundColor(0);
			lipStylesButton.setBackgroundColor(0);
			loveButton.setBackgroundColor(0);
			madFaceButton.setBackgroundColor(0);
			starEmojiButton.setBackgroundColor(Color.parseColor("#af444444"));
			stylishTextButton.setBackgroundColor(0);
			gridView.setAdapter(new StickerGridAdapter(this, starIds));
			selectedGrid = 6;
			break;
		case R.id.StylishText:
			expressionButton.setBackgroundColor(0);
			letterMagicButton.setBackgroundColor(0);
			lipStylesButton.setBackgroundColor(0);
			loveButton.setBackgroundColor(0);
			madFaceButton.setBackgroundColor(0);
			starEmojiButton.setBackgroundColor(0);
			stylishTextButton.setBackgroundColor(Color.parseColor("#af444444"));
			gridView.setAdapter(new StickerGridAdapter(this, stylishTextIds));
			selectedGrid = 7;
			break;

		default:
			break;
		}
	}

	/**
	 * Switches to the magic category: hides the category bar and Imageffect's static
	 * stickerColorScroll, shows magicView and sets magicMode. Imageffect.stickerColorScroll must
	 * already be assigned, or the last line throws NullPointerException.
	 */
	class MagicClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			magicMode = true;
			categoriesScroll.setVisibility(HorizontalScrollView.INVISIBLE);
			// The clicked view is passed along, but showMagicCategory does not read it.
			showMagicCategory(v);
			 magicView.setVisibility(View.VISIBLE);
			Imageffect.stickerColorScroll.setVisibility(HorizontalScrollView.INVISIBLE);
		}
		
	}

	/**
	 * Makes the category bar and Imageffect's stickerColorScroll visible again and returns to the
	 * expression category; magicMode and magicView keep the values the magic listener gave them.
	 */
	class ResetClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			categoriesScroll.setVisibility(HorizontalScrollView.VISIBLE);
			showExpressionCategory();
			Imageffect.stickerColorScroll.setVisibility(HorizontalScrollView.VISIBLE);
		}
	}

	// Returns the picked sticker position and its category to the caller.
	class StickerItemClickListener implements OnItemClickListener {

		/**
		 * The position is the tapped cell's adapter position; together with selectedGrid it tells
		 * the caller which category and cell were picked, for example the third cell of the Love
		 * category gives pickimage 2 and selectedGrid 4.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			System.out.println("pickimage:- "+position);
			Intent returnIntent = new Intent();
			returnIntent.putExtra("pickimage", position);
			returnIntent.putExtra("selectedGrid", selectedGrid);
			// RESULT_OK together with finish() hands these extras to the starting activity; no
			// interstitial is shown on this path.
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	};
	/**
	 * Replaces interstitialAd with a new instance and starts loading it, with the ad unit id read
	 * from string resource full. Called from onCreate and again when a shown ad is closed.
	 */
	public void loadInterstitialAd() {
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.full));
		AdRequest adRequest = new AdRequest.Builder().build();
		this.interstitialAd.loadAd(adRequest);
	}
	/**
	 * Installs the magic array with code 8; the category button highlights are left as they were.
	 */
	public void showMagicCategory(View v){
		gridView.setAdapter(new StickerGridAdapter(this, magicIds));
		selectedGrid = 8;
	}
	/**
	 * Same effect as the Expression case of onClick, used by the reset listener to return to the
	 * default category.
	 */
	public void showExpressionCategory(){
		expressionButton.setBackgroundColor(Color.parseColor("#af444444"));
		letterMagicButton.setBackgroundColor(0);
		lipStylesButton.setBackgroundColor(0);
		loveButton.setBackgroundColor(0);
		madFaceButton.setBackgroundColor(0);
		starEmojiButton.setBackgroundColor(0);
		stylishTextButton.setBackgroundColor(0);
		gridView.setAdapter(new StickerGridAdapter(this, expressionIds));
		selectedGrid = 1;
	}
	/**
	 * If the interstitial has loaded, shows it and waits for it to close before finishing;
	 * otherwise finishes at once. setResult is not called on this path, so the caller receives
	 * RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
			// The listener is attached after show() and still receives the close, because that
			// event only fires later, when the user dismisses the ad.
			this.interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {
					super.onAdClosed();
					loadInterstitialAd();
					finish();
				}
			});
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
