package com.dalvitor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Detail screen of one episode of the course server; shows the course id it is opened with.
 */
public class PsVideoDetailsActivity2 extends AppCompatActivity {

    public static final String COURSE_ID = "courseId";

    public static void launch(Activity activity, String courseId) {
        activity.startActivity(new Intent(activity, PsVideoDetailsActivity2.class).putExtra(COURSE_ID, courseId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView courseId = new TextView(this);
        courseId.setText(getIntent().getStringExtra(COURSE_ID));
        setContentView(courseId);
    }
}
