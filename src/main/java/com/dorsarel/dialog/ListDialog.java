/*
 * Bottom-sheet style list picker. A SelectableAdapter, built by an overridable factory method,
 * supplies the rows, and the adapter's value field marks the selected item. After initViews the
 * title, confirm button and divider start hidden, and only the title setter reveals anything. The
 * selection setters set value, refresh the rows and scroll to the item's first equal position.
 * Starting the dialog schedules a flag after 300 ms; stopping it clears the flag and every pending
 * handler message.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.lib.livi.ui.R;
import com.dorsarel.ui.ViewHelper;

import java.util.List;

public class ListDialog<T> extends FullWidthDialog implements ViewHelper {

    // ui
    public ListView listView;
    public View divider;
    public TextView titleView;
    public TextView confirmButton;

    // adapter
    public SelectableAdapter<T> adapter;

    /**
     * Bound to the main looper so posted runnables run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean pendingScroll;
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            pendingScroll = true;
        }
    };

    public ListDialog(Context context) {
        super(context, R.style.LiviCustomButtonDialog, R.layout.livi_base_dialog_bottom_list);
    }

    public ListDialog(Context context, @LayoutRes int layoutId) {
        super(context, R.style.LiviCustomButtonDialog, layoutId);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tvTitle);
        listView = findViewById(R.id.mListView);
        adapter = createAdapter(context);
        listView.setAdapter(adapter);

        confirmButton = findViewById(R.id.btn1);
        divider = findViewById(R.id.line);

        setVisibilityAll(false, titleView, confirmButton, divider);
    }

    public ListDialog<T> setTitleRes(@StringRes int res) {
        setVisibleFlag(true, titleView);
        titleView.setText(res);
        titleView.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * Replaces the contents rather than appending; a null list leaves the dialog empty.
     */
    public ListDialog<T> setItems(List<T> list) {
        adapter.items.clear();
        if (list != null) {
            adapter.items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Subclasses override this to supply a different row adapter; initViews calls it before
     * attaching the adapter to the list.
     */
    public SelectableAdapter<T> createAdapter(Context context) {
        return new BottomListAdapter<>(context);
    }

    public ListDialog<T> setSelectedItem(T bean) {
        adapter.value = bean;
        adapter.notifyDataSetChanged();
        T selected = adapter.value;
        // indexOf matches by equals, so an item not in the list, or null, leaves the scroll
        // position unchanged while value is still set.
        int index = selected == null ? -1 : adapter.items.indexOf(selected);
        if (index >= 0) {
            listView.setSelection(index);
        }
        return this;
    }

    public ListDialog<T> selectItem(int index) {
        T bean = adapter.getItem(index);
        adapter.value = bean;
        adapter.notifyDataSetChanged();
        T selected = adapter.value;
        // The index is recomputed from the item, so with duplicates it jumps to the first equal
        // one: items [a, b, a] and selectItem(2) scroll to 0.
        index = selected == null ? -1 : adapter.items.indexOf(selected);
        if (index >= 0) {
            listView.setSelection(index);
        }
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        handler.postDelayed(scrollRunnable, 300);
    }

    @Override
    public void onStop() {
        super.onStop();
        pendingScroll = false;
        // A null token removes every callback and message on this handler, including the delayed
        // scroll runnable if the dialog stops within 300 ms.
        handler.removeCallbacksAndMessages(null);
    }



    public interface ItemCallback<T> {
        void onItemSelected(int index, T bean);
    }
}
