// A small stand-in for SmartRefreshLayout 1.x, written for this project: a pull-down header and a pull-up footer
// (a ClassicsFooter child, or one of its own) around one content view, calling the app's listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final TextView mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private final int mTouchSlop;
    private int mOffset;
    private int mState = IDLE;
    private int mDrag = DRAG_NONE;
    private float mDownX, mDownY;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final Runnable mFinishRefreshTask = () -> finishRefresh();
    private final Runnable mFinishLoadMoreTask = () -> finishLoadMore();

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        mHeader.setText("下拉刷新");
        addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter && mFooter == null) {
                mFooter = (ClassicsFooter) child;
            } else if (child != mHeader && mContent == null) {
                mContent = child;
            }
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(mFinishRefreshTask);
        if (mState == REFRESHING) {
            mState = IDLE;
            mHeader.setText("下拉刷新");
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefreshTask);
        postDelayed(mFinishRefreshTask, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        removeCallbacks(mFinishLoadMoreTask);
        if (mState == LOADING) {
            mState = IDLE;
            setOffset(0);
        }
        updateFooterText();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(mFinishLoadMoreTask);
        postDelayed(mFinishLoadMoreTask, delayed);
        return this;
    }

    /** Later pull-ups no longer load, until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    /** Sets or clears the "no more data" mark, as a refresh clears it. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    private void startRefresh() {
        removeCallbacks(mFinishRefreshTask);
        mState = REFRESHING;
        mNoMoreData = false;
        updateFooterText();
        mHeader.setText("正在刷新...");
        setOffset(mHeader.getHeight());
        mRefreshListener.onRefresh(this);
    }

    /**
     * Loading starts here only when a pull-up is released past the footer's height, while the
     * library by default also starts it on its own once the content is scrolled to its end.
     */
    private void startLoadMore() {
        removeCallbacks(mFinishLoadMoreTask);
        mState = LOADING;
        mFooter.setText("正在加载...");
        setOffset(-mFooter.getHeight());
        mLoadMoreListener.onLoadMore(this);
    }

    private void updateFooterText() {
        if (mFooter != null) {
            mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
        }
    }

    /**
     * Jumps every child to the new offset at once, unlike the library, which animates the header
     * and footer into and out of place, so here pulls, refreshes and loads start and end without a
     * transition.
     */
    private void setOffset(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    /** Starts a drag once the move passes the slop vertically and the content under the finger is at that end. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mState != IDLE || mContent == null || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
            return false;
        }
        if (dy > 0 && mRefreshListener != null && !canScroll(mContent, mDownX, mDownY, -1)) {
            mDrag = DRAG_DOWN;
        } else if (dy < 0 && mLoadMoreListener != null && !canScroll(mContent, mDownX, mDownY, 1)) {
            mDrag = DRAG_UP;
        } else {
            return false;
        }
        mDownY = ev.getY();
        return true;
    }

    /** Whether v, or a descendant under (x, y) (in v's parent's coordinates), can still scroll in direction. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.getVisibility() != VISIBLE || x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y >= v.getBottom()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float cx = x - v.getLeft() + v.getScrollX(), cy = y - v.getTop() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    startDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE && !startDrag(ev)) {
                    return true;
                }
                int pulled = (int) ((ev.getY() - mDownY) / 2);
                if (mDrag == DRAG_DOWN) {
                    setOffset(Math.max(0, pulled));
                    mHeader.setText(mOffset >= mHeader.getHeight() ? "释放立即刷新" : "下拉刷新");
                } else {
                    setOffset(Math.min(0, pulled));
                    mFooter.setText(mNoMoreData ? "没有更多数据了" : -mOffset >= mFooter.getHeight() ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = DRAG_NONE;
                if (drag == DRAG_DOWN && mOffset >= mHeader.getHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (drag == DRAG_UP && !mNoMoreData && -mOffset >= mFooter.getHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (drag != DRAG_NONE) {
                    mHeader.setText("下拉刷新");
                    updateFooterText();
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeader || child == mFooter) {
                measureChild(child, widthMeasureSpec, unspecified);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
