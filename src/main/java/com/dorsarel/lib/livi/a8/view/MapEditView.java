/*
 * Lays out the four map-edit entries of a dialog (forbidden zone, zone edit, clean mode and clean
 * order) and turns a tap on one into an editor launch for the dialog's current map. One shared
 * click listener reaches the dialog by casting mapEditListener to MapEditDialogHandler. It starts
 * the matching activity with request code 1 and the map id as its mode extra, then dismisses the
 * dialog. The saveMap, restricted and mapEditable flags decide which entries act and, in draw,
 * which are dimmed; setSaveMap triggers the redraw that applies them.
 */
package com.dorsarel.lib.livi.a8.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarel.datapoint.Settings2;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.dialog.MapEditDialogHandler;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceForbiddenZoneActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanModeActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceZoneCleanOrderActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceZoneEditActivity;
import com.dorsarel.model2.MapBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.IntentBuilder;

public class MapEditView extends LinearLayout {

    public View forbiddenZoneButton, zoneEditButton, modeEditButton, orderEditButton;
    public MapEditListener mapEditListener;
    public boolean saveMap;

    public boolean mapEditable;
    public boolean restricted;

    public MapEditView(Context context) {
        this(context, null);
    }

    public MapEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MapEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this view as parent attaches the layout's children to it, so the
        // findViewById calls in initView find them.
        inflate(context, R.layout.device_layout_a8_map_edit, this);
        initView();
    }

    private void initView() {
        forbiddenZoneButton = findViewById(R.id.llForbiddenZone);
        zoneEditButton = findViewById(R.id.llZoneEdit);
        modeEditButton = findViewById(R.id.llModeEdit);
        orderEditButton = findViewById(R.id.llOrderEdit);

        forbiddenZoneButton.setOnClickListener(clickListener);
        zoneEditButton.setOnClickListener(clickListener);
        modeEditButton.setOnClickListener(clickListener);
        orderEditButton.setOnClickListener(clickListener);
        // The cast assumes the settings object is a CustomerServiceConfig.
        CustomerServiceConfig customerConfig = (CustomerServiceConfig) Settings2.get();
        // Zone editing is shown only from firmware 1.8.0 on
        if (!customerConfig.enabled
                && CommonUtils2.compareVersions(DeviceManager.getInstance().lastKey, "1.8.0") >= 0) {
            return;
        }
        // Reached unless the config is disabled and the version in lastKey compares at or above
        // 1.8.0. Here the two dividers and the zone-edit button turn INVISIBLE and keep their
        // space, while ll2 becomes GONE.
        findViewById(R.id.line1).setVisibility(INVISIBLE);
        zoneEditButton.setVisibility(INVISIBLE);
        findViewById(R.id.line2).setVisibility(INVISIBLE);
        findViewById(R.id.ll2).setVisibility(GONE);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        zoneEditButton.setAlpha(saveMap  && !restricted && mapEditable ? 1f : 0.5f);
        modeEditButton.setAlpha(saveMap && mapEditable? 1f : 0.5f);
        orderEditButton.setAlpha(saveMap  && !restricted && mapEditable ? 1f : 0.5f);
    }

    public void setMapEditClickListener(MapEditListener listener){
        this.mapEditListener = listener;
    }

    /**
     * postInvalidate schedules a redraw from any thread, so draw updates the alphas for the new
     * flag.
     */
    public void setSaveMap(boolean saveMap) {
        this.saveMap = saveMap;
        postInvalidate();
    }

    // Opens the chosen editor for the dialog's current map and closes the dialog
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens without a listener. Forbidden zone opens regardless of the flags,
            // mode edit needs saveMap and mapEditable, and zone edit and order also need
            // restricted to be false. When the current map is null the dialog stays open.
            if (mapEditListener != null) {
                int id = v.getId();
                if (id == R.id.llForbiddenZone) {
                    // The listener is used only through this cast, so it must be a
                    // MapEditDialogHandler; the MapEditListener interface itself declares nothing.
                    MapEditDialogHandler handler = (MapEditDialogHandler) mapEditListener;
                    MapBean map = handler.dialog.provider.getCurrentMap();
                    if (map != null) {
                        handler.dialog.controller.startActivityForResultWithExtras(1, DeviceForbiddenZoneActivity.class,
                                new IntentBuilder().setMode(map.mapId).extras);
                        handler.dialog.dismiss();
                    }
                } else if (id == R.id.llModeEdit) {
                    if(saveMap && mapEditable) {
                        MapEditDialogHandler handler = (MapEditDialogHandler) mapEditListener;
                        MapBean map = handler.dialog.provider.getCurrentMap();
                        if (map != null) {
                            handler.dialog.controller.startActivityForResultWithExtras(1, DeviceZoneCleanModeActivity.class,
                                    new IntentBuilder().setMode(map.mapId).extras);
                            handler.dialog.dismiss();
                        }
                    }
                }
                // This check also runs after the first if-chain, but it matches only the zone-edit
                // and order ids, so a tap never launches two editors.
                if(saveMap  && !restricted && mapEditable) {
                    if (id == R.id.llZoneEdit) {
                        MapEditDialogHandler handler = (MapEditDialogHandler) mapEditListener;
                        MapBean map = handler.dialog.provider.getCurrentMap();
                        if (map != null) {
                            handler.dialog.controller.startActivityForResultWithExtras(1, DeviceZoneEditActivity.class,
                                    new IntentBuilder().setMode(map.mapId).extras);
                            handler.dialog.dismiss();
                            return;
                        }
                    } else if (id == R.id.llOrderEdit) {
                        MapEditDialogHandler handler = (MapEditDialogHandler) mapEditListener;
                        MapBean map = handler.dialog.provider.getCurrentMap();
                        if (map != null) {
                            handler.dialog.controller.startActivityForResultWithExtras(1, DeviceZoneCleanOrderActivity.class,
                                    new IntentBuilder().setMode(map.mapId).extras);
                            handler.dialog.dismiss();
                        }
                    }
                }
            }
        }
    };

    public interface MapEditListener {
    }
}
