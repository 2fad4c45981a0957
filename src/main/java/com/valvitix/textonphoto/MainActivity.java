/*
 * Wires the start screen in onCreate alone: the start button launches the editor, a grid gets one
 * tile per entry of AppConstants' collage arrays, and the tiles and two links all open pages
 * through openLink. Nothing is kept in fields; every click reads AppConstants directly.
 */
package com.valvitix.textonphoto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ImageItem;
import unnamed.ItemAdapter;

/**
 * The start screen: a start button that opens the editor, the other apps of AppConstants, and
 * links to the privacy policy and the developer's page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved before anything reads AppConstants, whose shareUrl takes the package name once.
        PreferenceManager.savePackageName(getPackageName());
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Imageffect.class));
            }
        });

        ArrayList<ImageItem> apps = new ArrayList<ImageItem>();
        // collageImages, collageTitles and storeLinks are read as parallel arrays: titles must be
        // at least as long as images, and a tile's grid position picks its store link, so all
        // three must share one order.
        for (int i = 0; i < AppConstants.collageImages.length; i++) {
            // Every icon is decoded on the main thread while the screen is being created.
            apps.add(new ImageItem(BitmapFactory.decodeResource(getResources(), AppConstants.collageImages[i]),
                    AppConstants.collageTitles[i]));
        }
        GridView appGrid = (GridView) findViewById(R.id.apps);
        appGrid.setAdapter(new ItemAdapter(this, R.layout.app_item, apps));
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLink(AppConstants.storeLinks[position]);
            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(AppConstants.privacyPolicyUrl);
            }
        });
        findViewById(R.id.developer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(AppConstants.developerUrl);
            }
        });
    }

    /**
     * Hands the URL to any app that views it; with no such app installed, startActivity throws
     * ActivityNotFoundException.
     */
    void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
