/*
 * Renders a bottom list in which each row shows its item's toString text. A row is marked selected
 * when its item equals the adapter's current value. Holders are plain objects that createHolder
 * builds and bindHolder casts back.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.lib.livi.ui.R;

public class BottomListAdapter<T> extends SelectableAdapter<T> {

    public BottomListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int pos) {
        return R.layout.livi_base_item_bottom_list;
    }

    @Override
    public void bindHolder(int position, Object object) {
        ItemHolder holder = (ItemHolder) object;
        Object item = getItem(position);
        holder.label.setText(item.toString());

        // A null value means nothing is chosen, so every row is cleared instead of being compared.
        if (value != null) {
            holder.label.setSelected(item.equals(value));
        } else {
            holder.label.setSelected(false);
        }
    }

    @Override
    public Object createHolder(int paramInt, View view) {
        return new ItemHolder(view);
    }

    public class ItemHolder {

        public TextView label;

        public ItemHolder(View view) {
            label = view.findViewById(R.id.tvContent);
        }
    }
}
