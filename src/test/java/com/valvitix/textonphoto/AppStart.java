package com.valvitix.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from MainActivity's start button into the editor, and through
 * the screens that an activity opens for a result.
 */
class AppStart {

    /** MainActivity, then its start button: the editor as the app opens it. */
    static Imageffect editor() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.start).performClick();
        return Robolectric.buildActivity(Imageffect.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Starts the screen that from opened last for a result. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the answer of the screen that from opened last back to from. */
    static void answer(Activity from, Activity screen) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Runs pending layout passes and posted work. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
