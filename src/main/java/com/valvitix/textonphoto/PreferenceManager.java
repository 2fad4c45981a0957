package com.valvitix.textonphoto;

import android.app.Application;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {

	/**
	 * Both fields are set in onCreate; the static methods throw NullPointerException if called
	 * before the application object is created.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;

	public static String getSavedPackageName() {
		return prefs.getString("PackageName", "");
	}

	public static void savePackageName(String IsSelectedPackageName) {
		editor.putString("PackageName", IsSelectedPackageName);
		editor.commit();
	}

	public static void saveSelectedImage(String isimg) {
		editor.putString("IsSelectedImage", isimg);
		editor.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Mode 0 is MODE_PRIVATE.
		prefs = getSharedPreferences("TextOnPhoto01", 0);
		editor = prefs.edit();
		editor.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
