/*
 * Renders a list of Timer records as rows showing the time, a repeat description and a content
 * line decoded from each timer's value, and lets the user enable, disable or delete them on the
 * device. Two row layouts are chosen by editMode. Normal mode shows a SlideSwitch that changes a
 * timer's status remotely. Edit mode shows a checkbox whose state lives in selectedPositions as
 * row indexes and is reported to selectChangeListener. Every remote change picks a backend from
 * the stored IoT platform value: when it is 4, the shared timer list held by TuyaDeviceHandleUtils
 * is edited in place and resent whole through WebSocketUtils.setTimes; otherwise
 * DeviceManagerUtils is called with timer ids. Deletions post
 * "action_update_device_timing_task_list" on EventBus so the list owner reloads.
 */
package com.quatator.robotlife.ui.device.timing_task_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.TimiingTaskUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

class TimingTaskListAdapter extends CommonAdapter<Timer> {
    public NewConfimDialog confirmDialog;
    /**
     * Optional listener for update and delete success; every use checks it for null first.
     */
    public Callback callback;
    /**
     * Passed to TimiingTaskUtils so the timer value is decoded for this kind of device.
     */
    public int deviceType;
    /**
     * Used only by the DeviceManagerUtils calls; the platform-4 path identifies timers by id
     * alone.
     */
    public String deviceId;
    /**
     * Selects the row layout in convert and gates every selection method.
     */
    public boolean editMode;
    /**
     * Only "T1" changes how content is built; it stays null when the six-argument constructor is
     * used, so those rows take the other branch.
     */
    public String deviceModel;
    
    // 多选相关
    public final Set<Integer> selectedPositions = new HashSet<>();
 
    // 选中状态变化监听
    public OnSelectChangeListener selectChangeListener;
    
    /**
     * Receives the new selection size after each change made through this adapter.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(int selectedCount);
    }

    /**
     * Leaves deviceModel null, so rows use the non-T1 content format.
     */
    public TimingTaskListAdapter(Context context, int layoutId, List<Timer> datas, int deviceType, String deviceId, boolean isEditType) {
        super(context, layoutId, datas);
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.editMode = isEditType;
    }

    public TimingTaskListAdapter(Context context, int layoutId, List<Timer> datas, int deviceType, String deviceId, boolean isEditType, String deviceModel) {
        super(context, layoutId, datas);
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.editMode = isEditType;
        this.deviceModel = deviceModel;
    }



    /**
     * Binds one row, setting the text first and then the controls for the current mode; position
     * is captured by the listeners and later used as the selection and delete index.
     */
    @Override
    public void convert(ViewHolder holder, Timer itemData, final int position) {
        holder.setVisible(R.id.timeTask, false);
        holder.setText(R.id.tv_date, itemData.getTime()); // 设置时间
        String loops = itemData.getLoops();
        String contentStr = "";
        // Turns the raw loops string into the readable repeat text shown in tv_loop.
        String mLoops = TimiingTaskUtils.getLoopValue(loops);
        String cmd = itemData.getValue(); // 模式和档位
        // T1 rows combine clean mode and water level; when cmd is empty contentStr stays "", so a
        // recycled row does not keep old text.
        if ("T1".equals(deviceModel)) {
            // With an empty cmd, tv_content is cleared for this row.
            if (!TextUtils.isEmpty(cmd)) {
                String waterLevel = TimiingTaskUtils.getWaterLevelValue(deviceType, cmd);
                contentStr = String.format(UIUtils.getString(R.string.text_forget_timingtask_content), TimiingTaskUtils.getClearModeValue(deviceType, cmd), waterLevel);
            }
            holder.setText(R.id.tv_content, contentStr); // 设置内容

        } else {
            // With platform value 4 the timer value is shown as it is, with no decoding.
            if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                contentStr = itemData.getValue(); // 模式和档位
                // For dpId "4" only the part before the first pipe is kept, so "A|B" shows as "A".
                if ("4".equals(itemData.getDpId())) {
                    contentStr = contentStr.split("\\|")[0];
                }
            } else {
                // Other platforms decode a level and a clean mode; when the level is empty only
                // the clean mode is shown.
                String mode = TimiingTaskUtils.getLevelValue(deviceType, cmd);
                String clearMode = TimiingTaskUtils.getClearModeValue(deviceType, cmd);
                contentStr = clearMode; // 模式和档位
                if (!TextUtils.isEmpty(mode)) {
                    // When the clean mode equals the wall-follow string, contentStr stays as the
                    // clean mode alone and the level is not appended.
                    if (UIUtils.getString(R.string.text_device_clear_mode_wall_follow).equals(clearMode)) {
                    } else {
                        contentStr = String.format(UIUtils.getString(R.string.text_forget_timingtask_content), clearMode, mode);
                    }
                }
            }
            holder.setText(R.id.tv_content, contentStr); // 设置内容
        }
        holder.setText(R.id.tv_loop, mLoops); // 重复循环
        
        if (editMode) {
            // 多选模式显示选择框
            holder.setVisible(R.id.slideSwitch, false);
            holder.setVisible(R.id.iv_delete, false);
            holder.setVisible(R.id.iv_right, false);
            holder.setVisible(R.id.cb_select, true);
            // The checkbox state is read from selectedPositions on every bind, so recycled views
            // show the right selection.
            holder.setChecked(R.id.cb_select, selectedPositions.contains(position));

            // The click toggles selection by row index rather than reading the checkbox's own
            // state.
            holder.setOnClickListener(R.id.cb_select, v -> onSelectClick(position, v));
        } else {
            // 正常模式显示开关
            holder.setVisible(R.id.slideSwitch, true);
            holder.setVisible(R.id.iv_delete, false);
            holder.setVisible(R.id.iv_right, false);
            holder.setVisible(R.id.cb_select, false);
            
            SlideSwitch slideSwitch = holder.getView(R.id.slideSwitch);
            // Status 1 means enabled; any other value draws the switch off.
            if (itemData.getStatus() == 1) {
                slideSwitch.setState(true);
            } else {
                slideSwitch.setState(false);
            }
            // The listener is replaced on each bind, so a recycled switch acts only on the timer
            // it now shows.
            slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    switchTimerStatus(1, itemData, slideSwitch, position);
                }

                @Override
                public void close() {
                    switchTimerStatus(0, itemData, slideSwitch, position);
                }
            });
        }
    }
    
    /**
     * 选择框点击处理
     */
    private void onSelectClick(int position, View view) {
        toggleSelection(position);
    }
    
    /**
     * 切换定时器状态
     */
    public final void switchTimerStatus(int status, Timer itemData, SlideSwitch slideSwitch, int position) {
        // Nothing is sent when the requested status already matches the stored one.
        if(itemData.getStatus() != status) {
            String timerId = itemData.getTimerId(); // 定时器ID
            String time = itemData.getTime();
            int hh = 0;
            int mm = 0;
            // A time such as "08:30" gives hh = 8 and mm = 30; an empty time or one without a
            // colon keeps 0:00.
            if (!TextUtils.isEmpty(time)) {
                String[] split = time.split(":");
                if (split != null && split.length >= 2) {
                    hh = Integer.parseInt(split[0]);
                    mm = Integer.parseInt(split[1]);
                }
            }
            // Platform 4 sets the enabled flag on the matching entry of the shared list and
            // resends the whole list.
            if (SharedPrefs.getInstance().getIotPlatform() == 4){
                List<DeviceInfoCoolkitBean.Timers> timerListCoolkit = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
                if (timerListCoolkit != null && timerListCoolkit.size() > 0) {
                    for (int i = 0; i < timerListCoolkit.size(); i++) {
                        if (timerListCoolkit.get(i).getmId().equals(timerId)) {
                            //找到对应的定时器
                            timerListCoolkit.get(i).setEnabled(status);
                            String type = timerListCoolkit.get(i).getType();
                            // One-shot timers also get their "at" value rebuilt from hh and mm
                            // through DateUtil.getTimeUTC.
                            if ("once".equals(type)) {
                                timerListCoolkit.get(i).setAt(DateUtil.getTimeUTC(hh,mm));
                            }
                            break;
                        }
                    }
                }
                WebSocketUtils.getInstance().setTimes(timerListCoolkit, new WebSocketUtils.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        //修改定时器成功
                        if (callback != null) {
                            callback.onUpdateSuccess();
                        }
                        // itemData keeps its old status until the server confirms, which the error
                        // path relies on.
                        itemData.setStatus(status);
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Restores the entry's enabled flag from itemData, which still holds the
                        // status from before the change.
                        if (timerListCoolkit != null) {
                            for (DeviceInfoCoolkitBean.Timers t : timerListCoolkit) {
                                if (t.getmId().equals(timerId)) {
                                    t.setEnabled(itemData.getStatus());
                                    break;
                                }
                            }
                        }
                        // Puts the switch back to the state it had before the user slid it.
                        if (status == 1) {
                            slideSwitch.setState(false);
                        } else {
                            slideSwitch.setState(true);
                        }
                        closeLoadingDialog();
                        Toast.makeText(UIUtils.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                });




            } else {
                ArrayList<String> timerIds = new ArrayList<>();
                // The loading dialog is shown only on this path, before the request is sent.
                showLoadingDialog();
                timerIds.add(itemData.getTimerId());
                // Sends a one-element id list with the new status for this device.
                DeviceManagerUtils.updateTimingTaskStatus(deviceId, status, timerIds, new DeviceManagerUtils.DeviceUpdateTimingTaskCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtil.d("DeviceManager", "onSuccess");
                        if (callback != null) {
                            callback.onUpdateSuccess();
                        }
                        itemData.setStatus(status);
                        closeLoadingDialog();
                    }
                    @Override
                    public void onError(String errMsg) {
                        PrefixedLogger.log("onError:", errMsg, "DeviceManager");
                        if (status == 1) {
                            slideSwitch.setState(false);
                        } else {
                            slideSwitch.setState(true);
                        }
                        closeLoadingDialog();
                        Toast.makeText(UIUtils.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the backing list is null, so an adapter built without data shows no rows.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * 全选/取消全选
     */
    public void selectAll(boolean select) {
        // Ignored outside edit mode; selecting true with 3 rows gives {0, 1, 2}, false leaves the
        // set empty.
        if (!editMode || mDatas == null) return;
        
        selectedPositions.clear();
        if (select) {
            for (int i = 0; i < mDatas.size(); i++) {
                selectedPositions.add(i);
            }
        }
        // Redraws every row so all checkboxes match, then reports the new count.
        notifyDataSetChanged();
        notifySelectChange();
    }
    
    /**
     * 是否全部选中
     */
    public boolean isAllSelected() {
        // An empty list never counts as all selected, so toggleSelectAll on it calls
        // selectAll(true), which adds nothing.
        return getItemCount() > 0 && selectedPositions.size() == getItemCount();
    }
    
    /**
     * 获取选中数量
     */
    public int getSelectedCount() {
        return selectedPositions.size();
    }
    
    /**
     * 切换选中状态
     */
    public void toggleSelection(int position) {
        // Out-of-range or negative positions are ignored, as are calls outside edit mode.
        if (!editMode || mDatas == null || position < 0 || position >= mDatas.size()) return;
        
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        // Only the changed row is redrawn.
        notifyItemChanged(position);
        notifySelectChange();
    }
    
    /**
     * 设置编辑模式
     */
    public void setEditType(boolean editType) {
        // Leaving edit mode drops the selection, so entering it again starts with nothing checked.
        this.editMode = editType;
        if (!editType) {
            selectedPositions.clear();
        }
        notifyDataSetChanged();
        notifySelectChange();
    }

    /**
     * 批量删除选中条目，删除成功会自动刷新列表。若无选中或未开启编辑模式返回 false
     */
    public boolean deleteSelectedTasks() {
        // Returns false without any request when not in edit mode or when nothing is selected.
        if (!editMode || selectedPositions.isEmpty() || mDatas == null || mDatas.isEmpty()) {
            return false;
        }

        ArrayList<Timer> selectedList = new ArrayList<>();
        // Walking the data in order keeps the selected timers in list order.
        for (int i = 0; i < mDatas.size(); i++) {
            if (selectedPositions.contains(i)) {
                selectedList.add(mDatas.get(i));
            }
        }
        if (selectedList.isEmpty()) return false;

        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            List<DeviceInfoCoolkitBean.Timers> timerListCoolkit = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
            // Copies the list of entries before removal so the error path can put it back.
            List<DeviceInfoCoolkitBean.Timers> backupList = timerListCoolkit != null ? new ArrayList<>(timerListCoolkit) : null;
            if (timerListCoolkit != null) {
                for (Timer item : selectedList) {
                    for (int i = 0; i < timerListCoolkit.size(); i++) {
                        // Only the first entry with a matching id is removed for each selected
                        // timer.
                        if (item.getTimerId().equals(timerListCoolkit.get(i).getmId())) {
                            timerListCoolkit.remove(i);
                            break;
                        }
                    }
                }
            }
            // The trimmed list is sent whole; success only asks the owner to reload through
            // EventBus.
            WebSocketUtils.getInstance().setTimes(timerListCoolkit, new WebSocketUtils.ResultCallback() {
                @Override
                public void onSuccess() {
                    EventBusHelper.post("action_update_device_timing_task_list", EventBus.getDefault());
                }

                @Override
                public void onError(String errMsg) {
                    if (timerListCoolkit != null) {
                        // Refills the shared list from the copy, bringing back the removed
                        // entries.
                        timerListCoolkit.clear();
                        timerListCoolkit.addAll(backupList);
                    }
                    ToastUtils2.showToast(errMsg, Toast.LENGTH_SHORT);
                }
            });
            // True means the request was sent; the result arrives later through the callbacks.
            return true;
        }

        ArrayList<String> timerIds = new ArrayList<>();
        for (Timer item : selectedList) {
            timerIds.add(item.getTimerId());
        }
        // This path shows a loading dialog and closes it on both outcomes.
        showLoadingDialog();
        DeviceManagerUtils.deleteTimingTask(deviceId, timerIds, new DeviceManagerUtils.DeviceDeleteTimingTaskCallBack() {
            @Override
            public void onSuccess() {
                // The list is reloaded by its owner; the adapter does not remove rows itself.
                EventBusHelper.post("action_update_device_timing_task_list", EventBus.getDefault());
                closeLoadingDialog();
            }

            @Override
            public void onError(String errMsg) {
                closeLoadingDialog();
                Toast.makeText(UIUtils.getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    /**
     * Deletes one timer from the normal-mode row; position is passed back to
     * callback.onDeleteSuccess once the backend confirms.
     */
    public final void deleteTimer(Timer item, int position) {
        String timerId = item.getTimerId();
        if (SharedPrefs.getInstance().getIotPlatform() == 4){
            List<DeviceInfoCoolkitBean.Timers> timerListCoolkit = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
            // The first entry whose id matches is taken out of the shared list before it is
            // resent.
            if (timerListCoolkit != null && timerListCoolkit.size() > 0) {
                for (int i = 0; i < timerListCoolkit.size(); i++) {
                    String mid = timerListCoolkit.get(i).getmId();
                    if (mid.equals(timerId)) {
                        timerListCoolkit.remove(i);
                        break;
                    }
                }
            }
            WebSocketUtils.getInstance().setTimes(timerListCoolkit, new WebSocketUtils.ResultCallback() {
                @Override
                public void onSuccess() {
                    EventBusHelper.post("action_update_device_timing_task_list", EventBus.getDefault());
                    if (callback != null) {
                        // Runs after the reload event is posted, so the owner gets both the event
                        // and the position.
                        callback.onDeleteSuccess(position);
                    }
                    closeLoadingDialog();
                }
                @Override
                public void onError(String errMsg) {
                    closeLoadingDialog();
                    Toast.makeText(UIUtils.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Other platforms delete by a one-element id list for deviceId.
            ArrayList<String> timerList = new ArrayList<>();
            timerList.add(item.getTimerId());
            DeviceManagerUtils.deleteTimingTask(deviceId, timerList, new DeviceManagerUtils.DeviceDeleteTimingTaskCallBack() {
                @Override
                public void onSuccess() {
                    EventBusHelper.post("action_update_device_timing_task_list", EventBus.getDefault());
                    if (callback != null) {
                        callback.onDeleteSuccess(position);
                    }
                    closeLoadingDialog();
                }
                @Override
                public void onError(String errMsg) {
                    closeLoadingDialog();
                    Toast.makeText(UIUtils.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 通知选中状态变化
     */
    public final void notifySelectChange() {
        // Reports the size of selectedPositions; nothing happens when no listener is set.
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChange(selectedPositions.size());
        }
    }
    
    /**
     * 设置选中状态变化监听
     */
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }
    
    /**
     * 全选/取消全选切换
     */
    public void toggleSelectAll() {
        // Clears the selection when every row is selected, and selects every row otherwise.
        selectAll(!isAllSelected());
    }

    /**
     * Success hooks for the screen that owns the adapter; onDeleteSuccess receives the row
     * position captured when the row was bound.
     */
    public interface Callback {
        // 删除成功
        void onDeleteSuccess(int position);

        // 修改成功
        void onUpdateSuccess();
    }

    /**
     * Replaces any earlier callback; passing null turns the notices off.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
