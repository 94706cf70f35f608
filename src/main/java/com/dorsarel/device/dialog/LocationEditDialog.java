/*
 * Edits a LocationZone from a full-width dialog: its zone name, stored as endId, and a shape index
 * where 0 is default, 1 is bow and 2 is Y. initViews6 binds the views, attaches one debounced
 * listener to the name and the three option rows, then renders the state. Tapping the name opens a
 * ListDialog of zone names, and the chosen row comes back through ZoneSelectListener. Tapping an
 * option row calls selectMode. Both paths write to the shared location, call refreshUi and
 * invalidate the map view reached by casting callback to DeviceLocationZoneHolder, so the callback
 * given must be of that type.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarel.device.listener.DeviceLocationZoneHolder;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式选择——编辑
 */
public class LocationEditDialog extends FullWidthDialog implements ViewHelper {
    /**
     * Declares no methods. Callers still cast it to DeviceLocationZoneHolder to reach the
     * activity's map view.
     */
    public interface SelectionCallback {
    }

    public LocationZone location;
    public SelectionCallback callback;

    public LocationEditDialog(Context context, LocationZone location, SelectionCallback callback) {
        super(context, R.style.LiviCustomButtonDialog, R.layout.device_dialog_a8_location_edit);
        this.location = location;
        this.callback = callback;
        // Runs after location is assigned, because refreshUi at the end of setup reads location.
        initViews6();
    }

    public TextView nameText;
    public View defaultIcon;
    public View defaultLabel;

    public View bowIcon;
    public View bowLabel;

    public View yShapeIcon;
    public View yShapeLabel;

    public final void initViews6() {
        nameText = findViewById(R.id.tvName);
        defaultIcon = findViewById(R.id.ivDefault);
        defaultLabel = findViewById(R.id.tvDefault);
        bowIcon = findViewById(R.id.ivBowShape);
        bowLabel = findViewById(R.id.tvBowShape);
        yShapeIcon = findViewById(R.id.ivYShape);
        yShapeLabel = findViewById(R.id.tvYShape);

        // One shared listener serves the name view and the three option rows, and it tells them
        // apart by view id.
        setClickListeners(clickListener, this, nameText, R.id.llDefault, R.id.llBowShaped, R.id.llYShaped);

        refreshUi();
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.tvName) {
                String[] selectedValues = ModeTables.getZoneNames();
                List<String> items = new ArrayList<>();
                // Copies every zone name except the last, so a list position equals the index into
                // the names array.
                for (int n = 0; n < selectedValues.length - 1; n++) {
                    items.add(selectedValues[n]);
                }
                // A null endId or an endId of 14 preselects row 0. This mirrors
                // ZoneSelectListener, which stores 14 when row 0 is picked.
                int selected = 0;
                if (location.endId != null) selected = location.endId;
                // 路线名称 如果是初始化状态，就选中无
                if (selected == 14) selected = 0;
                ListDialog dialog = new ListDialog<String>(context)
                        .setTitleRes(R.string.a8_lable)
                        .setItems(items);
                ListView listView = dialog.listView;
                // Styles the list with a light 1 dp divider, a fixed 200 dp height, 38 dp side
                // padding and a scrollbar that never fades.
                listView.setDivider(new ColorDrawable(0xFFf0f0f0));
                listView.setDividerHeight(DisplayUtils2.dpToPx(1));
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = DisplayUtils2.dpToPx(200);
                listView.setLayoutParams(params);
                int padding = DisplayUtils2.dpToPx(38);
                listView.setPadding(padding, 0, padding, 0);
                listView.setScrollbarFadingEnabled(false);

                // The current zone is preselected before the dialog is shown.
                dialog.selectItem(selected);
                ZoneSelectListener listener = new ZoneSelectListener(LocationEditDialog.this);
                // Replaces the list's item click handling, so a tap goes through
                // SelectItemListener to ZoneSelectListener with this dialog.
                dialog.listView.setOnItemClickListener(new SelectItemListener(dialog, listener));
                dialog.show();
            } else if (id == R.id.llDefault) {
                selectMode(LocationEditDialog.this, 0);
            } else if (id == R.id.llBowShaped) {
                selectMode(LocationEditDialog.this, 1);
            } else if (id == R.id.llYShaped) {
                selectMode(LocationEditDialog.this, 2);
            }
        }
    };

    /**
     * Writes the index straight into the shared location. Tapping the bow row, for example, sets
     * index 1, redraws the three options and invalidates the map.
     */
    public static void selectMode(LocationEditDialog dialog, int index) {
        dialog.location.index = index;
        dialog.refreshUi();
        SelectionCallback callback = dialog.callback;
        ((DeviceLocationZoneHolder) callback).activity.mapView.invalidate();
    }

    /**
     * Shows the zone name from ModeTables, or the "none" string when endId is null. Exactly one
     * icon and label pair is selected, and any index other than 1 or 2, including 0, selects the
     * default pair.
     */
    public final void refreshUi() {
        Integer endId = location.endId;
        if (endId != null) {
            String name = ModeTables.getZoneName(endId);
            nameText.setText(name);
        } else {
            nameText.setText(R.string.a8_zone_name_none);
        }

        int index = location.index;
        if (index == 1) {
            setSelectedAll(true, bowIcon, bowLabel);
            setSelectedAll(false, defaultIcon, defaultLabel, yShapeIcon, yShapeLabel);
        } else if (index == 2) {
            setSelectedAll(true, yShapeIcon, yShapeLabel);
            setSelectedAll(false, defaultIcon, defaultLabel, bowIcon, bowLabel);
        } else {
            setSelectedAll(true, defaultIcon, defaultLabel);
            setSelectedAll(false, bowIcon, bowLabel, yShapeIcon, yShapeLabel);
        }
    }

}
