/*
 * Moves between screens with Robolectric shadows: editor builds the editor from the intent
 * MainActivity really starts, opened builds a for-result screen from its pending request, and
 * answer returns that screen's result. opened only peeks at the request and answer takes it, so
 * opened must come first.
 */
package com.valvitix.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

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
        // Building with the captured intent gives the editor the same intent the start button
        // sends.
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
        // The request intent is passed so the result is matched to its request code.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The view as it draws after pending layout passes. */
    static Bitmap render(View view) {
        idle();
        // The view needs a non-zero size after layout; createBitmap rejects a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** A touch event at (x, y) of the view, at the given uptime. */
    static void touch(View view, int action, float x, float y, long time) {
        // The event is recycled after dispatch, so views must not keep it.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs pending layout passes and posted work. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
