/*
 * Inflates each row from item_course_list and leaves binding to the subclass's onBindView; the row
 * count is the size of the last list given to updateData. updateData only swaps the reference and
 * calls no notify method, so the caller has to notify the adapter or install it afresh before new
 * rows show.
 */
package com.dalvitor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of course rows (item_course_list); the screen that builds it binds each row in onBindView.
 */
public abstract class PSListAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context context;
    /**
     * Starts as an empty list, so getItemCount gives 0 before the first updateData; a null passed
     * to updateData makes getItemCount throw.
     */
    private List<?> data = new ArrayList<>();

    public PSListAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<?> data) {
        this.data = data;
    }

    public abstract void onBindView(BaseRecyclerHolder holder, int position);

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
