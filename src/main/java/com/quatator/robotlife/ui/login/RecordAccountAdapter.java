/*
 * Recycler adapter that lists remembered login accounts, each shown without its last two
 * characters. Each row has a delete icon that drops the entry from the adapter list and from the
 * comma-separated account string kept in SharedPrefs.
 */
package com.quatator.robotlife.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;

import java.util.List;

public class RecordAccountAdapter extends CommonAdapter<String> {

    public RecordAccountAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    // Stored accounts are compared by their encoded form
    public final void removeRecordAccount(String account) {
        // The argument and each stored entry both lose their last two characters before
        // comparison, so an account shorter than two characters throws.
        String encoded = account.substring(0, account.length() - 2);
        String recordAccount = SharedPrefs.getInstance().getRecordAccount();
        if (!TextUtils.isEmpty(recordAccount)) {
            String[] split = recordAccount.split(",");
            StringBuilder sb = new StringBuilder();
            for (String s : split) {
                String encodedItem = s.substring(0, s.length() - 2);
                // Every stored entry whose trimmed form matches is dropped, not only the first,
                // and the rest are rejoined with commas; e.g. removing ab12 from ab34,cd56 stores
                // cd56.
                if (!encodedItem.equals(encoded)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(s);
                }
            }
            // If every entry matches, an empty string is stored.
            SharedPrefs.getInstance().setRecordAccount(sb.toString());
        }
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_account, s.substring(0, s.length() - 2));
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDatas() != null && getDatas().size() > position && position != -1) {
                    // Prefs are updated before the list removal because the entry is read by its
                    // position.
                    removeRecordAccount(getDatas().get(position));
                    getDatas().remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
