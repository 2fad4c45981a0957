/*
 * Holds app-wide settings as public static fields: the display title, the promoted-app listing,
 * text styling defaults, and the policy, share and developer addresses. None of them is final, so
 * any class can reassign them and every reader then sees the new value. The three listing arrays
 * hold 39 entries each and line up by index, so one position selects a title, its thumbnail
 * drawable and its store page together. shareUrl and shareMessage are computed once, when the
 * class is first loaded, and do not follow later changes to the values they were built from.
 */
package unnamed;

import android.graphics.Color;

import com.valvitix.textonphoto.PreferenceManager;
import com.valvitix.textonphoto.R;

public class AppConstants {
	
	public static String defaultTitle="Text On Photo";
	/**
	 * Each title contains a \n so it renders on two lines, and a few end with a trailing space
	 * that shows in the text. Index 0 pairs with images0 and the first store page, index 1 with
	 * images1 and the second, and so on up to index 38. Adding or removing a title without the
	 * matching entries in the other two arrays shifts every later pairing.
	 */
	public static String[] collageTitles={"Examplestudio-Pic \nCollage & Editor","Name On \nAnniversary Pics","Name On \nBirtday Card","Name On \nBeach Pics","Name On \nGoodMorning Pics","Name On \nGetWellSoon Pic","Name On \nFriendship Pics","Name On \nDoll Pics","Name on \n3d Anniversary Cake","Name On \n3d Birthday Cake",
	                                      "3d Name On \nAnniversary Cake ","Name On \nAttitude Pics","Name On \nIMissYou Pics","Name On \nAlphabet Pics","Name On \nCouple Pics","Name On \nDayWishes Pics","Pip Mag \nPhoto Editor","3d Name on \nBirthday Cake",
	                                      "Photo On\nBirthday Cake","Photo On\nCake Frame","Birthday Photo \nOn Cake","Happy Birthday \nPip Camera","Birthday \nPip Frames","BirthDay \nPhoto Editor","3d BirthDay \nPhoto Frame","Happy BirthDay \nPhoto Frame","BirthDay \nFrames",
	                                      "BirthDay Photo\nFrame Wishes","Happy BirthDay \nFrames","BirthDay \nGreetings Card","BirthDay Cake\nPhoto Frames","Cute Girls \nPhoto Collage","Love Photo \nCollage",
	                                      "Photo Collage \nFrames","Creative Photo \nCollage","Photo Art \nFrame","Birthday Collage","Happy Birthday \nPhoto Collage","Birthday Photo \nPoster Collage"};
	
	/**
	 * Drawable resource ids images0 through images38, in order, so the number in each name equals
	 * its array index.
	 */
	public static int[] collageImages={ R.drawable.images0,R.drawable.images1,R.drawable.images2,R.drawable.images3,R.drawable.images4,R.drawable.images5,
		                                R.drawable.images6,R.drawable.images7,R.drawable.images8,R.drawable.images9,
		                                R.drawable.images10,R.drawable.images11,R.drawable.images12,R.drawable.images13,R.drawable.images14,R.drawable.images15,
		                                R.drawable.images16,R.drawable.images17,R.drawable.images18,R.drawable.images19,R.drawable.images20,R.drawable.images21,R.drawable.images22,
		                                R.drawable.images23,R.drawable.images24,R.drawable.images25,R.drawable.images26,R.drawable.images27,R.drawable.images28,R.drawable.images29,
		                                R.drawable.images30,R.drawable.images31,R.drawable.images32,R.drawable.images33,R.drawable.images34,R.drawable.images35,R.drawable.images36,
		                                R.drawable.images37,R.drawable.images38};
	
	/**
	 * Store pages in the same order as the titles, and the package name at the end of each matches
	 * its title. For example, the second title, Name On Anniversary Pics, pairs with the second
	 * page.
	 */
	public static  String[] storeLinks={"https://play.google.com/store/apps/details?id=com.examplestudio.examplestudiopiccollageandeditor","https://play.google.com/store/apps/details?id=com.examplestudio.nameonanniversarypics","https://play.google.com/store/apps/details?id=com.examplestudio.nameonbirthdaycard","https://play.google.com/store/apps/details?id=com.examplestudio.nameonbeachpics","https://play.google.com/store/apps/details?id=com.examplestudio.nameongoodmorningpics",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.nameongetwellsoonpics","https://play.google.com/store/apps/details?id=com.examplestudio.nameonfriendshippics","https://play.google.com/store/apps/details?id=com.examplestudio.nameondollpics",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.nameon3danniversarycake","https://play.google.com/store/apps/details?id=com.examplestudio.nameon3dbirthdaycake","https://play.google.com/store/apps/details?id=com.examplestudio.threednameonanniversarycake","https://play.google.com/store/apps/details?id=com.examplestudio.nameonattiudepics",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.nameonimissyoupics","https://play.google.com/store/apps/details?id=com.examplestudio.nameonalphabetpics","https://play.google.com/store/apps/details?id=com.examplestudio.nameoncouplepics","https://play.google.com/store/apps/details?id=com.examplestudio.nameondaywishespics",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.pipmagphotoeditor","https://play.google.com/store/apps/details?id=com.examplestudio.threednameonbirthdaycake","https://play.google.com/store/apps/details?id=com.examplegreetings.photoonbirthdaycake","https://play.google.com/store/apps/details?id=com.examplegreetings.photoonbirthdaycakeframe",
	                                   "https://play.google.com/store/apps/details?id=com.examplegreetings.birthdayphotooncake","https://play.google.com/store/apps/details?id=com.examplegreetings.happybirthdaypipcamera",
	                                   "https://play.google.com/store/apps/details?id=com.examplegreetings.birthdaypipframes","https://play.google.com/store/apps/details?id=com.examplegreetings.birthdayphotoeditor",
	                                   "https://play.google.com/store/apps/details?id=example.greetings.threedbirthdayphotoframe","https://play.google.com/store/apps/details?id=com.examplegreetings.happybirthdayphotoframe",
	                                   "https://play.google.com/store/apps/details?id=example.greetings.birthdayframes","https://play.google.com/store/apps/details?id=example.greetings.birthdayphotoframewishes",
	                                   "https://play.google.com/store/apps/details?id=example.greetings.happybirthdayframes","https://play.google.com/store/apps/details?id=example.greetings.birthdaygreetingcard",
	                                   "https://play.google.com/store/apps/details?id=example.greetings.birthdaycakephotoframes","https://play.google.com/store/apps/details?id=com.examplestudio.cutegirlsphotocollage",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.lovephotocollage","https://play.google.com/store/apps/details?id=com.examplestudio.photocollageframes",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.creativephotocollage","https://play.google.com/store/apps/details?id=com.examplestudio.photoartframe",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.birthdaycollage","https://play.google.com/store/apps/details?id=com.examplestudio.happybirthdayphotocollage",
	                                   "https://play.google.com/store/apps/details?id=com.examplestudio.birthdayphotopostercollage"};


     public static String fontPath="fonts/FallingSky.otf";
     /**
      * Color.RED is the ARGB int 0xFFFF0000, which is fully opaque red.
      */
     public static int textColor=Color.RED;
     /**
      * When 0 is used as a shadow radius, as TextStickerView.setShadow does with its width, no
      * shadow is drawn.
      */
     public static int shadowWidth=0;


	 public static String privacyPolicyUrl="http://policy.examplestudio.example/2017/05/privacy-policyat-examplestudio-apps-we.html";
	 /**
	  * This string is concatenated while the class loads, so it captures the package name saved at
	  * that moment. A name saved afterwards does not change it.
	  */
	 public static String shareUrl="https://play.google.com/store/apps/details?id="+ PreferenceManager.getSavedPackageName();
	 public static String appName="Text On Photo";
	 /**
	  * Static fields initialise in declaration order, so appName is already set when this message
	  * is built. Reassigning appName later leaves the message unchanged. The text ends with a
	  * space, so anything appended after it stays separated.
	  */
	 public static String shareMessage="Hey!Check Out " + AppConstants.appName +". This app allows you to create fresh,beautiful and stylish text on photos. ";

	 public static String developerUrl="https://play.google.com/store/apps/developer?id=examplestudio";

}
