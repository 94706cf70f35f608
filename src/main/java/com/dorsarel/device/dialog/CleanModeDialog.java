/*
 * Bottom dialog for choosing a cleaning profile: suction, spray and direction levels, each shown
 * as a grid list. Suction and spray also have a step bar that is kept in step with the list.
 * Callers enable sections with the set*Levels builders, passing indices into the ModeTables lists,
 * then set mode and cleanSettings before show(); show() clamps the saved levels, preselects them
 * and starts observing the current device. Each suction or spray change runs refreshLevels, which,
 * by mode and mop status, narrows the suction range allowed by the chosen spray level. Confirm
 * dismisses and hands a fresh CleanInfo of selected sortOrder values to confirmListener.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.view.StepSelectBar;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

import java.util.Observable;

public class CleanModeDialog extends FullWidthDialog implements ViewHelper {
    public TextView titleView;

    // 吸力
    public View suctionLabelLayout;
    public TextView suctionText;
    public StepSelectBar suctionBar;
    public RecyclerView suctionList;

    // 喷水
    public View sprayLabelLayout;
    public TextView sprayText;
    public StepSelectBar sprayBar;
    public RecyclerView sprayList;

    // 方向
    public View directionLayout;
    public View tipsIcon;
    public RecyclerView directionList;

    // 清除模式选区
    public TextView clearModeText;

    // 当前模式
    public int mode = 0;

    /**
     * Saved levels, read only by show() to preselect items; null means all three start at 0 before
     * clamping.
     */
    public CleanInfo cleanSettings;
    /**
     * Each flag is set by its matching set*Levels call; show() hides any section whose flag is
     * false, and that section's adapter stays null.
     */
    public boolean suctionEnabled;
    public boolean sprayEnabled;
    public boolean directionEnabled;
    public boolean clearModeVisible;

    /**
     * Created by the set*Levels builders; later code touching an adapter needs its builder to have
     * run first.
     */
    public CleanModeAdapter suctionAdapter;
    public CleanModeAdapter sprayAdapter;
    public CleanModeTextAdapter directionAdapter;

    // 当前拖动条最小档位
    public int minLevel;
    // 当前拖动条最大档位
    public int maxLevel;

    public ConfirmListener confirmListener;

    /**
     * Device captured in show() and replaced by deviceObserver; refreshLevels reads its mop status
     * only when mode is neither 1 nor 2.
     */
    public DeviceBean2 deviceMode;

    public CleanModeDialog(Context context) {
        super(context, R.style.LiviCustomButtonDialog, R.layout.device_dialog_a8_clean_mode_2);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tvTitle);

        suctionLabelLayout = findViewById(R.id.llSuctionText);
        suctionText = findViewById(R.id.tvSuction);
        suctionList = findViewById(R.id.rvSuction);
        suctionBar = findViewById(R.id.ssbSuction);

        sprayLabelLayout = findViewById(R.id.llSprayText);
        sprayText = findViewById(R.id.tvSpray);
        sprayList = findViewById(R.id.rvSpray);
        sprayBar = findViewById(R.id.ssbSpray);

        directionLayout = findViewById(R.id.llDirection);
        tipsIcon = findViewById(R.id.ivTips);
        directionList = findViewById(R.id.rvDirection);

        clearModeText = findViewById(R.id.tvClearMode);

        // The dialog is dismissed before the listener check, so device observation stops even when
        // no listener is set.
        findViewById(R.id.tvConfirm).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dismiss();
                if (confirmListener == null) {
                    return;
                }
                // Each field falls back to 0 when its section was never enabled or nothing is
                // selected; the values passed on are item sortOrder ids, not list positions.
                CleanInfo settings = new CleanInfo();
                settings.suction = (suctionAdapter != null && suctionAdapter.getSelectedItem() != null)
                        ? suctionAdapter.getSelectedItem().sortOrder : 0;
                settings.spray = (sprayAdapter != null && sprayAdapter.getSelectedItem() != null)
                        ? sprayAdapter.getSelectedItem().sortOrder : 0;
                settings.direction = (directionAdapter != null && directionAdapter.getItem(directionAdapter.selectedPosition) != null)
                        ? directionAdapter.getItem(directionAdapter.selectedPosition).sortOrder : 0;
                confirmListener.onConfirm(settings);
            }
        });
    }

    /**
     * Builds the direction section from ModeTables.getDirectionLevels() entries picked by the
     * given indices, in argument order, with one grid column per value. Needs initViews to have
     * bound directionList and tipsIcon. Unlike suction and spray there is no step bar, and no
     * range is applied to this list.
     */
    public CleanModeDialog setDirectionLevels(int...values) {
        directionEnabled = true;
        directionAdapter = new CleanModeTextAdapter(context);
        for (int value : values) {
            directionAdapter.items.add(ModeTables.getDirectionLevels().get(value));
        }
        directionList.setAdapter(directionAdapter);
        directionList.setLayoutManager(new GridLayoutManager(context, values.length));

        // A tap selects the item by its sortOrder; refreshLevels is not called, since direction
        // does not enter the suction or spray ranges.
        directionAdapter.selectListener = new ValueCallback2<Integer>() {
            @Override
            public void accept(Integer select) {
                DrawableItem item = directionAdapter.getItem(select);
                directionAdapter.setSelectedById(item.sortOrder);
            }
        };

        // Opens a TipsDialog showing the explanatory text with a single acknowledgement button.
        tipsIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                TipsDialog dialog = new TipsDialog(context);
                dialog.setVisibleFlag(true, dialog.titleView);
                dialog.titleView.setText("当选区多次清扫时，设备会采取横竖交替的方式进行清扫；此处设置为首次清扫的方向。");
                dialog.setSecondButton(R.string.livi_i_got_it, null).show();
            }
        });

        return this;
    }

    /**
     * Fills the suction list and gives the step bar the same number of steps, so bar step N and
     * list position N refer to the same item. Both the drag and the tap handler update label and
     * selection, then call refreshLevels.
     */
    public CleanModeDialog setSuctionLevels(int...values) {
        suctionEnabled = true;
        suctionAdapter = new CleanModeAdapter(context);
        for (int value : values) {
            suctionAdapter.items.add(ModeTables.getSuctionLevels().get(value));
        }
        suctionList.setAdapter(suctionAdapter);
        suctionList.setLayoutManager(new GridLayoutManager(context, values.length));

        suctionBar.setStepNo(values.length);
        suctionBar.setStepListener(new StepSelectBar.StepChangeListener() {
            @Override
            public void onStepDragging(int step) {
                // Unlike the list handler below, dragging makes no minLevel/maxLevel check here.
                DrawableItem item = suctionAdapter.getItem(step);
                suctionText.setText(item.label);
                suctionAdapter.setSelectedById(item.sortOrder);
                // When spray follows suction, a suction item with sortOrder 1 picks spray position
                // 1 and any other picks position 0; e.g. suction sortOrder 3 gives spray position
                // 0. refreshLevels then sees a chosen spray item and narrows suction accordingly.
                if (mode == 2) {
                    // 当前未设置喷水，则喷水跟随吸力变化
                    if (sprayAdapter != null && sprayAdapter.getSelectedItem() == null) {
                        int index = (item.sortOrder == 1) ? 1 : 0;
                        CleanModeDialog.applySprayLevel(CleanModeDialog.this, index);
                        sprayBar.setCurrentStep(index, true);
                    }
                }
                refreshLevels(CleanModeDialog.this);
            }

            @Override
            public void onStepReleased(int step) {

            }
        });
        suctionAdapter.selectListener = new ValueCallback2<Integer>() {
            @Override
            public void accept(Integer select) {
                // Out-of-range taps change nothing; e.g. with minLevel 2, tapping position 0 or 1
                // returns here.
                if (select < minLevel || select > maxLevel) {
                    return;
                }
                DrawableItem item = suctionAdapter.getItem(select);
                suctionText.setText(item.label);
                suctionAdapter.setSelectedById(item.sortOrder);
                // Moves the bar to the tapped position so list and bar agree.
                suctionBar.setCurrentStep(select, true);

                if (mode == 2) {
                    // 当前未设置喷水，则喷水跟随吸力变化
                    if (sprayAdapter != null && sprayAdapter.getSelectedItem() == null) {
                        int index = (item.sortOrder == 1) ? 1 : 0;
                        CleanModeDialog.applySprayLevel(CleanModeDialog.this, index);
                        sprayBar.setCurrentStep(index, true);
                    }
                }
                refreshLevels(CleanModeDialog.this);
            }
        };
        return this;
    }

    /**
     * Same list and step-bar pairing as suction; spray choices reach suction only through
     * refreshLevels.
     */
    public CleanModeDialog setSprayLevels(int...values) {
        sprayEnabled = true;
        sprayAdapter = new CleanModeAdapter(context);
        for (int value : values) {
            sprayAdapter.items.add(ModeTables.getSprayLevels().get(value));
        }
        sprayList.setAdapter(sprayAdapter);
        sprayList.setLayoutManager(new GridLayoutManager(context, values.length));

        sprayBar.setStepNo(values.length);
        sprayBar.setStepListener(new StepSelectBar.StepChangeListener() {
            @Override
            public void onStepDragging(int step) {
                applySprayLevel(CleanModeDialog.this, step);
                refreshLevels(CleanModeDialog.this);
            }

            @Override
            public void onStepReleased(int step) {

            }
        });
        sprayAdapter.selectListener = new ValueCallback2<Integer>() {
            @Override
            public void accept(Integer select) {
                applySprayLevel(CleanModeDialog.this, select);
                sprayBar.setCurrentStep(select, true);
                refreshLevels(CleanModeDialog.this);
            }
        };
        return this;
    }

    /**
     * Sets spray label and selection from a list position; sprayAdapter must exist, so
     * setSprayLevels has to have run. It does not move sprayBar, so the tap handler and the
     * suction follow logic move the bar themselves.
     */
    public static void applySprayLevel(CleanModeDialog dialog, int select) {
        DrawableItem item = dialog.sprayAdapter.getItem(select);
        dialog.sprayText.setText(item.label);
        dialog.sprayAdapter.setSelectedById(item.sortOrder);
    }

    /**
     * Refreshes ranges when device data changes, such as the mop status. Updates are ignored when
     * the incoming device is null or when show() found no current device.
     */
    public TypedObserver<DeviceBean2> deviceObserver = new TypedObserver<DeviceBean2>() {
        @Override
        public void onDataChanged(Observable target, DeviceBean2 device) {
            if (device != null && deviceMode != null) {
                deviceMode = device;
                refreshLevels(CleanModeDialog.this);
            }
        }
    };

    @Override
    public void show() {
        // Zero is the starting value for each level when no saved settings exist.
        int suction = 0, spray = 0, direction = 0;
        if (cleanSettings != null) {
            suction = cleanSettings.suction;
            spray = cleanSettings.spray;
            direction = cleanSettings.direction;
        }

        // 档位校正
        CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
        Settings2.LevelGroup levelGroup = config.activeLevels;

        // Spray is clamped into the first..last entries of levelsB in mode 0 or when a non-zero
        // level was saved; in other modes a 0 stays 0. E.g. levels {1,2,3}: saved 5 becomes 3,
        // saved 0 in mode 0 becomes 1.
        if (mode == 0 || spray != 0) {
            int sprayStandardLevels[] = levelGroup.levelsB;
            // 喷水档位
            spray = Math.max(Math.min(spray, sprayStandardLevels[sprayStandardLevels.length - 1]), sprayStandardLevels[0]);
        }

        // Same clamping for suction against levelsA.
        if (mode == 0 || suction != 0) {
            int suctionStandardLevels[] = levelGroup.levelsA;
            // 吸力档位
            suction = Math.max(Math.min(suction, suctionStandardLevels[suctionStandardLevels.length - 1]), suctionStandardLevels[0]);
        }

        // 吸力
        setVisibilityAll(suctionEnabled, suctionLabelLayout, suctionList, suctionBar);
        if (suctionEnabled) {
            suctionAdapter.setSelectedById(suction);
            // Math.max keeps the bar at step 0 whenever selectedPosition is negative.
            suctionBar.setCurrentStep(Math.max(suctionAdapter.selectedPosition, 0), false);
            updateSuctionText();
        }

        // 喷水
        setVisibilityAll(sprayEnabled, sprayLabelLayout, sprayList, sprayBar);
        if (sprayEnabled) {
            sprayAdapter.setSelectedById(spray);
            sprayBar.setCurrentStep(Math.max(sprayAdapter.selectedPosition, 0), false);
            updateSprayText();
        }

        // 方向
        setVisibilityAll(directionEnabled, directionLayout, directionList);
        if (directionEnabled) {
            // Direction is preselected as saved, without clamping.
            directionAdapter.setSelectedById(direction);
        }

        // 清除模式
        setVisibleFlag(clearModeVisible, clearModeText);

        // show() does not call refreshLevels, so suction ranges are first applied on the first
        // suction or spray change or on a device update.
        deviceMode = DeviceManager.getInstance().getCurrentDevice();
        DeviceManager.getInstance().observeDevice(deviceObserver);

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the observer registered in show(); the confirm handler also passes through here.
        DeviceManager.getInstance().deviceData.deleteObserver(deviceObserver);
    }

    /**
     * 根据清扫模式刷新吸力和喷水拖动条可选范围
     */
    public static void refreshLevels(CleanModeDialog dialog) {
        // Mode 1 lifts every limit on spray and suction and redraws both labels.
        if (dialog.mode == 1) {
            dialog.sprayText.setTextColor(dialog.getContext().getResources().getColor(R.color.livi_mainc));

            dialog.sprayBar.setAlpha(1f);
            dialog.updateSuctionText();
            dialog.updateSprayText();

            dialog.minLevel = 0;
            dialog.maxLevel = Integer.MAX_VALUE;
            if (dialog.sprayEnabled) {
                dialog.sprayBar.setRange(0, Integer.MAX_VALUE);
                dialog.sprayAdapter.setRange(0, Integer.MAX_VALUE);
            }
            dialog.suctionBar.setRange(0, Integer.MAX_VALUE);
            dialog.suctionAdapter.setRange(dialog.minLevel, dialog.maxLevel);

        } else if (dialog.mode == 2) {
            // Without a spray section only the bounds are reset; the suction bar and list keep the
            // range they had.
            if (!dialog.sprayEnabled) {
                dialog.minLevel = 0;
                dialog.maxLevel = Integer.MAX_VALUE;

            } else {
                dialog.sprayText.setTextColor(dialog.getContext().getResources().getColor(R.color.livi_mainc));

                dialog.sprayBar.setAlpha(1.0f);
                dialog.updateSprayText();
                dialog.sprayAdapter.setRange(0, Integer.MAX_VALUE);

                CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
                Settings2.LevelGroup sprayStandardLevels = config.activeLevels;
                DrawableItem selectedSprayLevel = dialog.sprayAdapter.getSelectedItem();
                if (selectedSprayLevel == null) { // 当前未设置喷水
                    dialog.minLevel = 0;
                    dialog.maxLevel = Integer.MAX_VALUE;
                    dialog.updateSuctionText();
                    dialog.suctionBar.setRange(dialog.minLevel, dialog.maxLevel);
                    dialog.suctionAdapter.setRange(dialog.minLevel, dialog.maxLevel);

                } else {
                    // A spray sortOrder above 1 caps suction at maxIndex; 1 or below makes
                    // defaultIndex the lowest allowed suction. E.g. spray sortOrder 3 with
                    // maxIndex 2 allows positions 0..2; spray sortOrder 1 with defaultIndex 1
                    // allows position 1 and up.
                    int maxSprayLevel = selectedSprayLevel.sortOrder;

                    if (maxSprayLevel > 1) {
                        dialog.minLevel = 0;
                        dialog.maxLevel = sprayStandardLevels.maxIndex;
                    } else {
                        dialog.minLevel = sprayStandardLevels.defaultIndex;
                        dialog.maxLevel = Integer.MAX_VALUE;
                    }

                    dialog.suctionBar.setRange(dialog.minLevel, dialog.maxLevel);
                    dialog.suctionAdapter.setRange(dialog.minLevel, dialog.maxLevel);

                    // 重新设定后检查当前档位
                    if (dialog.suctionAdapter.selectedPosition < dialog.minLevel) {
                        // A selection below the new minimum moves to the minimum's item, and one
                        // above the maximum moves to the maximum's item; e.g. position 3 with
                        // maxLevel 2 becomes item 2. Only label and list change; suctionBar is not
                        // moved here.
                        DrawableItem item = dialog.suctionAdapter.getItem(dialog.minLevel);
                        dialog.suctionText.setText(item.label);
                        dialog.suctionAdapter.setSelectedById(item.sortOrder);
                    } else if (dialog.suctionAdapter.selectedPosition > dialog.maxLevel) {
                        DrawableItem item = dialog.suctionAdapter.getItem(dialog.maxLevel);
                        dialog.suctionText.setText(item.label);
                        dialog.suctionAdapter.setSelectedById(item.sortOrder);
                    }
                }
            }

        } else {

            // In any other mode spray is usable only when a mop is reported installed for
            // deviceMode; the bar is enabled or disabled to match.
            boolean enable = DeviceController.getInstance().getMopStatus(dialog.deviceMode).installed;
            dialog.sprayBar.setEnabled(enable);

            if (!dialog.sprayEnabled) {
                dialog.minLevel = 0;
                dialog.maxLevel = Integer.MAX_VALUE;

            } else if (enable) {

                dialog.sprayText.setTextColor(dialog.getContext().getResources().getColor(R.color.livi_mainc));
                dialog.sprayText.setText((dialog.sprayAdapter.getSelectedItem() != null) ?
                        dialog.sprayAdapter.getSelectedItem().label : "");

                dialog.sprayBar.setAlpha(1.0f);

                CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
                Settings2.LevelGroup activeLevels = config.activeLevels;

                // Same spray-to-suction rule as mode 2; no spray selection counts as a low level
                // and starts suction at defaultIndex.
                if (dialog.sprayAdapter.getSelectedItem() != null && dialog.sprayAdapter.getSelectedItem().sortOrder > 1) {
                    dialog.minLevel = 0;
                    dialog.maxLevel = activeLevels.maxIndex;
                } else {
                    dialog.minLevel = activeLevels.defaultIndex;
                    dialog.maxLevel = Integer.MAX_VALUE;
                }

                dialog.sprayAdapter.setRange(0, Integer.MAX_VALUE);

            } else {
                // With no mop the spray section is greyed with a no-mop message, given the range
                // -1..-1, and suction starts at defaultIndex.
                dialog.sprayText.setTextColor(dialog.getContext().getResources().getColor(R.color.livi_c_8d));
                dialog.sprayText.setText(R.string.a8_no_mop_installed);

                dialog.sprayBar.setAlpha(0.5f);
                dialog.sprayAdapter.setRange(-1, -1);

                CustomerServiceConfig config = (CustomerServiceConfig) Settings2.get();
                Settings2.LevelGroup levelGroup = config.activeLevels;
                dialog.minLevel = levelGroup.defaultIndex;
                dialog.maxLevel = Integer.MAX_VALUE;
            }

            dialog.suctionBar.setRange(dialog.minLevel, dialog.maxLevel);
            dialog.suctionAdapter.setRange(dialog.minLevel, dialog.maxLevel);

            // 重新设定后检查吸力当前档位
            if (dialog.suctionAdapter.selectedPosition < dialog.minLevel) {
                // Same snapping of an out-of-range suction selection as in mode 2.
                DrawableItem item = dialog.suctionAdapter.getItem(dialog.minLevel);
                dialog.suctionText.setText(item.label);
                dialog.suctionAdapter.setSelectedById(item.sortOrder);
            } else if (dialog.suctionAdapter.selectedPosition > dialog.maxLevel) {
                DrawableItem item = dialog.suctionAdapter.getItem(dialog.maxLevel);
                dialog.suctionText.setText(item.label);
                dialog.suctionAdapter.setSelectedById(item.sortOrder);
            }
        }

        // The clear-mode label takes the main colour when a spray or suction item is selected
        // (selectedPosition 0 or more) and the grey colour otherwise.
        if (dialog.clearModeVisible) {
            if ((dialog.sprayEnabled && dialog.sprayAdapter.selectedPosition >= 0) || dialog.suctionAdapter.selectedPosition >= 0)  {
                dialog.clearModeText.setTextColor(dialog.getContext().getResources().getColor(R.color.livi_mainc));
            } else {
                dialog.clearModeText.setTextColor(dialog.getContext().getResources().getColor(R.color.livi_c_8d));
            }
        }
    }

    /**
     * 更新吸力档位显示文本
     */
    public final void updateSuctionText() {
        // Shows the not-customized string when nothing is selected; does nothing if the suction
        // section was never enabled.
        if (suctionEnabled) {
            DrawableItem item = suctionAdapter.getSelectedItem();
            if (item != null) {
                suctionText.setText(item.label);
            } else {
                suctionText.setText(R.string.a8_not_customized);
            }
        }
    }

    /**
     * 更新喷水档位显示文本
     */
    public final void updateSprayText() {
        // Same as updateSuctionText, for the spray section.
        if (sprayEnabled) {
            DrawableItem item = sprayAdapter.getSelectedItem();
            if (item != null) {
                sprayText.setText(item.label);
            } else {
                sprayText.setText(R.string.a8_not_customized);
            }
        }
    }

    /**
     * Receives a CleanInfo built at confirm time; cleanSettings is left unchanged.
     */
    public interface ConfirmListener {
        void onConfirm(CleanInfo settings);
    }
}
