/*
 * Keeps the app's SharedPreferences file TextOnPhoto01 and its editor in static fields, opened
 * once in the Application's onCreate, with static helpers that read and write two string keys.
 */
package com.valvitix.textonphoto;

import android.app.Application;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {

	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;

	/**
	 * Returns an empty string when no name was saved; calling any helper before onCreate runs
	 * throws NullPointerException.
	 */
	public static String getSavedPackageName() {
		return prefs.getString("PackageName", "");
	}

	public static void savePackageName(String packageName) {
		editor.putString("PackageName", packageName);
		editor.commit();
	}

	public static void saveSelectedImage(String selectedImage) {
		editor.putString("IsSelectedImage", selectedImage);
		editor.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences("TextOnPhoto01", MODE_PRIVATE);
		editor = prefs.edit();
		editor.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
