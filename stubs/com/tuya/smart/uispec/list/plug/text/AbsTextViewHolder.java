// Stand-in for the device SDK's text row holder base: keeps the bound item.
package com.tuya.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsTextViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public AbsTextViewHolder(View itemView) { super(itemView); }

    public void update(T item) { this.item = item; }

    public T getItem() { return item; }
}
