/*
 * Handles a row tap in a ListDialog. When the owner's pendingScroll flag is set, it closes the
 * dialog and passes the tapped position and the adapter's item at that position to the optional
 * callback.
 */
package com.dorsarel.dialog;

import android.view.View;
import android.widget.AdapterView;

public class SelectItemListener implements AdapterView.OnItemClickListener {

    public final ListDialog owner;
    public final ListDialog.ItemCallback listener;

    public SelectItemListener(ListDialog dialog, ListDialog.ItemCallback onItemClickListener) {
        owner = dialog;
        listener = onItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertchildView, int position, long itemId) {
        // While pendingScroll is false, taps are ignored entirely.
        if (owner.pendingScroll) {
            // The dialog is dismissed even when no callback is set.
            owner.dismiss();
            if (listener != null) {
                Object selected = owner.adapter.getItem(position);
                listener.onItemSelected(position, selected);
            }
        }
    }
}
