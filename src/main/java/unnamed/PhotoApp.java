/*
 * Application subclass holding one static Imageffect reference that any class can read or replace
 * for the life of the process.
 */
package unnamed;

import android.app.Application;

import com.valvitix.textonphoto.Imageffect;

public class PhotoApp extends Application{

	public static Imageffect imageEffect;
		

	
}
