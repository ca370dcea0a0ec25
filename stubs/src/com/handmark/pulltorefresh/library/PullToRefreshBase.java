// Stand-in for the pull-to-refresh library's base view: wraps a refreshable view and keeps the
// refresh state. Setting REFRESHING, which is what a pull does, calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public enum State {
        RESET, REFRESHING
    }

    public final T view;
    public State state = State.RESET;
    public OnRefreshListener<T> refreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs, T view) {
        super(context, attrs);
        this.view = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public void setState(State newState) {
        state = newState;
        if (newState == State.REFRESHING && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }
}
