// Stand-in for the unserved SmartRefreshLayout 1.x library: a FrameLayout hosting its content view.
// autoRefresh, or pulling down while the content is at its top, calls the OnRefreshListener;
// autoLoadMore, pulling up at the bottom, or the content scrolling to its end calls the
// OnLoadMoreListener. finishRefresh / finishLoadMore end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing, loading, refreshPending, loadPending;
    private View target;
    private float downY;
    private int dragging;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0) {
                onContentScrolled();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Starts a refresh on the next turn of the main loop, so a listener set later in the same setup still gets it. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshPending) {
            return false;
        }
        refreshPending = true;
        handler.post(() -> {
            refreshPending = false;
            if (refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (loadPending) {
            return false;
        }
        loadPending = true;
        handler.post(() -> {
            loadPending = false;
            if (loadMoreListener != null) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only clears the flag, as finishLoadMore does too; the library also animates its header
        // or footer closed, which this stub does not draw at all.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).removeOnScrollListener(endListener);
        }
        target = null;
        for (int i = 0; i < getChildCount() && target == null; i++) {
            target = findScrollable(getChildAt(i));
        }
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(endListener);
        } else if (target != null) {
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY) {
                    onContentScrolled();
                }
            });
        }
    }

    private static View findScrollable(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) v).getLayoutManager();
            if (lm == null || lm.canScrollVertically()) {
                return v;
            }
        } else if (v instanceof ScrollingView || v instanceof ScrollView || v instanceof AbsListView || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onContentScrolled() {
        if (!canScroll(1) && !loading && !refreshing && loadMoreListener != null) {
            autoLoadMore();
        }
    }

    private boolean canScroll(int direction) {
        View v = target != null ? target : getChildAt(0);
        return v != null && v.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    /** Follows a drag; the content moves with it, and a release past the trigger distance starts the action. */
    private boolean track(MotionEvent e) {
        float dy = e.getY() - downY;
        View content = getChildAt(0);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !refreshing && !loading) {
                    if (dy > touchSlop && enableRefresh && refreshListener != null && !canScroll(-1)) {
                        dragging = 1;
                    } else if (dy < -touchSlop && loadMoreListener != null && !canScroll(1)) {
                        dragging = -1;
                    }
                }
                if (dragging != 0 && content != null) {
                    // Only the content is shifted, by half the drag, and no header or footer
                    // appears in the gap, unlike the library, which shows a header above when
                    // pulling down and a footer below when pulling up.
                    content.setTranslationY(dragging * Math.max(0, dragging * dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging != 0 && dragging * dy / 2 >= trigger) {
                    if (dragging > 0) {
                        autoRefresh();
                    } else {
                        autoLoadMore();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0 && content != null) {
                    content.setTranslationY(0);
                }
                dragging = 0;
                break;
        }
        return dragging != 0;
    }
}
