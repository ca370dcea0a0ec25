// Stand-in for the pull-to-refresh library's base view (b_2): wraps a refreshable view and keeps
// the refresh state. Setting REFRESHING, which is what a pull does, calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class b_2<T extends View> extends FrameLayout {

    public interface g_2<V extends View> {
        void a(b_2<V> refreshView);
    }

    public enum k_2 {
        RESET, REFRESHING
    }

    public final T view;
    public k_2 state = k_2.RESET;
    public g_2<T> refreshListener;

    public b_2(Context context, AttributeSet attrs, T view) {
        super(context, attrs);
        this.view = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(g_2<T> listener) {
        refreshListener = listener;
    }

    /** Whether a refresh is under way. */
    public boolean k() {
        return state == k_2.REFRESHING;
    }

    public void q(k_2 newState) {
        state = newState;
        if (newState == k_2.REFRESHING && refreshListener != null) {
            refreshListener.a(this);
        }
    }
}
