/*
 * Robolectric tests that drive the launcher screen by clicks and read back the next intent the
 * activity started. The start button must open Imageffect. Each row of the apps grid must open its
 * store link, and the privacy and developer buttons must open their pages.
 */
package com.valvitix.textonphoto;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startButtonOpensTheEditor() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.start).performClick();
        assertEquals(Imageffect.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appRowsOpenTheirStoreLinksAndTheLinkButtonsTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView apps = (GridView) main.findViewById(R.id.apps);
        assertEquals(AppConstants.collageTitles.length, apps.getCount());
        // The clicked position 3 is also the index into AppConstants.storeLinks, so the grid rows
        // must be in the same order as that array.
        apps.performItemClick(null, 3, 3);
        assertEquals(Uri.parse(AppConstants.storeLinks[3]), opened(main).getData());
        main.findViewById(R.id.privacy).performClick();
        assertEquals(Uri.parse(AppConstants.privacyPolicyUrl), opened(main).getData());
        main.findViewById(R.id.developer).performClick();
        assertEquals(Uri.parse(AppConstants.developerUrl), opened(main).getData());
    }

    /**
     * Pops the next started intent, so each call uses up one. It checks that the intent is a VIEW
     * intent before the caller compares its data URI.
     */
    private static Intent opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }
}
