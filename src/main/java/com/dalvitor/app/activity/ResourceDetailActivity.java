package com.dalvitor.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the resource it is opened with under the "json" extra.
 */
public class ResourceDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView json = new TextView(this);
        json.setText(getIntent().getStringExtra("json"));
        setContentView(json);
    }
}
