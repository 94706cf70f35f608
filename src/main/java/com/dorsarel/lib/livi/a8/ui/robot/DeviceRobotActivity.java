/*
 * Shows one robot cleaner's map and its controls, and turns taps into local mode changes or device
 * commands. initViews resolves the device bean, applies per-module-style flags to the shared
 * CustomerServiceConfig, binds the views and builds the presenter. The selected clean mode and its
 * step live in robotState: scaleFactor is the mode (0 selected zones, 1 whole, 2 delimited zones,
 * 3 part, going by the titles updateMapType sets) and mapZoom is the step within it.
 * toolbarClickListener either calls a start* method or sends a command through presenter4. Map
 * data reaches updateMap through observers that onStart adds and onStop removes, and onDestroy
 * tears down the session, handlers and connection.
 */
package com.dorsarel.lib.livi.a8.ui.robot;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.module.ModuleManager;
import com.dorsarel.app.AppContext;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.command.PendingCommand;
import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.RobotSession;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.device.dialog.MapEditDialog;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.devicerobot.BowShapedClickListener;
import com.dorsarel.devicerobot.MapChangeListener;
import com.dorsarel.devicerobot.DeviceRobotPresenter;
import com.dorsarel.devicerobot.EmptyMarker;
import com.dorsarel.devicerobot.MapSettings;
import com.dorsarel.devicerobot.ModeSwitchCallback;
import com.dorsarel.devicerobot.RobotDataProvider;
import com.dorsarel.devicerobot.YShapedClickListener;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceForbiddenZoneActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceLocationZoneActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceRobotSettingActivity;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.map.TypeTable;
import com.dorsarel.model2.DpCommand;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.NamedValue;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.lifecycle.ActivityTracker;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.IntentBuilder;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

public class DeviceRobotActivity extends BaseActivity2 {

    /**
     * The presenter receives this as its view, and code in this class casts presenter.view back to
     * StatusUpdater, so this field must stay a StatusUpdater.
     */
    public EmptyMarker robotCallback = new StatusUpdater(this);
    /**
     * Created in initViews before the presenter. Its scaleFactor and mapZoom drive updateMapType,
     * the click handler and updateMap.
     */
    public MapSettings robotState;
    public View waitView;
    public View noDataLayout;
    public View noDataLogo;
    public View noDataProgress;
    public TextView noDataInfoText;
    public View closeSaveMapButton;
    public View rightButtons;
    public TextView statusText;
    public TextView cleanTimeText;
    public TextView cleanAreaText;
    public TextView powerText;
    public TextView cleanText;
    public TextView chargeGoText;
    public TextView zoneText;
    public TextView cleanCountText;
    public ImageView mapEditIcon;
    public View leftButtons;
    public TextView cleanCountTips;
    public View cleanModeView;
    public ImageView suctionFillIcon;
    public ImageView suctionIcon;
    public ImageView sprayIcon;
    public ImageView yShapeIcon;
    public TextView yShapeText;
    public View addLocationTips;
    public ImageView addLocationIcon;
    public TextView tipsText;
    public DeviceRobotPresenter presenter4;
    /**
     * Horizontal room left for the status texts. updateMapWidth derives it and StatusUpdater wraps
     * text to it.
     */
    public int mapMarginX;
    /**
     * Last zone-button width passed to updateMapWidth. Repeated layout callbacks with the same
     * width are skipped.
     */
    public int lastWidth;
    public TextView warnTitle;
    public TextView warnContent;
    public View warnLayout;
    /**
     * Mode seen by the previous updateMapType. The zone title is rewritten only when the mode
     * differs, so the first setMode(1) keeps the title from the layout.
     */
    public int lastMode = 1;
    public View newMapDot;
    /**
     * Built on the first map-edit tap and reused for later taps.
     */
    public MapEditDialog mapEditPopup;
    /**
     * Mirrors the map's loading flag. onBackPressed ignores Back while it is true.
     */
    public boolean backBlocked;

    @Override
    public void initViews() {
        DeviceManager.getInstance().lastKey = "0.5.2";
        setStatusBarStyle(true, true);
        // Without the parcelable the activity finishes here and presenter4 stays null. onCreate
        // and onDestroy both check for that.
        DeviceBean2 t = getIntent().getParcelableExtra("LiviDeviceBean");
        if (t == null) {
            Logger2.logInfo("deviceBean == null");
            finish();
            return;
        }
        // Prefers the instance DeviceManager already holds for this id and falls back to the copy
        // from the intent.
        DeviceBean2 v = DeviceManager.getInstance().findDevice(t.devId);

        if (v != null) {
            t = v;
        }

        Logger2.logObjects("deviceBean:", t);

        // The state object must exist before the presenter, which is built with the status
        // callback.
        this.robotState = new MapSettings();
        this.presenter4 = new DeviceRobotPresenter(this, this.robotCallback);

        // The bean goes into presenter.currentMap, and every DeviceController lookup in this class
        // passes that field. Publishing it to deviceData notifies that data's observers.
        DeviceController.getInstance().selectDevice(t.devId);
        presenter4.currentMap = t;
        DeviceManager.getInstance().deviceData.setValue(t);

        // resetDefaults runs after the model is set and before the style branches, so the
        // per-style overrides below are not undone by it.
        CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
        ModuleInfo info = ModuleManager.getInstance().getModules().get(t.productId);
        int style;
        String model;
        // An unknown product gets model "A8" and style 0. No branch handles style 0, so the
        // defaults stay.
        if (info != null) {
            style = info.getStyle();
            model = info.getModel();
        } else {
            model = "A8";
            style = 0;
        }
        config.model = model;
        config.resetDefaults();
        config.style = style;
        // Feature flags depend on the module style
        if (style == 8) {
            config.extraOptionEnabled = false;
            config.defaultOptionEnabled = false;
        } else if (style == 1) {
            config.maxSuction = 56;
            config.suctionBoost = true;
            config.iconSet = config.classicIconSet;
            if (TextUtils.equals(config.model, "A8")) {
                config.extraOptionEnabled = false;
                config.defaultOptionEnabled = false;
            }
        } else if (style == 2) {
            // config.enabled, set only by this branch, later switches map edit to the
            // forbidden-zone screen and add-location to the location-zone screen, hides
            // select-zone cleaning, and makes delimited cleaning keep markers.
            config.activeLevels = config.brandLevels;
            config.enabled = true;
            config.mopSupported = true;
            config.iconSet = config.altIconSet;
            config.showHotline = true;
            config.extraOptionEnabled = false;
            config.defaultOptionEnabled = false;
            Settings2.StringIds strings = config.strings;
            strings.breakPointRes = R.string.a8_break_point_1;
            strings.breakPointTipsRes = R.string.a8_break_point_tips_1;
            strings.doNotDisturbTipsRes = R.string.a8_do_not_disturb_mode_tips_1;
            strings.mapLoadingRes = R.string.a8_map_loading_1;
            strings.sleepRes = R.string.a8_sleep_1;
        } else if (style == 3) {
            config.mopSupported = true;
            config.defaultOptionEnabled = false;
        } else if (style == 4) {
            config.defaultOptionEnabled = false;
        }

        MapView mapView = findViewById(R.id.mapView);
        this.robotState.mapView = mapView;
        // Placeholder type. setMode(1) below runs updateMapType, which replaces it.
        mapView.setMapType(0);
        this.noDataLayout = findViewById(R.id.llNoData);
        this.noDataLogo = findViewById(R.id.ivNoDataLogo);
        this.noDataProgress = findViewById(R.id.pbNoData);
        this.noDataInfoText = findViewById(R.id.tvNoDataInfo);
        this.waitView = findViewById(R.id.waitView);
        this.mapEditIcon = findViewById(R.id.ivMapEdit);
        this.statusText = findViewById(R.id.tvStatus);
        this.cleanTimeText = findViewById(R.id.tvCleanTime);
        this.cleanAreaText = findViewById(R.id.tvCleanArea);
        this.powerText = findViewById(R.id.tvPower);
        this.cleanText = findViewById(R.id.tvClean);
        this.chargeGoText = findViewById(R.id.tvChargeGo);
        this.zoneText = findViewById(R.id.tvZone);
        this.leftButtons = findViewById(R.id.llLeftBtns);
        this.rightButtons = findViewById(R.id.llRightBtns);
        this.newMapDot = findViewById(R.id.dotNewMap);
        this.cleanModeView = findViewById(R.id.flCleanMode);
        this.suctionFillIcon = findViewById(R.id.ivSuctionFill);
        this.suctionIcon = findViewById(R.id.ivSuction);
        this.sprayIcon = findViewById(R.id.ivSpray);
        this.yShapeIcon = findViewById(R.id.ivYShape);
        this.yShapeText = findViewById(R.id.tvYShape);
        this.addLocationIcon = findViewById(R.id.ivAddLocation);
        this.addLocationTips = findViewById(R.id.tvAddLocationTips);
        this.cleanCountText = findViewById(R.id.tvCleanCount);
        this.cleanCountTips = findViewById(R.id.tvCleanCountTips);
        this.tipsText = findViewById(R.id.tvTips);
        this.warnLayout = findViewById(R.id.rlWarn);
        this.warnTitle = findViewById(R.id.tvWarnTitle);
        this.warnContent = findViewById(R.id.tvWarnContent);
        this.closeSaveMapButton = this.findViewById(R.id.btnCloseSaveMap);
        mapView.setMapTouchListener(this.mapTouchListener);
        // One debounced listener serves every control. Taps are told apart by view id in
        // onDebouncedClick.
        this.setClickListeners(this.toolbarClickListener, this,
                R.id.tvSetting,
                this.cleanText,
                this.chargeGoText,
                this.zoneText,
                this.yShapeIcon,
                this.cleanModeView,
                this.mapEditIcon,
                this.addLocationIcon,
                this.cleanCountText,
                R.id.ivRotation,
                this.closeSaveMapButton);

        // Starts in whole-clean mode. Passing true shows the wait view and dims the buttons until
        // the first map data sets robotState.enabled.
        this.setMode(1);
        this.updateBottomButtons(true);

        // A 50dp width is a starting estimate. The layout listener then reports the real width of
        // the zone text on every layout pass.
        this.updateMapWidth(DisplayUtils2.dpToPx(50));
        this.zoneText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = DeviceRobotActivity.this.zoneText.getWidth();

                updateMapWidth(width);
            }
        });
        // Relabels two buttons to match what the click handler does when config.enabled is true.
        if (((CustomerServiceConfig) Settings2.get()).enabled) {
            mapEditIcon.setImageResource(R.drawable.a8_forbidden_zone);
            ((TextView) findViewById(R.id.tvMapEdit)).setText(R.string.a8_forbidden_zone_setting);
            addLocationIcon.setImageResource(R.drawable.a8_zone_edit);
            ((TextView) findViewById(R.id.tvAddLocationTips)).setText(R.string.a8_zone_edit);
        }
    }

    /**
     * Receives map view events: map changes refresh the map type, loading toggles the Back block,
     * and level taps toggle room selection.
     */
    public MapListener mapTouchListener = new MapListener() {
        @Override
        public void onMapChanged() {
            DeviceRobotActivity.this.updateMapType();
        }

        @Override
        public void onLoadingChanged(boolean b) {
            DeviceRobotActivity.this.backBlocked = b;
        }

        @Override
        public void onLevelChanged(int level) {
            // Room taps count only in select-zone mode (scaleFactor 0) at step 1, and level 2 is
            // never toggled.
            if (level != 2 && DeviceRobotActivity.this.robotState.scaleFactor == 0 && DeviceRobotActivity.this.robotState.mapZoom == 1) {
                MapView mapView = DeviceRobotActivity.this.robotState.mapView;
                MapRenderer parms = mapView.getMapParms();
                List<Integer> ids = parms.getIds();
                Integer boxedLevel = level;
                // The boxed value is passed so that List.remove(Object) removes the room id and
                // not an index. For example, with ids [5, 7], tapping 5 leaves [7], whereas
                // remove(int 5) would look for index 5 and throw.
                if (ids.contains(level)) {
                    ids.remove(boxedLevel);
                } else {
                    ids.add(boxedLevel);
                }
                // updateMapType refreshes the "n zones selected" tip, and updateMap redraws the
                // selection.
                DeviceRobotActivity.this.updateMapType();
                mapView.updateMap();
            }
        }
    };

    public DebouncedClickListener toolbarClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            DeviceBean2 device = deviceManager.getCurrentDevice();

            int id = v.getId();

            // Settings always opens. Every other control acts only when the map has arrived
            // (enabled), the current device is online and the robot is not paused. Otherwise the
            // tap is ignored.
            if (id == R.id.tvSetting || DeviceRobotActivity.this.robotState.enabled && device != null && device.isOnline() && !DeviceRobotActivity.this.robotState.paused) {
                if (id == R.id.tvSetting) {
                    DeviceRobotActivity.this.startActivityForResult2(1, DeviceRobotSettingActivity.class);
                    return;
                }

                if (id == R.id.tvClean) {
                    DeviceRobotPresenter presenter = DeviceRobotActivity.this.presenter4;
                    // Taps are ignored for five seconds after a stop command
                    if (!presenter.data.stopping || System.currentTimeMillis() - presenter.data.stopTime >= 5000L) {
                        // In part mode (3), step 1 point-cleans at the robot position and step 2
                        // asks for a map. Any other step does nothing, and the work-mode switch
                        // below is not reached.
                        if (CommonUtils2.supportsPartClean()) {
                            MapSettings data = presenter.data;
                            if (data.scaleFactor == 3) {
                                int state = data.mapZoom;
                                if (state == 1) {
                                    MapRenderer parms = data.mapView.getMapParms();
                                    int[] position = parms.getRobotPosition();
                                    MapBean map = parms.mapSource;
                                    if (position != null && map != null && !map.isEmpty()) {
                                        byte[] roomData = parms.rawBuffer;
                                        // Row-major index into the room buffer, relative to the
                                        // map centre. For example, robot (105, 52), centre (100,
                                        // 50) and tileSize 20 give (52-50)*20 + 105-100 = 45. An
                                        // index outside the buffer is treated as room 0.
                                        int index = (position[1] - parms.centerY) * parms.tileSize + position[0] - parms.centerX;
                                        byte room;
                                        if (index >= 0 && index < roomData.length) {
                                            room = roomData[index];
                                        } else {
                                            room = 0;
                                        }
                                        // Java bytes are signed, so buffer values from 128 to 255
                                        // read as negative and fail this test, as do 0 and 1. Only
                                        // other cells count as inside a room, and anything else
                                        // shows the toast.
                                        if (room >= 0 && room != 0 && room != 1) {
                                            presenter.sendDefaultCommand(DeviceController.getInstance().createPointCleanCommand(position[0], position[1]));
                                            return;
                                        }
                                        presenter.activity.showToast(R.string.a8_zone_must_be_within_in_map_tips);
                                        return;
                                    }
                                    // With no robot position or no usable map, falls back to a
                                    // whole clean.
                                    presenter.sendCommandByName("auto");
                                    return;
                                }
                                if (state == 2) {
                                    DeviceControlApi.forDevice(presenter.activity).sendCommand(DeviceController.getInstance().createMapRequest(), presenter.controlCallback);
                                    return;
                                }
                                return;
                            }
                        }
                        CleanMode workMode = DeviceController.getInstance().getCleanMode(presenter.currentMap);
                        if (workMode == null) {
                            Logger2.logDebug("workMode == null");
                            return;
                        }
                        // The switch works on enum ordinals, so reordering CleanMode constants
                        // changes which tap sends pause, continue or a new start.
                        switch (workMode.ordinal()) {
                            case 0:
                            case 6:
                            case 8:
                            case 11:
                            case 13:
                                presenter.sendCommandByName("pause");
                                return;
                            case 1:
                            case 7:
                            case 9:
                                presenter.sendCommandByName("continue");
                                return;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 10:
                            // These work modes start a new clean, shaped by the selected local
                            // mode.
                            case 12: {
                                MapSettings data = presenter.data;
                                int mode = data.scaleFactor;
                                if (mode == 2) {
                                    // Step 3 means the delimited zones have already been sent, so
                                    // the tap does nothing.
                                    if (data.mapZoom == 3) {
                                        break;
                                    }
                                    MapView mapView = data.mapView;
                                    MapBean map = mapView.getMapParms().mapSource;
                                    List<LocationZone> zones = mapView.getMapParms().getOverlays();
                                    if (zones.size() != 0 && map != null && !map.isEmpty()) {
                                        Map<String, Object> command;
                                        int cleanTimes;
                                        // The zones, their markers and the pass count are also
                                        // stored on the map, so that startDelimit can restore them
                                        // when this mode is opened again.
                                        if (((CustomerServiceConfig) Settings2.get()).enabled) {
                                            command = DeviceController.getInstance().buildStatusMap("app", map.mapId,
                                                    presenter.data.step, zones, mapView.getMapParms().getMarkers());
                                            map.getPaintLocations().clear();
                                            map.getPaintLocations().addAll(zones);
                                            map.selectedPaintLocations.clear();
                                            map.selectedPaintLocations.addAll(mapView.getMapParms().getMarkers());
                                            cleanTimes = presenter.data.step;
                                        } else {
                                            command = DeviceController.getInstance().buildPlanMapWithLists("app", map.mapId,
                                                    presenter.data.step, zones, mapView.getMapParms().getMarkers());
                                            map.getPaintLocations().clear();
                                            map.getPaintLocations().addAll(zones);
                                            cleanTimes = presenter.data.step;
                                        }
                                        map.paintCleanTimes = cleanTimes;
                                        DeviceControlApi.forDevice(presenter.activity).sendCommand(command, presenter.controlCallback);
                                        // After sending, the selection is cleared and the step
                                        // moves to 3. updateMapType then picks the map type for a
                                        // running delimited clean.
                                        presenter.data.mapView.getMapParms().selectedMarker = null;
                                        presenter.data.mapZoom = 3;
                                        DeviceRobotActivity.refreshMapType(((StatusUpdater) presenter.view).activity);
                                        return;
                                    }
                                    // With no zones or no map, a whole clean starts and the local
                                    // mode falls back to 1.
                                    presenter.sendCommandByName("auto");
                                    presenter.data.scaleFactor = 1;
                                    DeviceRobotActivity.refreshMapType(((StatusUpdater) presenter.view).activity);
                                    return;
                                }
                                if (mode == 0) {
                                    // Step 2 means the selected rooms have already been sent.
                                    if (data.mapZoom == 2) {
                                        break;
                                    }
                                    MapBean map = data.mapView.getMapParms().mapSource;
                                    List<Integer> ids = presenter.data.mapView.getMapParms().getIds();
                                    // Sends the selected room ids with the pass count and moves to
                                    // step 2. With no rooms selected, it falls back to a whole
                                    // clean and mode 1, as delimited mode does.
                                    if (ids.size() != 0 && map != null && !map.isEmpty()) {
                                        Map<String, Object> command = DeviceController.getInstance()
                                                .buildTimeMap("app", map.mapId, presenter.data.step, ids);
                                        DeviceControlApi.forDevice(presenter.activity).sendCommand(command, presenter.controlCallback);
                                        presenter.data.mapZoom = 2;
                                        DeviceRobotActivity.refreshMapType(((StatusUpdater) presenter.view).activity);
                                        return;
                                    }
                                    presenter.sendCommandByName("auto");
                                    presenter.data.scaleFactor = 1;
                                    DeviceRobotActivity.refreshMapType(((StatusUpdater) presenter.view).activity);
                                    return;
                                }
                                // Whole and part modes start an automatic clean.
                                presenter.sendCommandByName("auto");
                                return;
                            }
                            default:
                                break;
                        }
                    }
                    return;
                }
                if (id == R.id.tvChargeGo) {
                    DeviceRobotActivity.this.presenter4.showEndCleanDialog();
                    return;
                }
                if (id == R.id.tvZone) {
                    DeviceRobotActivity.showCleanModeMenu(DeviceRobotActivity.this);
                    return;
                }
                if (id == R.id.ivYShape) {
                    DeviceRobotPresenter presenter = DeviceRobotActivity.this.presenter4;
                    // With showHotline set, a dialog offers Y-shaped or bow-shaped mopping and
                    // highlights the current choice. Otherwise the tap flips yCleanMode directly
                    // with a flag command.
                    if (((CustomerServiceConfig) Settings2.get()).showHotline) {
                        FullWidthDialog dialog = new FullWidthDialog(presenter.activity,
                                R.style.LiviCustomButtonDialog, R.layout.device_dialog_a8_yshared);
                        dialog.findViewById(R.id.llYShaped).setOnClickListener(new YShapedClickListener(presenter, dialog));
                        dialog.findViewById(R.id.llBowShaped).setOnClickListener(new BowShapedClickListener(presenter, dialog));
                        TextView selectedText;
                        int selectedIconId;
                        if (DeviceController.getInstance().getDevice(presenter.currentMap).yCleanMode) {
                            selectedText = (TextView) dialog.findViewById(R.id.tvYShape);
                            selectedIconId = R.id.ivYShape;
                        } else {
                            selectedText = (TextView) dialog.findViewById(R.id.tvBowShape);
                            selectedIconId = R.id.ivBowShape;
                        }
                        ImageView selectedIcon = (ImageView) dialog.findViewById(selectedIconId);
                        ColorStateList colors = presenter.activity.getResources().getColorStateList(R.color.livi_mainc);
                        selectedText.setTextColor(colors);
                        selectedIcon.setImageTintList(colors);
                        dialog.show();
                        return;
                    }
                    boolean yShaped = !DeviceController.getInstance().getDevice(presenter.currentMap).yCleanMode;
                    presenter.sendDefaultCommand(DeviceController.getInstance().createFlagCommand(yShaped));
                    return;
                }
                if (id == R.id.flCleanMode) {
                    DeviceRobotPresenter presenter = DeviceRobotActivity.this.presenter4;
                    RobotInfo info = DeviceController.getInstance().getDevice(presenter.currentMap);
                    CleanModeDialog dialog = new CleanModeDialog(presenter.activity);
                    dialog.cleanSettings = info.cleanInfo;
                    dialog.confirmListener = new MapChangeListener(presenter, info);
                    // Without clean-mode options the suction choices are fixed at 3 to 6.
                    // Otherwise both lists come from activeLevels, which style 2 replaces with
                    // brandLevels.
                    if (!CommonUtils2.supportsCleanModeOptions()) {
                        dialog.setSuctionLevels(3, 4, 5, 6);
                    } else {
                        Settings2.LevelGroup options = ((CustomerServiceConfig) Settings2.get()).activeLevels;
                        dialog.setSuctionLevels(options.levelsA).setSprayLevels(options.levelsB);
                    }
                    dialog.show();
                    return;
                }
                if (id == R.id.ivMapEdit) {
                    // When config.enabled is false, map edit is a popup. When it is true, it opens
                    // the forbidden-zone screen for the current map id, and does nothing if no map
                    // is loaded.
                    if (!((CustomerServiceConfig) Settings2.get()).enabled) {
                        if (DeviceRobotActivity.this.mapEditPopup == null) {
                            MapEditDialog dialog = new MapEditDialog(DeviceRobotActivity.this,
                                    new RobotDataProvider(DeviceRobotActivity.this));
                            dialog.hasSavedMap = true;
                            DeviceRobotActivity.this.mapEditPopup = dialog;
                        }
                        DeviceRobotActivity.this.mapEditPopup.show();
                        return;
                    }

                    MapBean map = DeviceRobotActivity.currentMapData(DeviceRobotActivity.this);
                    if (map != null) {
                        DeviceRobotActivity.this.startActivityForResultWithExtras(1, DeviceForbiddenZoneActivity.class, new IntentBuilder().setMode(map.mapId).extras);
                    }
                    return;
                }
                if (id == R.id.ivAddLocation) {
                    // When config.enabled is false, a default zone is added on the map at once.
                    // When it is true, the location-zone screen opens with the map id and the
                    // current pass count.
                    if (!((CustomerServiceConfig) Settings2.get()).enabled) {
                        DeviceRobotActivity.addZoneAndRefresh(DeviceRobotActivity.this);
                        return;
                    }

                    MapBean map = DeviceRobotActivity.currentMapData(DeviceRobotActivity.this);
                    if (map != null) {
                        IntentBuilder builder = new IntentBuilder().setMode(map.mapId);
                        int count = DeviceRobotActivity.this.robotState.step;
                        builder.extras.putInt("count", count);
                        DeviceRobotActivity.this.startActivityForResultWithExtras(1, DeviceLocationZoneActivity.class, builder.extras);
                    }
                    return;
                }
                if (id == R.id.tvCleanCount) {
                    int mode = DeviceRobotActivity.this.robotState.scaleFactor;
                    int status = DeviceRobotActivity.this.robotState.mapZoom;

                    // The pass count changes only before the clean is sent: select-zone step 1 or
                    // delimited step 2.
                    if (mode == 0 && status == 1 || mode == 2 && status == 2) {
                        DeviceRobotPresenter presenter = DeviceRobotActivity.this.presenter4;
                        MapSettings data = presenter.data;
                        // Clean count cycles through 1..3
                        if (++data.step > 3) {
                            // For example, a step of 3 becomes 4 here and then wraps to 1.
                            data.step = 1;
                        }
                        ((StatusUpdater) presenter.view).refreshOther();
                    }
                    return;
                }
                if (id == R.id.ivRotation) {
                    MapView mapView = DeviceRobotActivity.this.robotState.mapView;
                    MapRenderer parms = mapView.getMapParms();

                    // Rotation needs a rendered bitmap. It steps 0, 90, 180, 270 and then back to
                    // 0.
                    if (parms.cachedBitmap != null) {
                        int rotation = parms.getRotation();
                        if (rotation != 270)
                            rotation += 90;
                        else
                            rotation = 0;
                        // The new angle is stored in DeviceManager.tagMap under the renderer's
                        // rotationKey. The map view is then invalidated so it redraws.
                        deviceManager.tagMap.put(parms.rotationKey, rotation);
                        parms.visible = true;
                        parms.mapView.invalidate();
                    }
                    return;
                }

                if (id == R.id.btnCloseSaveMap) {
                    DeviceRobotActivity.onCloseMapClicked(DeviceRobotActivity.this);
                    return;
                }
            }
        }
    };

    /**
     * Forwards each non-null map update to updateMap.
     */
    public TypedObserver<MapBean> dataObserver = new TypedObserver<MapBean>() {
        @Override
        public void onDataChanged(Observable observable, MapBean data) {
            Logger2.logInfo("dataUpdate");
            if (data == null) {
                return;
            }
            DeviceRobotActivity.updateMap(DeviceRobotActivity.this, data);
        }
    };

    /**
     * Sees map updates even while the activity is stopped, because it is registered from onCreate
     * to onDestroy. An update for the module's current map while stopped sets needsRefresh, so
     * onStart asks for a fresh picture.
     */
    public TypedObserver<MapBean> robotObserver = new TypedObserver<MapBean>() {
        @Override
        public void onDataChanged(Observable observable, MapBean data) {
            MapBean mapBean = DeviceManager.getInstance().getModule();

            if (data != null && mapBean != null && data.mapId == mapBean.mapId) {
                if (!DeviceRobotActivity.this.started) {
                    DeviceRobotActivity.setNeedsRefresh(DeviceRobotActivity.this, true);
                }
            }
        }
    };

    /**
     * Only the "map" notification sets hasLocation. Other values are logged and ignored.
     */
    public TypedObserver<String> mapReceivedObserver = new TypedObserver<String>() {
        @Override
        public void onDataChanged(Observable observable, String data) {
            Logger2.logObjects("mapReceivedObserver ", data);
            if ("map".equals(data)) {
                DeviceRobotActivity.this.robotState.hasLocation = true;
            }
        }
    };

    /**
     * postInvalidate is used because it may be called off the UI thread, unlike invalidate.
     */
    public TypedObserver<Boolean> mapDrawObserver = new TypedObserver<Boolean>() {
        @Override
        public void onDataChanged(Observable observable, Boolean data) {
            Logger2.logInfo("MapDraw datUpdate");

            DeviceRobotActivity.this.robotState.mapView.postInvalidate();
        }
    };

    /**
     * Set by robotObserver while the activity is stopped. onStart and updateMap clear it.
     */
    public boolean needsRefresh;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        if (!DeviceManager.getInstance().initialized) {
            Logger2.logObjects("程序可能崩溃了，关闭清扫页返回首页重新获取家庭信息", this);
            finish();
            return;
        }

        // A non-null DeviceManager token also closes the screen before monitoring starts.
        String token = DeviceManager.getInstance().token;

        if (token != null) {
            finish();
            return;
        }

        if (this.presenter4 == null) {
            return;
        }

        // Errors reported by monitoring go to showErrorDialog.
        this.presenter4.startMonitoring(this::showErrorDialog);
        DeviceManager.getInstance().intData.addObserver(this.robotObserver);
    }

    /**
     * Shows a dialog that cannot be cancelled, with the message as its title. Its button closes
     * the activity. Nothing is shown when the flag is TRUE.
     */
    private void showErrorDialog(int a, String message, Boolean b) {

        if (b == null || !b) {

            TipsDialog dialog = new TipsDialog(this);

            dialog.setVisibleFlag(true, dialog.titleView);
            dialog.titleView.setText(message);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceRobotActivity.this.finish();
                }
            };

            dialog.setupButton(dialog.secondButton, null, listener);
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown runs only if initViews built the presenter, and undoes what it and the
        // presenter set up: session callbacks and polling, pending handler messages, observers,
        // the control API and the device selection.
        DeviceRobotPresenter presenter = this.presenter4;
        if (presenter != null) {
            RobotSession session = RobotSession.getInstance();
            session.listener = null;
            session.active = false;
            session.stopPolling();
            ActivityTracker.getInstance().listeners.remove(session.visibilityListener);
            session.callback = null;
            Handler handler = presenter.mapSavingHandler;
            // The map-saving handler may not exist, so it is null-checked.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            DeviceManager.getInstance().mapData.deleteObserver(presenter.dataObserver);
            DeviceManager.getInstance().deviceData.deleteObserver(presenter.mapFinishObserver);
            DeviceManager.getInstance().stringData.deleteObserver(presenter.tipsObserver);
            DeviceControlApi.getInstance().reset();
            presenter.isActive = false;
            presenter.pollHandler.removeCallbacksAndMessages(null);
            presenter.picHandler.removeCallbacksAndMessages(null);
            presenter.retryHandler.removeCallbacksAndMessages(null);
            // Sends a false data-point command for the active code, but only when both the code
            // and a token exist.
            String code = DeviceManager.getInstance().activeCode;
            if (code != null) {
                DpCommand command = DeviceController.getInstance().createDpCommand(false, code);
                String token = DeviceManager.getInstance().token;
                if (token != null) {
                    DeviceControlApi.getInstance().sendValue(token, command.code, command.value);
                }
            }
            DeviceManager.getInstance().deviceData.setValue(null);
            // The connection type picks how to close the link: 0 closes the LAN connection and 1
            // disconnects. Other values skip both, and release and reset still run.
            int connectionType = DeviceController.getInstance().getConnectionType(presenter.currentMap.productId);
            if (connectionType == 0) {
                DeviceControlApi.getInstance().closeLanConnection();
            } else if (connectionType == 1) {
                DeviceControlApi.getInstance().disconnect();
            }
            DeviceControlApi.getInstance().release();
            DeviceController.getInstance().reset();
            ActivityTracker.getInstance().listeners.remove(presenter.foregroundListener);
        }

        // Runs even without a presenter, pairing with the registration in onCreate.
        DeviceManager.getInstance().intData.deleteObserver(this.robotObserver);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so these observers are active only while the
        // screen is visible. This line assumes initViews built presenter4.
        DeviceManager.getInstance().deviceData.addObserver(this.presenter4.mapObserver);
        // Requests one picture when a map update came in while stopped, then clears the flag.
        if (this.needsRefresh) {
            this.presenter4.sendDefaultCommand(DeviceController.getInstance().createUnknownCommand("onePic"));
            this.needsRefresh = false;
        }
        DeviceManager.getInstance().observeModule(this.dataObserver);
        DeviceManager.getInstance().loginData.addObserver(this.mapDrawObserver);
        DeviceManager.getInstance().stringData2.addObserver(this.mapReceivedObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().deviceData.deleteObserver(this.presenter4.mapObserver);
        DeviceManager.getInstance().progressData.deleteObserver(this.dataObserver);
        DeviceManager.getInstance().loginData.deleteObserver(this.mapDrawObserver);
        DeviceManager.getInstance().stringData2.deleteObserver(this.mapReceivedObserver);
    }

    /**
     * Builds the mode list with its mode numbers as values. Select zone (0) is left out when
     * config.enabled is true, and part (3) appears only when supported.
     */
    public static void showCleanModeMenu(DeviceRobotActivity activity) {

        List<NamedValue> options = new ArrayList<>();

        options.add(new NamedValue(activity.getString(R.string.a8_whole_clean_name), 1));
        if (!((CustomerServiceConfig) Settings2.get()).enabled) {
            options.add(new NamedValue(activity.getString(R.string.a8_select_zone_clean_name), 0));
        }
        options.add(new NamedValue(activity.getString(R.string.a8_delimit_zone_clean_name), 2));

        if (CommonUtils2.supportsPartClean()) {
            options.add(new NamedValue(activity.getString(R.string.a8_part_clean_name), 3));
        }

        int selected = 0;

        // Preselects the entry whose value matches the current mode, defaulting to the first. For
        // example, with config.enabled and no part support the list is [1, 2], and mode 2
        // preselects index 1.
        for (int i = 0; i < options.size(); ++i) {
            if (activity.robotState.scaleFactor == (Integer) options.get(i).value) {
                selected = i;
                break;
            }
        }

        ListDialog dialog = new ListDialog<NamedValue>(activity).setItems(options).selectItem(selected);

        // The callback receives the previously selected index along with the dialog.
        dialog.listView.setOnItemClickListener(new SelectItemListener(dialog,
                new ModeSwitchCallback(activity, selected)));

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (this.backBlocked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_robot;
    }

    /**
     * Writes the mode into both selectedIndex and scaleFactor, then redraws. Callers set mapZoom
     * before calling, so updateMapType sees the new step.
     */
    public final void setMode(int mode) {
        this.robotState.selectedIndex = mode;
        this.robotState.scaleFactor = mode;
        this.updateMapType();
    }

    /**
     * Firmware below "0.1.6" is treated as ready at once: enabled is set and the wait view is
     * hidden. For example, firmware "0.1.5" with true passed shows full-opacity buttons if the
     * device is online and not paused.
     */
    public final void updateBottomButtons(boolean disabled) {
        int index = 0;
        DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();

        if (device != null) {
            if (disabled && CommonUtils2.compareVersions(DeviceController.getInstance().getDevice(device).firmwareVersion, "0.1.6") < 0) {
                this.robotState.enabled = true;
                disabled = false;
            }
            if (disabled) {
                this.setViewVisibility(true, this.waitView);
            } else {
                this.setViewVisibility(false, this.waitView);
            }

            // Buttons are dimmed to half opacity while waiting, offline or paused. The click
            // handler applies the same conditions when it ignores taps.
            float alpha = disabled || !device.isOnline() || this.robotState.paused ? 0.5f : 1f;

            View[] views = {this.leftButtons, this.rightButtons, this.zoneText,
                    this.cleanText, this.chargeGoText};

            for (; index < views.length; ++index) {
                views[index].setAlpha(alpha);
            }
        }
    }

    public final void updateMapType() {

        Logger2.logObjects("updateMapType data.mode:", this.robotState.scaleFactor, ", data.state:", this.robotState.mapZoom);

        MapSettings data = this.robotState;
        int mode = data.scaleFactor;
        int state = data.mapZoom;
        int mapType;

        // Markers belong only to delimited mode (2), so any other mode drops them.
        if (mode != 2) {
            data.mapView.getMapParms().getMarkers().clear();
        }

        this.getCurrentMap();

        // Map type by mode and step. Mode 0 gives 3, or 5 at step 3. Mode 2 gives 8 at step 2 (25
        // when config.enabled), 9 at step 3 and 10 otherwise. Mode 3 gives 24, and every other
        // mode gives 1.
        if (mode == 0) {
            mapType = 3;
            if (state == 3) {
                mapType = 5;
            }
        } else if (mode == 2) {
            if (state == 2) {
                mapType = 8;
                if (((CustomerServiceConfig) Settings2.get()).enabled) {
                    mapType = 25;
                }
            } else if (state == 3) {
                mapType = 9;
            } else {
                mapType = 10;
            }
        } else if (mode != 3) {
            mapType = 1;
        } else {
            mapType = 24;
        }

        // The title changes only on a mode change, so editing steps within one mode does not reset
        // it.
        if (this.lastMode != mode) {
            TextView textView = this.zoneText;
            int titleRes;

            if (mode != 0) {
                if (mode != 2) {
                    if (mode != 3) {
                        titleRes = R.string.a8_whole_clean;
                    } else {
                        titleRes = R.string.a8_part_clean;
                    }
                } else {
                    titleRes = R.string.a8_delimit_zone_clean;
                }
            } else {
                titleRes = R.string.a8_select_zone_clean;
            }

            textView.setText(titleRes);
        }

        if (mode == 2) {

            // At delimited step 2 the tip counts overlays. When config.enabled is true it counts
            // markers instead and is blank when there are none. The add-location button is shown
            // too.
            if (state == 2) {

                this.setViewVisibility(true, this.tipsText);
                if (!((CustomerServiceConfig) Settings2.get()).enabled) {

                    List<LocationZone> zones = this.robotState.mapView.getMapParms().getOverlays();

                    int count = zones.size();

                    if (count > 0) {
                        this.tipsText.setText(this.getString(R.string.a8_added_clean_location_what, count));
                    } else {
                        this.tipsText.setText(R.string.a8_please_add_clean_location);
                    }
                } else {
                    List<LocationZone> zones = this.robotState.mapView.getMapParms().getMarkers();

                    int count = zones.size();

                    if (count <= 0) {
                        this.tipsText.setText(null);
                    } else {
                        this.tipsText.setText(this.getString(R.string.a8_added_clean_location_what, count));
                    }
                }

                this.setVisibilityAll(true, this.addLocationIcon, this.addLocationTips);
            } else {
                this.setVisibilityAll(false, this.tipsText, this.addLocationIcon, this.addLocationTips);
            }

            this.setVisibilityAll(true, this.cleanCountText, this.cleanCountTips);
        } else if (mode == 0) {
            // At select-zone step 1 the tip shows how many rooms are selected, or asks for a
            // selection when there are none.
            if (state == 1) {
                this.setViewVisibility(true, this.tipsText);

                List<Integer> selectedIds = this.robotState.mapView.getMapParms().getIds();

                int count = selectedIds.size();

                if (count > 0) {

                    this.tipsText.setText(this.getString(R.string.a8_added_clean_zone_what, count));
                } else {
                    this.tipsText.setText(R.string.a8_please_select_clean_zone);
                }
            } else {
                this.setViewVisibility(false, this.tipsText);
            }

            this.setVisibilityAll(false, this.addLocationIcon, this.addLocationTips);
            this.setVisibilityAll(true, this.cleanCountText, this.cleanCountTips);
        } else {
            this.setVisibilityAll(false, this.tipsText, this.addLocationIcon, this.addLocationTips);
            View[] views = {this.cleanCountText, this.cleanCountTips};

            this.setVisibilityAll(false, views);
        }

        this.robotState.mapView.setMapType(mapType);

        // The map is rebuilt when entering or leaving select-zone mode, because room selection is
        // drawn only there. Other mode changes just invalidate.
        if (this.robotState.scaleFactor == 0 || this.lastMode == 0) {
            this.robotState.mapView.updateMap();
        }
        this.robotState.mapView.invalidate();
        this.lastMode = mode;

        DeviceRobotPresenter presenter = this.presenter4;
        // The Y-shape control exists only when the a8_robot_style resource is 1. With
        // config.enabled it is also hidden in modes 2 and 3 and while the robot's work mode is
        // part.
        if (AppContext.context.getResources().getInteger(R.integer.a8_robot_style) == 1) {
            CleanMode workMode = DeviceController.getInstance().getCleanMode(presenter.currentMap);
            if (((CustomerServiceConfig) Settings2.get()).enabled) {
                int presenterMode = presenter.data.scaleFactor;
                if (presenterMode == 2 || presenterMode == 3 || workMode == CleanMode.part) {
                    ((StatusUpdater) presenter.view).updateYShape(false, false);
                    return;
                }
            }
            RobotInfo info = DeviceController.getInstance().getDevice(presenter.currentMap);
            ((StatusUpdater) presenter.view).updateYShape(info.haveRag, info.yCleanMode);
            return;
        }
        ((StatusUpdater) presenter.view).updateYShape(false, false);
    }

    /**
     * Adds a default square zone near the view centre, converted to map coordinates, and selects
     * it. Nothing happens until a bitmap and map size exist, and at most 5 zones are allowed.
     */
    public final void addZone() {
        MapView mapView = this.robotState.mapView;
        MapRenderer parms = mapView.getMapParms();

        if (parms.cachedBitmap != null && parms.tileSize != 0 && parms.tileOffset != 0) {
            int size = parms.getOverlays().size();

            if (size >= 5) {
                this.showToast(R.string.a8_paint_zone_num_limit);
                return;
            }

            // Android Matrix value order: index 0 is scale X, 2 is translate X, 4 is scale Y and 5
            // is translate Y.
            float[] matrix = parms.getMatrixValues(false);
            float transX = matrix[2];
            float transY = matrix[5];
            float scaleX = matrix[0];
            float scaleY = matrix[4];
            float viewCenterX = mapView.getWidth() / 2;
            float viewCenterY = mapView.getHeight() / 2;
            // Each new zone is shifted by (count - 2) steps of groupSecondary, rotated to match
            // the map, so that successive zones don't stack exactly.
            size -= 2;
            float[] offset = parms.getRotatedScale(size * TypeTable.groupSecondary);
            float offsetX = offset[0];
            float offsetY = offset[1];
            float halfSize = TypeTable.groupTertiary;
            // The half side in screen pixels is clamped to 5 to 100 map cells. For example, at
            // scaleX 2 it must lie between 10 and 200 pixels.
            float minHalfSize = 10.0F * scaleX / 2.0F;
            float maxHalfSize = 200.0F * scaleX / 2.0F;

            if (halfSize < minHalfSize) {
                halfSize = minHalfSize;
            } else if (halfSize > maxHalfSize) {
                halfSize = maxHalfSize;
            }

            float screenLeft = viewCenterX - halfSize + offsetX;
            float screenRight = viewCenterX + halfSize + offsetX;
            float screenTop = viewCenterY - halfSize + offsetY;
            float screenBottom = viewCenterY + halfSize + offsetY;
            int originX = parms.centerX;
            int originY = parms.centerY;
            // Screen to map conversion: (screen - translate) / scale + map origin.
            float left = (screenLeft - transX) / scaleX + originX;
            float top = (screenTop - transY) / scaleY + originY;
            float right = (screenRight - transX) / scaleX + originX;
            float bottom = (screenBottom - transY) / scaleY + originY;
            int mapWidth = parms.tileSize;
            int mapHeight = parms.tileOffset;
            int minY = originY - 200;
            int maxX = originX + mapWidth + 200;
            int maxY = originY + mapHeight + 200;
            float minX = originX - 200;

            // Keep the new zone within 200 cells of the map
            if (left < minX) {
                // Shifting keeps the zone's size. For example, with originX 0 the limit is -200,
                // so left -250 and right -150 become -200 and -100.
                right = right - left + minX;
                left = minX;
            }

            if (top < minY) {
                bottom = bottom - top + minY;
                top = minY;
            }

            if (right > maxX) {
                left = maxX - (right - left);
                right = maxX;
            }

            if (bottom > maxY) {
                top = maxY - (bottom - top);
                bottom = maxY;
            }

            LocationZone location = new LocationZone();

            location.type = 10;
            // Corners run top-left, top-right, bottom-right, bottom-left, as x,y pairs.
            location.path = new float[]{left, top, right, top, right, bottom, left, bottom};

            parms.getOverlays().add(location);
            this.robotState.mapView.getMapParms().selectedMarker = location;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for every screen opened from here. Result -4 passes up to the
        // caller and closes this screen. Result -6 requests a fresh picture and returns to mode 1.
        if (requestCode == 1) {
            if (resultCode == -4) {
                this.setResult(resultCode);
                this.finish();
            } else if (resultCode == -6) {
                this.presenter4.sendDefaultCommand(DeviceController.getInstance().createUnknownCommand("onePic"));
                this.startSelectZone();
            }
        }
    }

    public final MapBean getCurrentMap() {
        return this.robotState.mapView.getMapParms().mapSource;
    }

    /**
     * Switches to mode 1, which updateMapType titles as whole clean.
     */
    public final void startSelectZone() {
        this.setMode(1);
        ((StatusUpdater) this.robotCallback).refreshOther();
    }

    public final void startDelimit() {
        MapSettings data = this.robotState;
        data.step = 1;
        // The step is set before setMode so that updateMapType shows the add-location tip for step
        // 2.
        data.mapZoom = 2;
        if (((CustomerServiceConfig) Settings2.get()).enabled) {
            // When config.enabled is true, restores the zones, markers and pass count saved on the
            // map when the last delimited clean was sent. A saved count of 0 becomes 1.
            MapBean currentMap = this.getCurrentMap();
            if (currentMap != null) {
                MapView mapView = this.robotState.mapView;
                mapView.getMapParms().getOverlays().clear();
                mapView.getMapParms().getOverlays().addAll(currentMap.getPaintLocations());
                mapView.getMapParms().getMarkers().clear();
                List<LocationZone> markers = currentMap.selectedPaintLocations;
                if (markers != null && markers.size() > 0) {
                    mapView.getMapParms().getMarkers().addAll(markers);
                }
                data.step = currentMap.paintCleanTimes;
                if (data.step == 0) {
                    data.step = 1;
                }
            }
        } else {
            // Otherwise starts from a single default zone.
            this.robotState.mapView.getMapParms().getOverlays().clear();
            this.addZone();
        }

        this.setMode(2);
        ((StatusUpdater) this.robotCallback).refreshOther();
    }

    public final void startPaint() {
        MapSettings data = this.robotState;
        data.mapZoom = 1;
        MapBean currentMap = this.getCurrentMap();
        if (currentMap != null && !currentMap.isEmpty()) {
            // Centres the view on the map, using integer halves. For example, originX 100 and
            // width 41 give x = 120.
            float[] values = new float[]{(float) (currentMap.originX + (currentMap.width / 2)), (float) (currentMap.originY + (currentMap.height / 2))};
            this.robotState.mapView.getMapParms().rawValues = values;
            this.robotState.mapView.getMapParms().scratchValues = null;
            // Mode 3 is entered only with a non-empty map, but mapZoom is already reset to 1
            // either way.
            this.setMode(3);
            ((StatusUpdater) this.robotCallback).refreshOther();
        }
    }

    public final void startClean() {
        RobotInfo robotInfo = DeviceController.getInstance().getDevice(this.presenter4.currentMap);

        // Room selection needs saved maps. Without them a dialog offers to open the map list.
        if (!robotInfo.saveMap) {
            TipsDialog dialog = new TipsDialog(this).setTitleRes(R.string.a8_open_save_map_tips);
            dialog.setupButton(dialog.firstButton, null, null);
            dialog.setSecondButton(R.string.livi_to_open, this::openMapList).show();
            return;
        }

        MapSettings data = this.robotState;
        data.step = 1;
        data.mapZoom = 1;
        data.mapView.getMapParms().getIds().clear();
        this.setMode(0);
        ((StatusUpdater) this.robotCallback).refreshOther();
    }

    private void openMapList(View v) {
        this.startActivityForResult2(1, DeviceMapListActivity.class);
    }

    /**
     * Asks before stopping. Confirming runs onStopCleanChosen with the chosen mode.
     */
    public final void confirmStopClean(int targetMode) {
        TipsDialog dialog = new TipsDialog(this).setTitleRes(R.string.a8_end_clean_to_dock_tips_3);
        dialog.setupButton(dialog.firstButton, null, null);
        View.OnClickListener listener = buttonTapped -> onStopCleanChosen(targetMode, buttonTapped);
        dialog.setupButton(dialog.secondButton, null, listener);
        dialog.show();
    }

    public final void onStopCleanChosen(int targetMode, View v) {
        // A part clean also locks the state and stamps the time.
        if (DeviceController.getInstance().getCleanMode(presenter4.currentMap) == CleanMode.part) {
            this.robotState.locked = true;
            this.robotState.lastUpdateTime = System.currentTimeMillis();
        }
        MapSettings data = this.robotState;
        data.stopping = true;
        data.modeBeforeStop = data.scaleFactor;
        // stopTime gates the clean button for five seconds. The stop command is sent before the
        // local mode switch.
        data.stopTime = System.currentTimeMillis();
        this.presenter4.sendCommandByName("stop");
        // Targets 0 to 3 each open their mode. Any other value only stops.
        if (targetMode == 2) {
            this.startDelimit();
        } else if (targetMode == 1) {
            this.startSelectZone();
        } else if (targetMode == 0) {
            this.startClean();
        } else if (targetMode == 3) {
            this.startPaint();
        }
    }

    /**
     * Unlike onStopCleanChosen, sends no stop command. It locks the state and asks for a map, and
     * mode 3 is not handled.
     */
    private void onCleanModeSelected(int targetMode, View v) {
        MapSettings data = this.robotState;
        data.locked = true;
        data.lastUpdateTime = System.currentTimeMillis();
        DeviceRobotPresenter presenter = this.presenter4;
        DeviceControlApi.forDevice(presenter.activity).sendCommand(DeviceController.getInstance().createMapRequest(), presenter.controlCallback);
        if (targetMode == 2) {
            this.startDelimit();
        } else if (targetMode == 1) {
            this.startSelectZone();
        } else if (targetMode == 0) {
            this.startClean();
        }
    }

    public static void onCloseSaveMapResult(int a, String message, Boolean b) {
        Logger2.logInfo("closeSaveMap");
        // Reloads all timers only when the result flag is TRUE.
        if (b != null && b) {

            TimerManager.getInstance().loadAllTimers();
        }
    }

    /**
     * Merges a new map into the view and the selection state. The first map for a current device
     * also enables the controls and dismisses the timeout dialog.
     */
    public static void updateMap(DeviceRobotActivity activity, MapBean data) {
        Logger2.logObjects("updateMap:", data);
        if (data == null) {
            return;
        }

        MapBean currentMap = activity.getCurrentMap();

        if (DeviceManager.getInstance().getCurrentDevice() == null) {
            return;
        }

        if (!activity.robotState.enabled) {
            activity.robotState.enabled = true;
            Dialog dialog = activity.presenter4.timeoutDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        // An empty map or a different map id drops all selections and markers, resets the
        // remembered centre and any animation, and redraws the mode UI.
        if (data.isEmpty() || currentMap != null && data.mapId != currentMap.mapId) {
            MapRenderer parms = activity.robotState.mapView.getMapParms();

            parms.getIds().clear();
            parms.getOverlays().clear();
            parms.getMarkers().clear();
            parms.selectedMarker = null;

            parms.lastCenterX = -10000;
            parms.lastCenterY = -10000;
            parms.cancelAnimation();
            activity.updateMapType();
        }

        MapSettings data1 = activity.robotState;

        // During room selection, keeps only the selected ids that appear in the new map's
        // getCleanedIds set.
        if (data1.scaleFactor == 0 && data1.mapZoom == 1) {
            List<Integer> ids = data1.mapView.getMapParms().getIds();
            Set<Integer> cleanedIds = data.getCleanedIds();
            Iterator<Integer> iter = ids.iterator();

            while (iter.hasNext()) {
                if (!cleanedIds.contains(iter.next())) {
                    iter.remove();
                }
            }
        }

        if (data.dirty) {
            // Dirty maps are merged only when DeviceController.isOnline(..., true) is false.
            if (!(DeviceController.getInstance().isOnline(activity.presenter4.currentMap, true))) {

                boolean compareFlag = false;

                // Zones are copied from the map only when its paint data, clean steps or polygon
                // differs. Arrays.equals treats two nulls as equal, so with no current map and all
                // those fields null, nothing is copied.
                if (TextUtils.equals(data.paintData, currentMap != null ? currentMap.paintData : null)) {
                    if (Arrays.equals(data.cleanSteps, currentMap != null ? currentMap.cleanSteps : null)) {
                        if (Arrays.equals(data.polyY, currentMap != null ? currentMap.polyY : null)) {
                            if (Arrays.equals(data.polyX, currentMap != null ? currentMap.polyX : null)) {
                                compareFlag = true;
                            }
                        }
                    }
                }

                if (!compareFlag) {
                    MapRenderer parms = activity.robotState.mapView.getMapParms();
                    parms.getOverlays().clear();
                    parms.getOverlays().addAll(data.getPaintLocations());
                    parms.getMarkers().clear();
                    List<LocationZone> markers = data.selectedPaintLocations;

                    if (markers != null && markers.size() > 0) {
                        parms.getMarkers().addAll(markers);
                    }
                }

                // A pending work mode named paint restores delimited mode at step 2, and auto
                // restores mode 1. The pending value is then consumed.
                if (PendingCommand.getInstance().workMode != null) {
                    CleanMode mode = DeviceController.getInstance().getCleanModeByName(PendingCommand.getInstance().workMode);

                    if (mode == CleanMode.paint) {
                        activity.robotState.mapZoom = 2;
                        activity.robotState.scaleFactor = 2;
                    } else if (mode == CleanMode.auto) {
                        activity.robotState.scaleFactor = 1;
                    }

                    PendingCommand.getInstance().workMode = null;
                }

                activity.robotState.mapView.setResetRoom(true);
            }
        }

        // The map is replaced only when its data differs. A new size, or having had no map before,
        // also resets the room view.
        if (!data.isSameData(currentMap)) {
            if (currentMap == null || currentMap.width != data.width || currentMap.height != data.height) {
                activity.robotState.mapView.setResetRoom(true);
            }
            activity.robotState.mapView.setMap(data);
        }

        activity.robotState.mapView.invalidate();
        activity.presenter4.updateView();
        activity.needsRefresh = false;
    }

    public final void updateMapWidth(int mapWidth) {
        if (mapWidth != this.lastWidth) {
            this.lastWidth = mapWidth;
            // For example, a 1080 px screen, a 300 px button and 33dp = 99 px (at density 3) give
            // (1080 - 300) / 2 - 99 = 291.
            this.mapMarginX = (DisplayUtils2.getInstance(this.getApplicationContext()).metrics.widthPixels - this.lastWidth) / 2 - DisplayUtils2.dpToPx(33);
            // The presenter view is refreshed only after the activity has started.
            if (this.started) {
                this.presenter4.updateView();
            }
        }
    }

    public static MapBean currentMapData(DeviceRobotActivity activity) {
        return activity.getCurrentMap();
    }

    public static void onCloseMapClicked(DeviceRobotActivity activity) {
        activity.showSaveMapDialog();
    }

    public final void showSaveMapDialog() {
        // Sends a false switch command through bindDevice. The result arrives in
        // onCloseSaveMapResult.
        DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createSwitchCommand(false), DeviceRobotActivity::onCloseSaveMapResult);
    }

    /**
     * Refreshing after adding updates the zone-count tip.
     */
    public static void addZoneAndRefresh(DeviceRobotActivity activity) {
        activity.addZone();
        activity.updateMapType();
    }

    public static boolean setBackBlocked(DeviceRobotActivity activity, boolean blocked) {
        activity.backBlocked = blocked;
        return blocked;
    }

    public static boolean setNeedsRefresh(DeviceRobotActivity activity, boolean refresh) {
        activity.needsRefresh = refresh;
        return refresh;
    }

    public static void refreshMapType(DeviceRobotActivity activity) {
        activity.updateMapType();
    }

    /**
     * Same confirmation as confirmStopClean, but confirming runs onCleanModeSelected.
     */
    public final void confirmSwitchClean(int targetMode) {
        TipsDialog dialog = new TipsDialog(this).setTitleRes(R.string.a8_end_clean_to_dock_tips_3);
        dialog.setupButton(dialog.firstButton, null, null);
        View.OnClickListener listener = buttonTapped -> onCleanModeSelected(targetMode, buttonTapped);
        dialog.setupButton(dialog.secondButton, null, listener);
        dialog.show();
    }
}
