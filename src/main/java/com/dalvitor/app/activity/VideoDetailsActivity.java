/*
 * Opened through launch, which puts the preview address and the scene name into the intent as
 * extras. onCreate builds a vertical LinearLayout in code with the name label above a VideoView.
 * Only after that layout is set as the content does it parse the preview into a Uri and start
 * playback.
 */
package com.dalvitor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a course's preview video under its scene name.
 */
public class VideoDetailsActivity extends AppCompatActivity {

    public static final String PREVIEW = "preview";
    public static final String SCENES_NAME = "scenesName";

    public static void launch(Activity activity, String preview, String scenesName) {
        activity.startActivity(new Intent(activity, VideoDetailsActivity.class)
                .putExtra(PREVIEW, preview).putExtra(SCENES_NAME, scenesName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra(SCENES_NAME));
        layout.addView(name);
        VideoView video = new VideoView(this);
        layout.addView(video);
        setContentView(layout);
        // Uri.parse throws a NullPointerException when the activity was started without the
        // preview extra, so launch is the way to open this screen.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(PREVIEW)));
        video.start();
    }
}
