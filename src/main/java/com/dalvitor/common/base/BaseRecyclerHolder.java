package com.dalvitor.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one list row; getView looks up a child of the row by id, typed as the caller needs.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}
