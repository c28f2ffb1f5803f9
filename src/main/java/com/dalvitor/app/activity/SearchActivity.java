/*
 * Builds the whole screen in code from one EditText, with no layout file, hinted with the search
 * string resource; the screen does nothing with the typed text.
 */
package com.dalvitor.app.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvitor.app.R;

/**
 * The course search screen: a search field.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText search = new EditText(this);
        search.setHint(R.string.search);
        setContentView(search);
    }
}
