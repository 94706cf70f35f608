/*
 * Renders status onto DeviceRobotActivity's views for the presenter, which holds it as its
 * EmptyMarker view. The top and bottom status texts get a colour, a tinted 28dp icon and wrapping
 * to the activity's mapMarginX. refreshOther redraws the pass count, the button opacity, the
 * no-map panel and the close-save-map button from robotState and the current map. updateYShape
 * shows the mopping-shape control.
 */
package com.dorsarel.lib.livi.a8.ui.robot;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.devicerobot.EmptyMarker;
import com.dorsarel.devicerobot.MapSettings;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.MapBean;
import com.dorsarel.text.TextWrapper;
import com.dorsarel.ui.DrawableCache;

import java.util.Arrays;

public class StatusUpdater implements EmptyMarker {
    public String label;
    public int labelValue;
    public final DeviceRobotActivity activity;
    public int iconSize;

    public MapSettings getRobotData() {
        return activity.robotState;
    }

    /**
     * The icon is tinted with the text colour and sized to a square of iconSize pixels.
     */
    public void setTopStatus(String text, @DrawableRes int iconRes, int color) {
        this.activity.cleanText.setText(text);
        TextWrapper.getInstance().wrapText(this.activity.cleanText, this.activity.mapMarginX);
        this.activity.cleanText.setTextColor(color);

        Drawable icon = DrawableCache.getInstance().getTinted(this.activity.getContext(), iconRes, color);
        icon.setBounds(0, 0, this.iconSize, this.iconSize);

        this.activity.cleanText.setCompoundDrawablesRelative(icon, null, null, null);
    }

    public void setBottomStatus(String text, @DrawableRes int iconRes, int color) {
        this.activity.chargeGoText.setText(text);
        TextWrapper.getInstance().wrapText(this.activity.chargeGoText, this.activity.mapMarginX);
        this.activity.chargeGoText.setTextColor(color);

        Drawable icon = DrawableCache.getInstance().getTinted(this.activity.getContext(), iconRes, color);
        icon.setBounds(0, 0, this.iconSize, this.iconSize);

        this.activity.chargeGoText.setCompoundDrawablesRelative(icon, null, null, null);
    }

    /**
     * The pass count shows as "×" plus step, and the buttons are dimmed while robotState.enabled
     * is false.
     */
    public void refreshOther() {
        Logger2.logInfo("updateOther" + Arrays.toString(Thread.currentThread().getStackTrace()));

        this.activity.cleanCountText.setText("×" + this.activity.robotState.step);
        this.activity.updateBottomButtons(!this.activity.robotState.enabled);

        MapBean map = this.activity.getCurrentMap();
        // The panel appears once the wait view is gone and there is no usable map, or in
        // select-zone mode when the map id is 1.
        boolean showNoData = this.activity.waitView.getVisibility() == View.GONE && (map == null || map.isEmpty());

        boolean noZoneMap = this.activity.robotState.scaleFactor == 0 && map != null && map.mapId == 1;

        showNoData |= noZoneMap;

        this.activity.setViewVisibility(showNoData, this.activity.noDataLayout);

        if (showNoData) {
            boolean downloading = DeviceController.getInstance().isOnline(this.activity.presenter4.currentMap, false);

            if (downloading) {
                this.activity.noDataLogo.setVisibility(View.INVISIBLE);
                this.activity.noDataProgress.setVisibility(View.VISIBLE);
            } else {
                this.activity.noDataLogo.setVisibility(View.VISIBLE);
                this.activity.noDataProgress.setVisibility(View.GONE);
            }

            // Message priority: a device reported online asks to relocate, then the map-loading
            // text, then no zone map, then no map.
            if (DeviceController.getInstance().isDeviceOnline(this.activity.presenter4.currentMap)) {
                this.activity.noDataInfoText.setText(R.string.a8_relocate);
            } else if (downloading) {
                this.activity.noDataInfoText.setText(((CustomerServiceConfig) Settings2.get()).strings.mapLoadingRes);
            } else if (noZoneMap) {
                this.activity.noDataInfoText.setText(R.string.a8_no_zone_map);
                this.activity.setViewVisibility(false, this.activity.robotState.mapView);
            } else {
                this.activity.noDataInfoText.setText(R.string.a8_no_map);
            }
        }

        this.activity.setViewVisibility(!noZoneMap, this.activity.robotState.mapView);

        // The close-save-map button appears only for a sized map whose raw data is present but
        // empty.
        if (map != null && map.width > 0 && map.height > 0 && map.rawData != null && map.rawData.length == 0) {
            this.activity.setViewVisibility(true, this.activity.closeSaveMapButton);
        } else {
            this.activity.setViewVisibility(false, this.activity.closeSaveMapButton);
        }
    }

    /**
     * With showHotline the icon and label show Y or bow mode. Otherwise only the icon switches
     * between on and off.
     */
    public void updateYShape(boolean visible, boolean isYMode) {
        this.activity.setVisibilityAll(visible, this.activity.yShapeIcon, this.activity.yShapeText);

        if (visible) {
            if (((CustomerServiceConfig) Settings2.get()).showHotline) {
                this.activity.yShapeIcon.setImageResource(isYMode ? R.drawable.a8_y_shaped : R.drawable.a8_bow_shaped);
                this.activity.yShapeText.setText(isYMode ? R.string.a8_y_cleaning : R.string.a8_bow_mopping);
                return;
            }
            this.activity.yShapeIcon.setImageResource(isYMode ? R.drawable.a8_y_shaped : R.drawable.a8_y_shaped_close);
        }
    }

    public StatusUpdater(DeviceRobotActivity activity) {
        this.activity = activity;
        this.iconSize = DisplayUtils2.dpToPx(28);
    }
}
