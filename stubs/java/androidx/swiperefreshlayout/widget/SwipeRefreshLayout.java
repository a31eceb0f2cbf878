package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's SwipeRefreshLayout, which no reachable registry serves: a downward drag
 * that starts while its child is scrolled to the top calls the listener, and setRefreshing tells
 * whether a refresh is under way. It draws no spinner.
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY;
    private final int touchSlop;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private boolean pulledDown(MotionEvent ev) {
        return ev.getY() - startY > touchSlop
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulledDown(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulledDown(ev) && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
        return true;
    }
}
