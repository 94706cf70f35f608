/*
 * Lists a sweeper device's scheduled cleaning tasks in a RecyclerView and sends changes to those
 * tasks back to the device. Each TimesInfoBean is bound to a row showing its time, repeat days,
 * function text and optional suction and water icons. Outside edit mode, a row tap goes to
 * CallBack and a switch toggle re-encodes the whole task list and publishes it through
 * sendTimerCommand. In edit mode, taps toggle indexes in selectedPositions, and
 * deleteSelectedTasks publishes every task that is not selected. Encoding uses either a hand-built
 * hex layout (count, records, checksum, optional length prefix) or TimeTaskHelper, depending on
 * supportsRoomCustomize.
 */
package com.quatator.robotlife.ui2.settings.timing_task_list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.ui2.time_task.TimeTaskV_list;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CoroutineTimeoutUtil;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimingTaskListAdapterNew extends RecyclerView.Adapter<TimingTaskListAdapterNew.ViewHolder> {
    private CallBack callBack;
    private TimingTaskListActivity activity;
    private List<TimesInfoBean> timeTasks;
    private NewConfimDialog confirmDialog;
    private final SweeperDevice device;
    /**
     * Computed once in the constructor from timeTaskRoomSupportCustomize1 and used only to render
     * rows. Saving instead asks supportsRoomCustomize(), which checks timeTaskRoomSupportCustomize
     * on every call.
     */
    private boolean roomCustomizeSupported;
    /**
     * Indexes into timeTasks picked in edit mode. They are cleared when edit mode ends and are
     * never remapped, so they stay valid only while the list keeps its order.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private boolean editMode;
    private OnSelectChangeListener selectChangeListener;

    public TimingTaskListAdapterNew(TimingTaskListActivity activity, SweeperDevice device, List<TimesInfoBean> timeTasks) {
        this.activity = activity;
        this.timeTasks = timeTasks;
        this.device = device;
        // The flag is fixed for the adapter's lifetime, so a change of device model needs a new
        // adapter.
        if (DeviceFunctionConfiguration.INSTANCE.timeTaskRoomSupportCustomize1(device.getModelName())) {
            roomCustomizeSupported = true;
        } else {
            roomCustomizeSupported = false;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timing_task_list, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Listeners are attached once per holder and read the holder's position at click time, so
        // a recycled holder reports its current row rather than the row it was created for.
        holder.timesContent.setOnClickListener(v -> {
            int position = holder.getPosition();
            // In edit mode a tap only changes selection and never opens the task.
            if (editMode) {
                toggleSelection(position);
                return;
            }
            // Debounced, so a rapid second tap does not open the task twice.
            if (!DoubleUtils.isFastDoubleClick()) {
                if (callBack != null) {
                    callBack.onCallBack(position);
                }
            }
        });
        // toggleSelection ignores the click unless edit mode is on, so the checkbox does nothing
        // while it is hidden.
        holder.cbSelect.setOnClickListener(v -> toggleSelection(holder.getPosition()));
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TimesInfoBean timesInfoBean = timeTasks.get(position);
        // Boolean.TRUE.equals treats a null value as false, so a missing mop-only value renders as
        // a normal device.
        boolean mopOnly = Boolean.TRUE.equals(device.isMopOnly().getValue());

        holder.time.setText(timesInfoBean.getTimeDesc());
        holder.funcDesc.setText(timesInfoBean.getCleanFuncDesc());
        holder.weekDesc.setText(timesInfoBean.getWeekDesc());
        // With mapState 0 only the function text is shown, in the red color resource, and the
        // detailed task view is hidden.
        if (timesInfoBean.getMapState() == 0) {
            holder.timeTask.setVisibility(View.GONE);
            holder.funcDesc.setVisibility(View.VISIBLE);
            holder.funcDesc.setTextColor(UIUtils.getColor(R.color.color_ff381f));

        } else {
            // The detailed task view is used only on devices that support mopping; other devices
            // fall back to grey function text.
            if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                holder.funcDesc.setVisibility(View.GONE);
                holder.timeTask.setVisibility(View.VISIBLE);
                holder.timeTask.setContent(timesInfoBean, true, device.isP2PMap() || device.isDeviceTypeOss2(),roomCustomizeSupported, mopOnly);
            } else {
                holder.funcDesc.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
                holder.funcDesc.setVisibility(View.VISIBLE);
                holder.timeTask.setVisibility(View.GONE);
            }
        }
            // These platform rules run after the general branch above, so they override its
            // visibility choices; the detailed task view is always hidden on this platform.
            boolean isTangGe = isBrirolinPlatform();
            if (isTangGe) {
                holder.timeTask.setVisibility(View.GONE);
                // The multi-function check reads the model name stored in SharedPrefs, not
                // device.getModelName().
                boolean supportXYXG = !DeviceFunctionConfiguration.INSTANCE.isM21502(device) && DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName());

                if(supportXYXG) {
                    holder.funcDesc.setVisibility(View.GONE);
                    holder.timesDesc.setVisibility(View.GONE);
                    holder.timesDesc.setText(timesInfoBean.getNum() == 2 ? "" : "");
                } else {
                    holder.funcDesc.setVisibility(DeviceFunctionConfiguration.INSTANCE.isM21502(device) && timesInfoBean.getMapState() != 0 ? View.GONE : View.VISIBLE);
                    holder.timesDesc.setVisibility(View.GONE);
                }

                boolean isX300 = DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeBriroLin(device.getModelName());
                // Dry, wet and quiet are only possible on mop-only devices; they map cleanMode 2,
                // 1 and 0, and quiet also requires the sweep-only-mode model check.
                boolean isDry = mopOnly && timesInfoBean.getCleanMode() == 2;
                boolean isWet = mopOnly && timesInfoBean.getCleanMode() == 1;
                boolean isQuiet = mopOnly && isX300 && timesInfoBean.getCleanMode() == 0;
                if (isDry) {
                    holder.ivSuction.setVisibility(View.GONE);
                } else {
                    // The suction icon shows only for mode 1 or 5 or when supportXYXG holds, and
                    // dry mode hides it in every case.
                    holder.ivSuction.setVisibility(timesInfoBean.getMode() != 1 && timesInfoBean.getMode() != 5 && !supportXYXG ? View.GONE : View.VISIBLE);
                }
                // Because && binds tighter than ||, the water icon is hidden if any of these
                // holds: quiet mode; mode is neither 1 nor 5 without supportXYXG; the model is in
                // the M215 series; or the water level is 0 and the task is not wet.
                holder.ivWater.setVisibility(isQuiet || (timesInfoBean.getMode() != 1 && timesInfoBean.getMode() != 5 && !supportXYXG || EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM215Series()) || (timesInfoBean.getWaterLevel() == 0 && !isWet)) ? View.GONE : View.VISIBLE);
                if (timesInfoBean.getMode() == 1 || timesInfoBean.getMode() == 5 || supportXYXG) {
                    // The stored suction value is shifted down one for the icon, with values below
                    // 1 clamped to 1. For example, 0 gives icon 1, 1 gives icon 0 and 3 gives icon
                    // 2.
                    int suctionDisplayLevel = timesInfoBean.getSuction();
                    if (suctionDisplayLevel < 1) {
                        suctionDisplayLevel = 1;
                    } else {
                        suctionDisplayLevel -= 1;
                    }
                    int iconRes = DisplayUtils.getSuctionLevelImgRes(suctionDisplayLevel);
                    holder.ivSuction.setImageResource(iconRes);
                    int waterLevel = timesInfoBean.getWaterLevel();
                    // A wet task with water level 0 keeps the level-0 icon. Any other level below
                    // 1 is raised to 1.
                    if (isWet && waterLevel == 0) {
                        iconRes = DisplayUtils.getWaterLevelImgRes(0);
                    } else {
                        if (waterLevel < 1) {
                            waterLevel = 1;
                        }
                        iconRes = DisplayUtils.getWaterLevelImgRes(waterLevel);
                    }
                    holder.ivWater.setImageResource(iconRes);
                }
            }

        // Edit mode swaps the switch for a checkbox whose checked state comes from
        // selectedPositions, so recycled rows show the correct selection.
        if (editMode) {
            holder.slideSwitch.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivRight.setVisibility(View.GONE);
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(selectedPositions.contains(position));
        } else {
            holder.cbSelect.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivRight.setVisibility(View.GONE);
            // The switch appears only when mapState is 1 and shows on only when state is 1.
            int state = timeTasks.get(position).getState();
            if (timeTasks.get(position).getMapState() == 1) {
                holder.slideSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.slideSwitch.setVisibility(View.GONE);
            }
            if (state == 1) {
                holder.slideSwitch.setState(true);
            } else {
                holder.slideSwitch.setState(false);
            }
            // The listener is replaced on every bind, so the captured position is the index from
            // this bind. Each toggle re-sends the full list with only this row's state replaced.
            holder.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void close() {
                    // A fast repeat toggle is dropped before anything is sent.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                        saveTimes(position, false, true, 0, holder.slideSwitch);

                }

                @Override
                public void open() {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                        saveTimes(position, false, true, 1, holder.slideSwitch);
                }
            });

        }
    }

    /**
     * @param delPosition 删除或切换开关的条目位置
     * @param isDel       是否是删除
     */
    private void saveTimes(int delPosition, boolean isDel, boolean hasSwitch, int switchState, SlideSwitch slideSwitch) {
        // Without room customization the command is hand-encoded. len starts at 3 for the header
        // (two zero bytes and the count) and grows by timeTaskGap per record, which matches the 12
        // or 10 single-byte fields written per task. For example, two mopping tasks with no rooms
        // give 3 + 24 = 27, sent as "1b".
        if (!supportsRoomCustomize()) {
            StringBuilder stringBuilder = new StringBuilder();
            int len = 3;
            int num = 0;
            int timeTaskGap = DeviceFunctionConfiguration.INSTANCE.supportMopping(device) ? 12 : 10;
            // 删除时跳过被删除的条目，条数减一
            if (isDel) {
                // Deleting from an empty list sends nothing. Otherwise the count sent excludes the
                // deleted row.
                if (timeTasks.size() == 0) {
                    return;
                }
                num = timeTasks.size() - 1;
            } else {
                num = timeTasks.size();
            }
            for (int i = 0; i < timeTasks.size(); i++) {
                // The deleted row is left out of the encoded records, but the loop still walks
                // every index.
                if (delPosition == i && isDel) {
                    continue;
                }

                TimesInfoBean s = timeTasks.get(i);
                int mode = s.getMode();
                // The toggled row is encoded with the requested switch state; every other row
                // keeps its stored state.
                if (delPosition == i && hasSwitch) {
                    // Each field is masked to its low byte, so values above 255 wrap; for example,
                    // 300 is written as "2c".
                    stringBuilder.append(byteToHex(new byte[]{(byte) (switchState & 0xff)}));
                } else {
                    stringBuilder.append(byteToHex(new byte[]{(byte) (s.getState() & 0xff)}));
                }
                stringBuilder.append(byteToHex(new byte[]{(byte) (s.getWeek() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getHour() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getMin() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getMap() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getNum() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getSuction() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getWaterLevel() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getMode() & 0xff)}));
                if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                    stringBuilder.append(byteToHex(new byte[]{(byte) (s.getCleanMode() & 0xff)}))
                            .append(byteToHex(new byte[]{(byte) (s.getBackwashInterval() & 0xff)}));
                }
                stringBuilder.append(byteToHex(new byte[]{(byte) (s.getMapState() & 0xff)}));
                // A room block follows only for mode 1 off this platform, or mode 5 on it. It is a
                // count byte plus getRoomId appended as is, so getRoomId must already be hex text,
                // and len counts roomCount + 1 bytes for it.
                if ((mode == 1 && !isBrirolinPlatform()) || (mode == 5 && isBrirolinPlatform())) {
                    stringBuilder.append(byteToHex(new byte[]{(byte) (s.getRoomCount())}));
                    stringBuilder.append(s.getRoomId());
                    len += s.getRoomCount() + 1;
                }
                len += timeTaskGap;
            }

            String s = "";
            // Body layout is "0000", the task count byte, then the records. The checksum byte from
            // ByteDataUtils is computed over this body and appended after it. For example, two
            // tasks start with "000002".
            s += "0000" + byteToHex(new byte[]{(byte) (num & 0xff)}) + stringBuilder.toString();
            String crc = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(s));
            s = s + crc;
            String len1 = byteToHex(new byte[]{(byte) (len & 0xff)});
            // M3 devices with a P2P map or OSS2 device type get no length prefix; all others get
            // len as one leading byte.
            if ((device.isM3() && (device.isP2PMap() || device.isDeviceTypeOss2()))) {
                len1 = "";
            }

            s = len1 + s;
            // When toggling, the bean itself is passed so sendTimerCommand can update its state
            // before sending and reverse it on failure.
            sendTimerCommand(s, hasSwitch, switchState, slideSwitch, hasSwitch ? timeTasks.get(delPosition) : null);
        } else {
            // With room customization, encoding goes through TimeTaskHelper on new TimesInfoBean
            // objects. An empty result, such as deleting the only task, counts as a failure.
            String timesHex = buildTimesHex(delPosition, isDel, hasSwitch, switchState);
            if (!TextUtils.isEmpty(timesHex)) {
                sendTimerCommand(timesHex, hasSwitch, switchState, slideSwitch, hasSwitch ? timeTasks.get(delPosition) : null);
            } else {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                // On failure the switch is set back to the opposite of the requested state,
                // undoing the user's slide.
                if (hasSwitch && slideSwitch != null) {
                    if (switchState == 1) {
                        slideSwitch.setState(false);
                    } else {
                        slideSwitch.setState(true);
                    }
                }
            }
        }

    }

    private boolean isBrirolinPlatform() {
        return device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN);
    }

    private void notifySelectChange() {
        if (selectChangeListener != null) {
            // Reports the current number of selected positions.
            selectChangeListener.onSelectChange(selectedPositions.size());
        }
    }

    private void sendTimerCommand(String timerTask, boolean hasSwitch, int switchState, SlideSwitch slideSwitch, TimesInfoBean switched) {
        // The bean's state is set before the command is sent, so the list already shows the new
        // value; the error paths below set it back.
        if (switched != null) switched.setState(switchState);
        // M350 devices go through CoroutineTimeoutUtil with a 3000 ms limit and a loading
        // indicator on the activity; other devices publish directly without one.
        if (device.isM350()) {
            CoroutineTimeoutUtil.executeDeviceCommand(activity, 3000L, new CoroutineTimeoutUtil.DeviceCommandCallback() {
                @Override
                public void showLoading() {
                    activity.showSwitchLoading();
                }

                @Override
                public void closeLoading() {
                    activity.closeSwitchLoading();
                }

                @Override
                public void executeDeviceTask(@NonNull CoroutineTimeoutUtil.DeviceResultCallback callback) {
                    // The device result is forwarded to CoroutineTimeoutUtil's callback, which
                    // then calls onSuccess or onError below.
                    device.commandSendImpl.publishTimerTask(timerTask, new TuyaDevice.IDeviceHandelResult() {

                        @Override
                        public void onSuccess() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(@Nullable String code, @Nullable String error) {
                            callback.onError(code, error);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    closeLoading();
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    // The failure toast is skipped when the model name equals EquipmentConfig's
                    // M350 value. Loading closes and the switch and bean are reverted in every
                    // case.
                    if (device != null && !EquipmentConfig.Companion.getM350().equals(device.getModelName())) {
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    }
                    closeLoading();
                    if (hasSwitch && slideSwitch != null) {
                        slideSwitch.setState(switchState != 1);
                    }
                    if (switched != null) switched.setState(switchState == 1 ? 0 : 1);
                }
            });
            return;
        }
        // On success nothing else is needed, because the bean and the switch already hold the new
        // state.
        device.commandSendImpl.publishTimerTask(timerTask, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                if (hasSwitch && slideSwitch != null) {
                    if (switchState == 1) {
                        slideSwitch.setState(false);
                    } else {
                        slideSwitch.setState(true);
                    }
                }
                if (switched != null) switched.setState(switchState == 1 ? 0 : 1);
            }
        });
    }

    /**
     * 处理选择状态，在该方法进行判断并作出处理
     *
     * @param position 对应的position
     */
    private void toggleSelection(int position) {
        // Rejects calls outside edit mode and positions outside the list, including the -1 a
        // holder reports when it has no position.
        if (!editMode || position < 0 || position >= getItemCount()) {
            return;
        }
        // Set.remove returns false when the index was absent, so one call both deselects and
        // decides whether to add.
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        // Rebinding just this row updates its checkbox before listeners hear the new count.
        notifyItemChanged(position);
        notifySelectChange();

    }

    /**
     * Each byte is masked to its unsigned value and padded to two lowercase hex digits; for
     * example, {-1, 5} gives "ff05" and an empty array gives "".
     */
    public String byteToHex(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().trim();
    }

    /**
     * Returns false when there is nothing to delete or encoding fails. True means the command was
     * sent, not that the device accepted it.
     */
    public boolean deleteSelectedTasks() {
        if (!editMode || selectedPositions.isEmpty() || timeTasks == null || timeTasks.isEmpty()) {
            return  false;
        }
        if (supportsRoomCustomize()) {
            // Builds new TimesInfoBean objects from the unselected tasks, so the bound list is not
            // changed here.
            List<TimesInfoBean> remainingTasks = new ArrayList<>();
            for (int i = 0; i < timeTasks.size(); i++) {
                if (!selectedPositions.contains(i)) {
                    remainingTasks.add(new TimesInfoBean(timeTasks.get(i)));
                }
            }
            // If every task is selected, nothing remains to send; the delete is refused with the
            // failure toast.
            if (remainingTasks.isEmpty()) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                return false;
            }
            String timesHex = TimeTaskHelper.Companion.convertTimeTakForRoomSupportCustomizeToHex(remainingTasks, 2, 0);
            if (TextUtils.isEmpty(timesHex)) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                return false;
            }
            sendTimerCommand(timesHex, false, 0, null, null);
            return true;
        }
        // Same layout as the fixed encoding in saveTimes, except num is counted while skipping
        // selected rows. For example, 5 tasks with 2 selected give num 3.
        StringBuilder stringBuilder = new StringBuilder();
        int len = 3;
        int num = 0;
        int timeTaskGap = DeviceFunctionConfiguration.INSTANCE.supportMopping(device) ? 12 : 10;
        for (int i = 0; i < timeTasks.size(); i++) {
            if (selectedPositions.contains(i)) {
                continue;
            }
            num ++;
            TimesInfoBean s = timeTasks.get(i);
            int mode = s.getMode();
            stringBuilder.append(byteToHex(new byte[]{(byte) (s.getState() & 0xff)}));
            stringBuilder.append(byteToHex(new byte[]{(byte) (s.getWeek() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getHour() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getMin() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getMap() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getNum() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getSuction() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getWaterLevel() & 0xff)}))
                    .append(byteToHex(new byte[]{(byte) (s.getMode() & 0xff)}));
            if (DeviceFunctionConfiguration.INSTANCE.supportMopping(device)) {
                stringBuilder.append(byteToHex(new byte[]{(byte) (s.getCleanMode() & 0xff)}))
                        .append(byteToHex(new byte[]{(byte) (s.getBackwashInterval() & 0xff)}));
            }
            stringBuilder.append(byteToHex(new byte[]{(byte) (s.getMapState() & 0xff)}));
            if ((mode == 1 && !isBrirolinPlatform()) || (mode == 5 && isBrirolinPlatform())) {
                stringBuilder.append(byteToHex(new byte[]{(byte) (s.getRoomCount())}));
                stringBuilder.append(s.getRoomId());
                len += s.getRoomCount() + 1;
            }
            len += timeTaskGap;
        }

        String s = "";
        s += "0000" + byteToHex(new byte[]{(byte) (num & 0xff)}) + stringBuilder.toString();
        String crc = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(s));
        s = s + crc;
        String len1 = byteToHex(new byte[]{(byte) (len & 0xff)});
        if ((device.isM3() && (device.isP2PMap() || device.isDeviceTypeOss2()))) {
            len1 = "";
        }

        s = len1 + s;
        // No switch or bean is passed, so a failure shows only the toast and reverts nothing.
        sendTimerCommand(s, false, 0, null, null);
        return true;
    }

    /**
     * Returns an empty string for an empty list, or when removing the row leaves nothing. Callers
     * treat that as a save failure.
     */
    private String buildTimesHex(int position, boolean isDel, boolean hasSwitch, int switchState) {
        if (timeTasks == null || timeTasks.isEmpty()) {
            return "";
        }
        List<TimesInfoBean> taskList = new ArrayList<>();
        for (int j = 0; j < timeTasks.size(); j++) {
            if (isDel && position == j) {
                continue;
            }
            // The state override goes onto the new object, so the bean bound to the row is not
            // changed here.
            TimesInfoBean task = new TimesInfoBean(timeTasks.get(j));
            if (position == j && hasSwitch) {
                task.setState(switchState);
            }
            taskList.add(task);
        }
        if (taskList.isEmpty()) {
            return "";
        }
        return TimeTaskHelper.Companion.convertTimeTakForRoomSupportCustomizeToHex(taskList, 2, 0);
    }

    @Override
    public int getItemCount() {
        return timeTasks != null ? timeTasks.size() : 0;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    private boolean supportsRoomCustomize() {
        return device != null
                && DeviceFunctionConfiguration.INSTANCE.timeTaskRoomSupportCustomize(device.getModelName());
    }

    /**
     * An empty list never counts as all selected.
     */
    public boolean isAllSelected() {
        int itemCount = getItemCount();
        return itemCount > 0 && selectedPositions.size() == itemCount;
    }

    /**
     * Selection is rebuilt as every index 0 to size - 1, or cleared, then every row is rebound to
     * refresh all checkboxes.
     */
    public void selectAll(boolean select) {
        if (!editMode || timeTasks == null) {
            return;
        }
        selectedPositions.clear();
        if (select) {
            for (int i = 0; i < timeTasks.size(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
        notifySelectChange();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Leaving edit mode drops the selection. Every row is rebound because each one swaps its
     * switch for a checkbox or back.
     */
    public void setEditType(boolean isEdit) {
        editMode = isEdit;
        if (!editMode) {
            selectedPositions.clear();
        }
        notifyDataSetChanged();
        notifySelectChange();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void toggleSelectAll() {
        // Selects every row unless all are already selected, in which case it clears the
        // selection.
        selectAll(!isAllSelected());
    }

    public interface CallBack {
        void onCallBack(int pos);
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int selectedCount);
    }

    /**
     * Looks up the row's child views once so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout timesContent;
        private MediumTextView time;
        private TextView funcDesc;
        private TextView weekDesc, timesDesc;
        private SlideSwitch slideSwitch;
        private TimeTaskV_list timeTask;
        private ImageView ivDelete, ivRight, ivSuction, ivWater;
        private AppCompatCheckBox cbSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timesContent = itemView.findViewById(R.id.ll_content);
            time = itemView.findViewById(R.id.tv_date);
            funcDesc = itemView.findViewById(R.id.tv_content);
            timeTask = itemView.findViewById(R.id.timeTask);
            weekDesc = itemView.findViewById(R.id.tv_loop);
            slideSwitch = itemView.findViewById(R.id.slideSwitch);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivRight = itemView.findViewById(R.id.iv_right);
            ivSuction = itemView.findViewById(R.id.iv_suction_level);
            ivWater = itemView.findViewById(R.id.iv_water_level);
            timesDesc = itemView.findViewById(R.id.iv_cleaning_times);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
