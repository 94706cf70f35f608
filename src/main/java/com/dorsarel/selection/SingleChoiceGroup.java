/*
 * Turns the direct children of a ViewGroup into a single-choice set. The constructor gives each
 * child not tagged with the ignore string a consecutive position under the position tag id. It
 * marks the child matching the initial index as selected, attaches the shared click listener and
 * records the child in items. A click reads that position, updates the selection unless the group
 * is locked, and reports to the listener cast to SelectCallback.
 */
package com.dorsarel.selection;

import android.view.View;
import android.view.ViewGroup;

import com.dorsarel.dialog.SelectCallback;
import com.dorsarel.lib.basex.R;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 给{@link ViewGroup}的直接子{@link View}分配索引值、设置tag和点击监听。如想忽略其中一些的，可设置其android:tag为{@code R.string.liviRadioViewGroupIgnore}
 * 的值，这样这些子 View将不会分配索引值，也不会设置监听，也不会设置tag
 */
public class SingleChoiceGroup {

    public int selectedIndex;

    public OnSelectListener listener;

    public boolean selectionLocked;
    /** Whether tapping the chosen item clears the choice; this group never clears it. */
    public boolean deselectable;

    public List<View> items = new ArrayList<>();

    public View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (listener == null) {
                return;
            }

            // Only children registered in the constructor carry this tag and listener, so the int
            // cast finds a value.
            int position = (int) v.getTag(R.id.liviRadioPosition);

            if (selectionLocked) {
                // 锁定时不改变选中项，只通知点击
                ((SelectCallback) listener).onSelect(false, position);
                return;
            }

            // changed is computed before the update, because setSelectedPosition overwrites
            // selectedIndex.
            boolean changed = (selectedIndex != position);
            setSelectedPosition(position);

            ((SelectCallback) listener).onSelect(changed, position);
        }
    };

    public void setSelectedPosition(int position) {
        // Selecting the current index again returns early and leaves view states untouched.
        if (selectedIndex == position) {
            return;
        }

        selectedIndex = position;
        for (View item : items) {
            // Every item is re-evaluated so the old choice is cleared; moving from 0 to 2
            // deselects item 0 and selects item 2.
            item.setSelected((int) item.getTag(R.id.liviRadioPosition) == selectedIndex);
        }
    }

    public final void setTagIndex(View view, int index, int selectedIndex) {
        view.setTag(R.id.liviRadioPosition, index);
        view.setSelected(index == selectedIndex);
        view.setOnClickListener(clickListener);
    }

    public SingleChoiceGroup(int selectedIndex, ViewGroup group) {
        if (group == null) {
            throw new RuntimeException("group == null");
        }

        String ignoreTag = group.getContext().getString(R.string.liviRadioViewGroupIgnore);

        this.selectedIndex = selectedIndex;
        // realIndex counts only the children that are kept; for children A, ignored B and C, the
        // positions are 0 and 1.
        int realIndex = 0;
        View view;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            view = group.getChildAt(i);

            // A child with a null tag is kept, since equals on a non-null string returns false for
            // null.
            if (ignoreTag.equals(view.getTag())) {
                continue;
            }

            setTagIndex(view, realIndex, selectedIndex);
            realIndex++;

            items.add(view);
        }
    }

    public interface OnSelectListener {
    }
}
