/*
 * Reads the image URI from the launching intent, previews it, and on the share button sends it
 * with the app's share message and link through the system chooser.
 */
package com.valvitix.textonphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.AppConstants;
import unnamed.BaseActivity;

/**
 * Shows the saved picture, whose URI comes as the string extra "imageToShare-uri", and shares it.
 */
public class Share_Activity extends BaseActivity {

    /**
     * Kept in a field so the click listener sends the same URI that is previewed.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        ((ImageView) findViewById(R.id.shared_image)).setImageURI(imageUri);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The MIME type is fixed to PNG whatever the URI points at.
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + AppConstants.shareUrl);
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }
}
