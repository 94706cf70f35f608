/*
 * Holds the display flags of a map view and derives them from the current edit mode. setEditType
 * stores a mode and then calls applyEditMode, which rewrites four of the five flags; showRoomInfo
 * is never touched there. hideRoomInfo and showDarkMap read the mode, and hideRoomInfo also reads
 * a device's online and working state. Assigning mEditType directly skips applyEditMode, so the
 * flags keep their old values until applyEditMode is called.
 */
package com.quatator.robotlife.ui2.map;

import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.ui2.detail.SweeperOnlineMatcher;

public class MapSurfaceViewStatusBean {

    /**
     * The initial flag values below equal what applyEditMode sets for WholeHouse, so a new bean is
     * consistent without a call.
     */
    public MapSurfaceView.EditMode mEditType = MapSurfaceView.EditMode.WholeHouse;//地图编辑模式
    //是否展示房间信息
    public boolean showRoomInfo = true;
    //是否展示房间选择
    public boolean showRoomSelect = false;
    //是否展示禁区
    public boolean showForbidSquare = true;
    //是否展示分区矩形
    public boolean showZonedSquare = false;
    //是否显示路线和当前位置
    public boolean drawPathAndCurrentPos = true;

    public final void applyEditMode() {
        // Any mode not matched by a case leaves every flag as it was.
        switch (mEditType) {
            case WholeHouse:
            case TimingTaskWholeHouse:
                showRoomSelect = false;
                showZonedSquare = false;
                drawPathAndCurrentPos = true;
                showForbidSquare = true;
                break;
            case SelectZoneCleaning:
            case TimingTaskSelectZoneCleaning:
            case TimingTaskSelectZoneCleaningRoomSupportCustomize:
                showRoomSelect = true;
                showZonedSquare = false;
                drawPathAndCurrentPos = true;
                showForbidSquare = true;
                break;
            case Partial:
                showRoomSelect = false;
                showZonedSquare = true;
                drawPathAndCurrentPos = true;
                showForbidSquare = true;
                break;
            case CustomMode:
                showRoomSelect = false;
                showZonedSquare = false;
                drawPathAndCurrentPos = false;
                showForbidSquare = true;
                break;
            case ModifyRoomName:
                showRoomSelect = false;
                showZonedSquare = false;
                drawPathAndCurrentPos = false;
                showForbidSquare = false;
                break;
        }
    }

    /**
     * 是否隐藏房间信息
     *
     * @param device 设备 在线 且在工作或者在洗拖布状态下 要隐藏房间信息
     */
    public boolean hideRoomInfo(SweeperDevice device) {
        // When SweeperOnlineMatcher.isOnlineMatch is false, room info is never hidden, whatever
        // the mode.
        if (!SweeperOnlineMatcher.isOnlineMatch(device, true)) {
            return false;
        }
        //自定义模式或者 选择房间定时任务 不隐藏房间信息
        if (mEditType == MapSurfaceView.EditMode.CustomMode || isTimingTaskSelectZoneCleaning()) {
            return false;
        }
        // Reached only for an online device outside CustomMode and the timing-task selection
        // modes.
        return device.getStatusValue().isWorking() || device.getStatusValue().isWashMap();
    }

    public boolean isTimingTaskSelectZoneCleaning() {
        return mEditType == MapSurfaceView.EditMode.TimingTaskSelectZoneCleaning
                || mEditType == MapSurfaceView.EditMode.TimingTaskSelectZoneCleaningRoomSupportCustomize;
    }

    public void setEditType(MapSurfaceView.EditMode editMode) {
        this.mEditType = editMode;
        applyEditMode();
    }

    /**
     * @return 是否展示深色地图 选区清扫模式（含定时任务选区）显示深色地图 否则显示彩色图
     */
    public boolean showDarkMap() {
        return mEditType == MapSurfaceView.EditMode.SelectZoneCleaning || isTimingTaskSelectZoneCleaning();
    }
}
