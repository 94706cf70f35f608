/*
 * A RecyclerView adapter that lists a robot's timed cleaning tasks and sends the whole task list
 * back to the device whenever one task is switched on or off or some tasks are deleted. Each
 * change rebuilds a hex string from every TimesInfoBean in timesList and passes it to
 * publishPayload, which wraps it in JSON under key "154" and publishes it through
 * TuyaDeviceHandleUtils. In edit mode, rows show checkboxes and selectedPositions records the
 * chosen list indexes. deleteSelectedTasks then encodes only the unselected entries. Callers
 * switch modes with setEditType and learn the selection count through OnSelectChangeListener.
 */
package com.quatator.robotlife.ui.device.timing_task_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui2.time_task.TimeTaskV_list;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.SlideSwitch;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import json.JsonBuilder;

public class TimingTaskListAdapterNew extends RecyclerView.Adapter<TimingTaskListAdapterNew.ViewHolder> {

    public Context context;
    public List<TimesInfoBean> timesList;
    public CallBack callBack;
    public long lastClickTime;
    /**
     * Read once when the adapter is created. It decides whether each task carries the two extra
     * bytes (cleanMode, backwashInterval) and whether rows show the TimeTaskV_list view.
     */
    public boolean m3Enabled = SharedPrefs.getInstance().isM3();
    public final boolean readOnly;

    // ===== 编辑/选择相关字段 =====
    public boolean editMode = false;
    /**
     * Holds indexes into timesList, not task objects, so the entries only stay valid while the
     * list keeps its order and length.
     */
    public final Set<Integer> selectedPositions = new HashSet<>();
    public OnSelectChangeListener selectChangeListener;
    public NewConfimDialog confirmDialog;

    public TimingTaskListAdapterNew(Context context, boolean readOnly, List<TimesInfoBean> timesList) {
        this.context = context;
        this.timesList = timesList;
        this.readOnly = readOnly;
    }

    // ===== 编辑/选择相关方法 =====
    public void setEditType(boolean isEdit) {
        // Leaving edit mode clears the selection, so entering it again always starts with nothing
        // selected.
        this.editMode = isEdit;
        if (!isEdit) {
            selectedPositions.clear();
        }
        // Rebinds every row, because each row must swap its switch for a checkbox or back again.
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    /**
     * An empty list never counts as all selected, so toggleSelectAll on an empty list calls
     * selectAll(true), which adds nothing.
     */
    public boolean isAllSelected() {
        int count = getItemCount();
        return count > 0 && selectedPositions.size() == count;
    }

    public void toggleSelectAll() {
        boolean all = isAllSelected();
        selectAll(!all);
    }

    public void selectAll(boolean select) {
        // Outside edit mode, or with no list, selection requests are ignored and the listener is
        // not notified.
        if (!editMode || timesList == null) {
            return;
        }
        selectedPositions.clear();
        if (select) {
            for (int i = 0; i < timesList.size(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
        notifySelectChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * Returns false without publishing when not in edit mode, when nothing is selected, or when
     * the list is empty. It does not change timesList or selectedPositions itself.
     */
    public boolean deleteSelectedTasks() {
        if (!editMode || selectedPositions.isEmpty()) {
            return false;
        }
        if (timesList == null || timesList.isEmpty()) {
            return false;
        }

        StringBuilder sb = new StringBuilder();
        // Starts at 3 and grows per kept task. For example, without m3 and with two kept tasks,
        // one of which is a room task (mode 1) with roomCount 2, the value is 3 + 10 + (10 + 2 +
        // 1) = 26, written as "1a".
        int mainByteLength = 3;
        int size = 0;
        // Matches the fixed bytes written per task: ten single-byte fields, or twelve when the m3
        // fields are added.
        int itemFixedLen = m3Enabled ? 12 : 10;

        for (int index = 0; index < timesList.size(); index++) {
            if (selectedPositions.contains(index)) {
                continue;
            }
            size++;

            TimesInfoBean bean = timesList.get(index);

            sb.append(byteToHex(new byte[]{(byte) (bean.getState() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getWeek() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getHour() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getMin() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getMap() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getNum() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getSuction() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getWaterLevel() & 0xFF)}));
            sb.append(byteToHex(new byte[]{(byte) (bean.getMode() & 0xFF)}));

            if (m3Enabled) {
                sb.append(byteToHex(new byte[]{(byte) (bean.getCleanMode() & 0xFF)}));
                sb.append(byteToHex(new byte[]{(byte) (bean.getBackwashInterval() & 0xFF)}));
            }

            sb.append(byteToHex(new byte[]{(byte) (bean.getMapState() & 0xFF)}));

            if (bean.getMode() == 1) {
                sb.append(byteToHex(new byte[]{(byte) (bean.getRoomCount() & 0xFF)}));
                // The room id string is appended as it is, not converted by byteToHex. The length
                // counts the room part as roomCount + 1 bytes.
                sb.append(bean.getRoomId());
                mainByteLength += bean.getRoomCount() + 1;
            }

            mainByteLength += itemFixedLen;
        }

        String sbStr = sb.toString().trim();
        // The count byte comes from size, the number of tasks kept. Only its low 8 bits survive
        // the & 0xFF.
        String result = "0000" + byteToHex(new byte[]{(byte) (size & 0xFF)}) + sbStr;
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(result));

        // On m3 devices that are P2P or of type Oss2, the leading length byte is left out:
        // byteToHex of an empty array yields "". Every other device gets mainByteLength truncated
        // to one byte.
        String finalResult = "" + byteToHex(m3Enabled && (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()
                || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2())
                ? new byte[]{} : new byte[]{(byte) (mainByteLength & 0xFF)}) + result + checkSum;

        // revert is false and no bean is passed, so a failure only shows the save-failed toast.
        publishPayload(finalResult, false, 0, null, null);
        return true;
    }

    private void toggleSelection(int position) {
        // Also guards against NO_POSITION (-1), which getPosition can return for a holder that is
        // not currently bound.
        if (!editMode || position < 0 || position >= getItemCount()) {
            return;
        }
        if (selectedPositions.contains(position)) {
            // The argument boxes to Integer, so this calls Set.remove(Object) and removes the
            // index value.
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        // Only the touched row is rebound, which refreshes its checkbox from selectedPositions.
        notifyItemChanged(position);
        notifySelectChanged();
    }

    private void notifySelectChanged() {
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChange(selectedPositions.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timing_task_list, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Listeners are attached once per created holder. They read the holder's current position
        // when clicked, so recycled holders act on whichever item they are showing.
        holder.timesContent.setOnClickListener(v -> {
            int position = holder.getPosition();

            if (editMode) {
                toggleSelection(position);
            } else {
                // Outside edit mode, a second tap within 1000 ms of the last accepted tap is
                // dropped. lastClickTime is shared by every row.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (callBack != null) {
                    callBack.onCallBack(position);
                }
            }
        });

        holder.cbSelect.setOnClickListener(v -> toggleSelection(holder.getPosition()));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.time.setText(timesList.get(position).getTimeDesc());
        holder.funcDesc.setText(timesList.get(position).getCleanFuncDesc());
        holder.weekDesc.setText(timesList.get(position).getWeekDesc());

        // mapState 0 hides the TimeTaskV_list view and shows the text description in color_ff381f.
        // With m3, other states use the TimeTaskV_list view. Without m3, they use plain text in
        // text_color_9.
        if (timesList.get(position).getMapState() == 0) {
            holder.timeTask.setVisibility(View.GONE);
            holder.funcDesc.setVisibility(View.VISIBLE);
            holder.funcDesc.setTextColor(UIUtils.getColor(R.color.color_ff381f));
        } else if (m3Enabled) {
            holder.funcDesc.setVisibility(View.GONE);
            holder.timeTask.setVisibility(View.VISIBLE);
            holder.timeTask.setContent(timesList.get(position), true, readOnly, false);
        } else {
            holder.funcDesc.setTextColor(UIUtils.getColor(com.quatator.library.R.color.text_color_9));
            holder.funcDesc.setVisibility(View.VISIBLE);
            holder.timeTask.setVisibility(View.GONE);
        }

        // ★ 编辑模式 vs 正常模式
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

            int state = timesList.get(position).getState();
            // The on/off switch is only shown when mapState is 1. Its position still follows the
            // task's state either way.
            if (timesList.get(position).getMapState() == 1) {
                holder.slideSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.slideSwitch.setVisibility(View.GONE);
            }
            if (state == 1) {
                holder.slideSwitch.setState(true);
            } else {
                holder.slideSwitch.setState(false);
            }

            // A new listener is set on each bind. Sliding rebuilds the full list with only this
            // task's state byte replaced: 0 when closed, 1 when opened.
            holder.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void close() {
                    buildAndPublishTasks(holder.getPosition(), false, true, 0, holder.slideSwitch);
                }

                @Override
                public void open() {
                    buildAndPublishTasks(holder.getPosition(), false, true, 1, holder.slideSwitch);
                }
            });
        }
    }

    /**
     * Writes each byte as two lowercase hex digits: (byte) 5 becomes "05" and (byte) -1 becomes
     * "ff". An empty array gives "".
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hexString.append(hex);
        }
        return hexString.toString().trim(); // 去除字符串两端空格
    }

    /**
     * When delete is true, the task at pos is skipped and the count byte is one less than the list
     * size. When getState is true, status replaces the state byte of the task at pos. The byte
     * layout and length rules are the same as in deleteSelectedTasks.
     */
    public final void buildAndPublishTasks(int pos, boolean delete, boolean getState, int status, SlideSwitch slideSwitch) {
        StringBuilder result = new StringBuilder();

        int size = timesList.size();
        if (delete) {
            // Returns without publishing on an empty list only when deleting. Otherwise an empty
            // list produces a payload with a count of 0.
            if (timesList.size() == 0) {
                return;
            }
            size = size - 1;
        }
        int mainByteLength = 3;
        int itemFixedLen = m3Enabled ? 12 : 10;

        for (int j = 0; j < timesList.size(); j++) {
            if (pos == j && delete) {
                continue;
            }

            TimesInfoBean timesInfoBean = timesList.get(j);
            int mode = timesInfoBean.getMode();

            if (pos == j && getState) {
                result.append(byteToHex(new byte[]{(byte) (status & 0xFF)}));
            } else {
                result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getState() & 0xFF)}));
            }

            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getWeek() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getHour() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getMin() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getMap() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getNum() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getSuction() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getWaterLevel() & 0xFF)}));
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getMode() & 0xFF)}));
            if (m3Enabled) {
                result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getCleanMode() & 0xFF)}));
                result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getBackwashInterval() & 0xFF)}));
            }
            result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getMapState() & 0xFF)}));

            if (mode == 1) {
                result.append(byteToHex(new byte[]{(byte) (timesInfoBean.getRoomCount() & 0xFF)}));
                result.append(timesInfoBean.getRoomId());
                mainByteLength += timesInfoBean.getRoomCount() + 1;
            }

            mainByteLength += itemFixedLen;
        }

        String resultStr = result.toString();
        String result2 = "0000" + byteToHex(new byte[]{(byte) (size & 0xFF)}) + resultStr;
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(result2));

        String result3 = "" + byteToHex(m3Enabled && (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()
                || TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2())
                ? new byte[]{} : new byte[]{(byte) (mainByteLength & 0xFF)}) + result2 + checkSum;

        // When getState is true, the bean at pos is passed so publishPayload can update its state
        // and undo that on error. This means pos must be a valid index in that case.
        publishPayload(result3, getState, status, slideSwitch, getState ? timesList.get(pos) : null);
    }

    public final void publishPayload(String result, boolean revert, int status, SlideSwitch slideSwitch, TimesInfoBean switched) {
        JSON json = JsonBuilder.buildJson("154", result);
        // The bean's state is set to status before publishing, so the list reflects the switch at
        // once. onError sets it back to the opposite value.
        if (switched != null) switched.setState(status);
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                // Only for switch toggles: flips the switch back to the position it had before the
                // slide, which is the opposite of status.
                if (revert && slideSwitch != null) {
                    if (status == 1) slideSwitch.setState(false);
                    else slideSwitch.setState(true);
                }
                if (switched != null) switched.setState(status == 1 ? 0 : 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. This lets isAllSelected and toggleSelection work before
        // any list is set.
        return timesList != null ? timesList.size() : 0;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack(int position);
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int selectedCount);
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again. ivDelete and
     * ivRight are hidden in both modes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout timesContent;
        MediumTextView time;
        TextView funcDesc;
        TimeTaskV_list timeTask;
        TextView weekDesc;
        SlideSwitch slideSwitch;
        ImageView ivDelete;
        ImageView ivRight;

        AppCompatCheckBox cbSelect;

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

            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
