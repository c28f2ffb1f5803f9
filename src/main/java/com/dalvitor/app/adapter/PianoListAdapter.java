package com.dalvitor.app.adapter;

import android.content.Context;

/**
 * The piano course list; its rows are those of PSListAdapter.
 */
public abstract class PianoListAdapter extends PSListAdapter {

    public PianoListAdapter(Context context) {
        super(context);
    }
}
