/*
 * Extends ListView so each row can be swiped sideways to reveal a menu. setAdapter wraps the
 * caller's adapter in a SwipeMenuAdapter that builds menus through menuCreator and routes menu
 * clicks. Touch handling records the down point, then uses slop to classify the gesture as a
 * vertical scroll or a horizontal swipe; a horizontal swipe goes to the touched row's
 * SwipeMenuHandler, held in swipeLayout, while ListView itself is fed ACTION_CANCEL.
 * onInterceptTouchEvent and onTouchEvent share the down point, mSwipeState, mTouchPosition and
 * swipeLayout, and listeners hear when a swipe starts and ends and when a menu opens and closes.
 */
package com.dorsarel.lib.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorsarel.swipemenu.SwipeMenu;
import com.dorsarel.swipemenu.SwipeMenuAdapter;
import com.dorsarel.swipemenu.SwipeMenuCreator;
import com.dorsarel.swipemenu.SwipeMenuHandler;
import com.dorsarel.swipemenu.SwipeMenuItemView;
import com.dorsarel.swipemenu.TouchableParent;

public class SwipeMenuListView extends ListView {

    /**
     * Gesture classes: NONE until a slop is crossed, X for a horizontal swipe handed to the row, Y
     * for a vertical list scroll.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    /**
     * Both slops start in dp and are turned into pixels by initViews.
     */
    public int mScrollSlop = 5;
    public int mSwipeSlop = 3;

    /**
     * Adapter position of the touched row, from pointToPosition, which gives -1 when no row is
     * hit.
     */
    public int mTouchPosition;
    /**
     * Row currently receiving swipe events; while it is null, non-down events go straight to
     * ListView.
     */
    public SwipeMenuHandler swipeLayout;


    public int mSwipeState;
    public float mDownX;
    public float mDownY;

    /**
     * When false, onTouchEvent leaves the gesture unclassified; onInterceptTouchEvent does not
     * check it.
     */
    public boolean mTouching = true;

    public int mSwipeDirection = 1;

    public OnSwipeListener mOnSwipeListener;

    public SwipeMenuCreator menuCreator;
    public OnMenuItemClickListener2 onMenuItemClickListener;
    public OnMenuStateChangeListener onMenuStateChangeListener;
    public Interpolator closeInterpolator;
    public Interpolator openInterpolator;

    public SwipeMenuListView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // At density 2 the swipe slop becomes 6 px and the scroll slop 10 px.
        mSwipeSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSwipeSlop,
                getContext().getResources().getDisplayMetrics());
        mScrollSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mScrollSlop,
                getContext().getResources().getDisplayMetrics());
        mSwipeState = TOUCH_STATE_NONE;
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped.
        if (adapter == null) {
            super.setAdapter(adapter);
            return;
        }
        super.setAdapter(new SwipeMenuAdapter(getContext(), adapter) {
            @Override
            public void createMenu(SwipeMenu menu) {
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }

            @Override
            public void onItemClick(SwipeMenuItemView view, SwipeMenu menu, int index) {
                // A listener returning true keeps the menu open; otherwise, or with no listener,
                // the open row is smoothly closed.
                boolean flag = false;
                if (onMenuItemClickListener != null) {
                    flag = onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
                }
                if (swipeLayout != null && !flag) {
                    swipeLayout.smoothCloseMenu();
                }
            }
        });
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // ListView sees the down event first so its own gesture state is primed, and its
                // result is what this case returns.
                boolean call = super.onInterceptTouchEvent(ev);
                mSwipeState = TOUCH_STATE_NONE;
                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Visible children are indexed from the first visible position; for -1 or an
                // off-screen index getChildAt yields null, which fails the instanceof test.
                View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
                if (view instanceof SwipeMenuHandler) {
                    // Only one row stays open: touching a different row closes the one that was
                    // open.
                    if (swipeLayout != null && swipeLayout != view && swipeLayout.isOpen()) {
                        swipeLayout.smoothCloseMenu();
                        swipeLayout = null;
                    }
                    swipeLayout = (SwipeMenuHandler) view;
                    swipeLayout.setSwipeDirection(mSwipeDirection);
                }
                if (swipeLayout != null) {
                    swipeLayout.onSwipe(ev);
                }
                return call;
            case MotionEvent.ACTION_MOVE:
                float absMY = Math.abs(ev.getY() - mDownY);
                float absMX = Math.abs(ev.getX() - mDownX);
                // Once either slop is crossed the move is intercepted, so the rest of the gesture
                // arrives in onTouchEvent.
                if (Math.abs(absMY) > mScrollSlop || Math.abs(absMX) > mSwipeSlop) {
                    if (mSwipeState == TOUCH_STATE_NONE) {
                        // Vertical movement wins when both slops are crossed, and a vertical
                        // scroll closes any open menu.
                        if (Math.abs(absMY) > mScrollSlop) {
                            mSwipeState = TOUCH_STATE_Y;
                            if (swipeLayout != null && swipeLayout.isOpen()) {
                                swipeLayout.smoothCloseMenu();
                            }
                        } else if (absMX > mSwipeSlop) {
                            mSwipeState = TOUCH_STATE_X;
                            if (mOnSwipeListener != null) {
                                mOnSwipeListener.onSwipeStart(mTouchPosition);
                            }
                        }
                    }
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no swipe row every non-down event goes to ListView, so the MOVE and UP cases below
        // can rely on swipeLayout being non-null.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && swipeLayout == null) {
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int oldPosition = mTouchPosition;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwipeState = TOUCH_STATE_NONE;

                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

                // Touching again the row whose menu is open lets that row take the gesture, so the
                // menu can be dragged or closed.
                if (mTouchPosition == oldPosition && swipeLayout != null
                        && swipeLayout.isOpen()) {
                    mSwipeState = TOUCH_STATE_X;
                    swipeLayout.onSwipe(ev);
                    return true;
                }

                View view = getChildAt(mTouchPosition - getFirstVisiblePosition());

                // Touching elsewhere while a menu is open closes it and consumes the touch; the
                // synthetic ACTION_CANCEL re-enters this method with swipeLayout now null, so it
                // goes straight to ListView and clears its pressed state.
                if (swipeLayout != null && swipeLayout.isOpen()) {
                    swipeLayout.smoothCloseMenu();
                    swipeLayout = null;

                    MotionEvent event = MotionEvent.obtain(ev);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    onTouchEvent(event);

                    if (onMenuStateChangeListener != null) {
                        onMenuStateChangeListener.onMenuClose(oldPosition);
                    }
                    return true;
                }


                if (view instanceof SwipeMenuHandler) {
                    swipeLayout = (SwipeMenuHandler) view;
                    swipeLayout.setSwipeDirection(mSwipeDirection);
                }
                if (swipeLayout != null) {
                    swipeLayout.onSwipe(ev);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                float absMY = Math.abs(ev.getY() - mDownY);
                float absMX = Math.abs(ev.getX() - mDownX);

                if (mSwipeState == TOUCH_STATE_X) {
                    if (swipeLayout != null) {
                        swipeLayout.onSwipe(ev);
                    }

                    // Resetting the selector state stops the row from showing as pressed while it
                    // is swiped.
                    getSelector().setState(new int[]{0});

                    // ev is changed in place to ACTION_CANCEL so ListView neither scrolls nor
                    // takes the move as a click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);

                    super.onTouchEvent(ev);
                    return true;
                } else if (mSwipeState == TOUCH_STATE_NONE) {

                    // The header count is removed here before comparing with the row's own
                    // position; if swiping is disabled or the finger left that row, the gesture
                    // stays unclassified.
                    mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount();
                    if (!swipeLayout.getSwipEnable() || mTouchPosition != swipeLayout.getPosition()) {
                        break;
                    }


                    if (mTouching) {
                        if (Math.abs(absMY) > mScrollSlop) {
                            mSwipeState = TOUCH_STATE_Y;
                        } else if (absMX > mSwipeSlop) {
                            mSwipeState = TOUCH_STATE_X;
                            if (mOnSwipeListener != null) {
                                mOnSwipeListener.onSwipeStart(mTouchPosition);
                            }
                        }
                    }
                }

                // Outside a swipe, a move more horizontal than vertical is still consumed.
                if (absMX > absMY) {
                    ViewParent vp = getParent();
                    if (vp != null && vp instanceof TouchableParent) {
                        // keep the parent from handling a mostly horizontal move
                        ((TouchableParent) vp).setTouchAble(false);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwipeState == TOUCH_STATE_X) {
                    if (swipeLayout != null) {
                        // Open state is compared before and after the up event so the listener
                        // hears only real transitions.
                        boolean isBeforeOpen = swipeLayout.isOpen();
                        swipeLayout.onSwipe(ev);
                        boolean isOpen = swipeLayout.isOpen();
                        if (isBeforeOpen != isOpen && onMenuStateChangeListener != null) {
                            if (isOpen) {
                                onMenuStateChangeListener.onMenuOpen(mTouchPosition);
                            } else {
                                onMenuStateChangeListener.onMenuClose(mTouchPosition);
                            }
                        }
                        // A row left closed releases the swipe, and onSwipeEnd then receives -1.
                        if (!isOpen) {
                            mTouchPosition = -1;
                            swipeLayout = null;
                        }
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(
            SwipeMenuListView.OnMenuItemClickListener2 onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(SwipeMenuListView.OnSwipeListener onSwipeListener) {
        this.mOnSwipeListener = onSwipeListener;
    }

    public void setOnMenuStateChangeListener(
            SwipeMenuListView.OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    /**
     * Interpolators are stored for callers to read back through the getters.
     */
    public void setCloseInterpolator(Interpolator interpolator) {
        closeInterpolator = interpolator;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        openInterpolator = interpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    public void setTouchState(boolean touchState) {
        mTouching = touchState;
    }

    /**
     * Takes effect when a row next becomes swipeLayout on a down event.
     */
    public void setSwipeDirection(int swipeDirection) {
        mSwipeDirection = swipeDirection;
    }

    public interface OnSwipeListener {

        void onSwipeStart(int position);

        void onSwipeEnd(int position);

    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    /**
     * Returning true keeps the row's menu open after the click.
     */
    public interface OnMenuItemClickListener2 {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

}
