// Stand-in for the pull-to-refresh library's SmartRefreshLayout, which is not served here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one scrolling view. A drag down while that view is at its top starts refreshing, a drag up
 * while it is at its end starts loading more; each calls its listener and shows an indicator until
 * finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private ProgressBar header, footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float downY;
    /** 1 while a drag down may refresh, -1 while a drag up may load more, else 0. */
    private int drag;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return header.getVisibility() == VISIBLE;
    }

    public boolean isLoading() {
        return footer.getVisibility() == VISIBLE;
    }

    @Override
    public void finishRefresh() {
        // Hides the indicator at once, while the library's finishRefresh animates its header
        // closed.
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Any drag longer than the touch slop arms a refresh or a load more here, with no
                // pull distance to reach and nothing dragged along; the library's layout refreshes
                // only when the header is pulled past its trigger height.
                if (drag == 0 && Math.abs(dy) > touchSlop && !isRefreshing() && !isLoading()) {
                    if (dy > 0 && !content.canScrollVertically(-1)) {
                        drag = 1;
                    } else if (dy < 0 && !content.canScrollVertically(1)) {
                        drag = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int ended = drag;
                drag = 0;
                if (ended > 0) {
                    header.setVisibility(VISIBLE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else if (ended < 0) {
                    footer.setVisibility(VISIBLE);
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore(this);
                    }
                }
                return ended != 0;
        }
        return drag != 0;
    }
}
