// Stand-in for the robot SDK's swipe menu adapter: wraps each row of a list adapter with the menu that its creator fills.
package com.dorsarel.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public abstract class SwipeMenuAdapter implements ListAdapter {

    public final Context context;
    public final ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public abstract void createMenu(SwipeMenu menu);

    public abstract void onItemClick(SwipeMenuItemView view, SwipeMenu menu, int index);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
        View content = adapter.getView(position, row != null ? row.content : null, parent);
        if (row == null || row.content != content) {
            com.dorsarel.lib.view.swipemenulistview.SwipeMenu menu =
                    new com.dorsarel.lib.view.swipemenulistview.SwipeMenu(context);
            menu.viewType = adapter.getItemViewType(position);
            createMenu(menu);
            row = new RowLayout(context, content, menu);
        }
        row.bind(position);
        return row;
    }

    /** A row: the menu buttons behind, the content in front; a swipe moves the content aside. */
    final class RowLayout extends FrameLayout implements SwipeMenuHandler {
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        int position;
        int direction = 1;
        float downX;
        boolean open;

        RowLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    android.view.Gravity.END));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(int position) {
            this.position = position;
            menuView.removeAllViews();
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                SwipeMenuItemView view = new SwipeMenuItemView(getContext(), item, position);
                final int index = i;
                view.setOnClickListener(v -> onItemClick(view, menu, index));
                menuView.addView(view, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            closeMenu();
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.items) {
                width += item.width;
            }
            return width;
        }

        @Override
        public boolean onSwipe(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX() - content.getTranslationX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    content.setTranslationX(Math.max(-menuWidth(), Math.min(0, dx * direction)) * direction);
                    break;
                default:
                    open = Math.abs(content.getTranslationX()) > menuWidth() / 2f;
                    content.setTranslationX(open ? -menuWidth() * direction : 0);
                    break;
            }
            return true;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void smoothCloseMenu() {
            open = false;
            content.animate().translationX(0).start();
        }

        @Override
        public void closeMenu() {
            open = false;
            content.setTranslationX(0);
        }

        @Override
        public void setSwipeDirection(int direction) {
            this.direction = direction;
        }

        @Override
        public boolean getSwipEnable() {
            return !menu.items.isEmpty()
                    && (!(adapter instanceof ListItemHost) || ((ListItemHost) adapter).isSwipeEnabled(position));
        }

        @Override
        public int getPosition() {
            return position;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
