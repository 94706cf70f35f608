/*
 * Shows a list dialog for picking one of three carpet cleaning modes. getModes builds a shared
 * static list once, with ids 1 to 3, and each entry holds a name, a tips and a scene string
 * resource. createAdapter copies that list into a ModeAdapter, and findMode looks entries up by
 * id. Each adapter row hides its divider on the first row and shows the tips and scene on two
 * lines. A row gets a check drawable and the selected state when its id matches the adapter's
 * value.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectableAdapter;
import com.dorsarel.lib.livi.a8.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地毯清洁模式选择
 */
public class CarpetCleanModeDialog extends ListDialog<CarpetCleanModeDialog.Mode2> {

    /**
     * Stays null until the first getModes call, then holds the same list for every dialog and for
     * findMode.
     */
    public static List<Mode2> modes;

    public CarpetCleanModeDialog(Context context) {
        super(context, R.layout.device_dialog_a8_carpet_clean_mode);
        setTitleRes(R.string.a8_carpet_clean_mode);
    }

    public static class Mode2 {
        public int id;
        public int nameRes;
        public int tipsRes;
        public int sceneRes;

        public Mode2(int id, int nameRes, int tipsRes, int sceneRes) {
            this.id = id;
            this.nameRes = nameRes;
            this.tipsRes = tipsRes;
            this.sceneRes = sceneRes;
        }
    }

    public static class ModeAdapter extends SelectableAdapter<Mode2> {

        public ModeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.device_item_a8_carpet_clean_mode;
        }

        public class ViewHolder2 {
            public View divider;
            public TextView nameText;
            public TextView tipsText;

            public ViewHolder2(View contentView) {
                divider = contentView.findViewById(R.id.line);
                this.nameText = contentView.findViewById(R.id.tvName);
                this.tipsText = contentView.findViewById(R.id.tvTips);
            }
        }

        @Override
        public Object createHolder(int position, View contentView) {
            return new ViewHolder2(contentView);
        }

        @Override
        public void bindHolder(int position, Object holder) {
            CarpetCleanModeDialog.ModeAdapter.ViewHolder2 holder2 = (CarpetCleanModeDialog.ModeAdapter.ViewHolder2) holder;
            CarpetCleanModeDialog.Mode2 item = getItem(position);
            // The divider is flagged visible only for rows after the first, so the separator falls
            // between rows and never above the top one.
            setVisibleFlag(position != 0, holder2.divider);
            holder2.nameText.setText(item.nameRes);
            // If tips reads "A" and scene reads "B", the row shows "A" then "( B )" on the next
            // line.
            String msg = String.format("%s\n( %s )",
                    context.getString(item.tipsRes),
                    context.getString(item.sceneRes));
            holder2.tipsText.setText(msg);
            // Selection is matched by id, not by reference, so an equal-id Mode2 from elsewhere
            // still checks the row. A null value leaves every row unchecked.
            if (value == null || value.id != item.id) {
                holder2.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder2.nameText.setSelected(false);
            } else {
                holder2.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.livi_check_333_1, 0);
                holder2.nameText.setSelected(true);
            }

        }

    }

    @Override
    public SelectableAdapter createAdapter(Context context) {
        ModeAdapter adapter = new ModeAdapter(context);
        List<CarpetCleanModeDialog.Mode2> items = getModes();
        // The adapter gets the same Mode2 objects that getModes caches, so changing an item's
        // fields changes it everywhere.
        adapter.items.addAll(items);
        return adapter;
    }

    /**
     * The first call fills the list. Later calls return that same instance without rebuilding it.
     */
    public static List<Mode2> getModes() {
        if (modes == null) {
            modes = new ArrayList<>();
            modes.add(new Mode2(1, R.string.a8_carpet_mode_adaptive, R.string.a8_carpet_mode_adaptive_tips, R.string.a8_carpet_mode_adaptive_scene));
            modes.add(new Mode2(2, R.string.a8_carpet_mode_avoid, R.string.a8_carpet_mode_avoid_tips, R.string.a8_carpet_mode_avoid_scene));
            modes.add(new Mode2(3, R.string.a8_carpet_mode_ignore, R.string.a8_carpet_mode_ignore_tips, R.string.a8_carpet_mode_ignore_scene));
        }
        return modes;
    }

    /**
     * Scans the three cached modes in order. An unknown id, such as 4, returns null, so callers
     * must check the result.
     */
    public static Mode2 findMode(int id) {
        for (Mode2 mode : getModes()) {
            if (mode.id == id) return mode;
        }
        return null;
    }
}
