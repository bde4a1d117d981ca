package com.norvetra.charger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports a pull down at the top (onDownPullRefresh) and reaching the last row
 * (onLoadingMore). Each report is made once until onRefreshComplete. It adds no header or footer
 * rows, so item positions are the adapter's positions.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onDownPullRefresh();

        void onLoadingMore();
    }

    //下拉多少像素算作刷新
    private static final int PULL_DISTANCE = 100;
    private OnRefreshListener mOnRefreshListener;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    //按下时的y坐标,为-1表示不在顶部按下
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Ends a pull refresh or a load more, so the next one can be reported.
     */
    public void onRefreshComplete() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && isAtTop()) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && isAtTop()
                        && !isRefreshing && mOnRefreshListener != null) {
                    isRefreshing = true;
                    mOnRefreshListener.onDownPullRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reported when scrolling stops with the last row on screen.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1
                && !isLoadingMore && mOnRefreshListener != null) {
            isLoadingMore = true;
            mOnRefreshListener.onLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
