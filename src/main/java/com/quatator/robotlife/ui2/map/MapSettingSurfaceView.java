package com.quatator.robotlife.ui2.map;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.widget.RobotMapSettingSurfaceView;

import java.util.List;

/**
 * The map editor of the forbidden-zone and spot-cleaning screens: RobotMapSettingSurfaceView with
 * typed edit modes, a visible area, the device it edits and zones placed at a given map point.
 */
public class MapSettingSurfaceView extends RobotMapSettingSurfaceView {

    /** Edit modes; value is RobotMapSettingSurfaceView's editType. */
    public enum EditType {
        None(0), Spot(1), ForbidArea(2);

        public final int value;

        EditType(int value) {
            this.value = value;
        }
    }

    /** Map loading callback; the same as RobotMapSettingSurfaceView's. */
    public interface CallBack extends RobotMapSettingSurfaceView.CallBack {
    }

    private SweeperDevice device;
    private boolean showStuckPoint;

    public MapSettingSurfaceView(Context context) {
        super(context);
    }

    public MapSettingSurfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSettingSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Map offsets arrive as floats and are used in whole pixels. */
    public void setCenterOffsetXY(float x, float y) {
        setCenterOffsetXY(Math.round(x), Math.round(y));
    }

    public void setEditType(EditType type) {
        setEditType(type.value);
    }

    public SweeperDevice getDevice() {
        return device;
    }

    public void setDevice(SweeperDevice device) {
        this.device = device;
    }

    /** The zones go to the device that the view edits, as its forbidden-area frame. */
    @Override
    public void sendForbiddenCleanByMorePoints(List<DrawSquareBean> list) {
        if (device != null) {
            device.getCommandSendImpl().publishForbiddenArea(forbiddenFrame(list), null);
        }
    }

    /** True when the screen was opened to fence off the point where the robot got stuck. */
    public boolean isShowStuckPoint() {
        return showStuckPoint;
    }

    public void setShowStuckPoint(boolean showStuckPoint) {
        this.showStuckPoint = showStuckPoint;
    }

    /** The map is centred on the part of the view that other controls leave free. */
    public void setVisibleArea(RectF area) {
        centerX = (int) area.centerX();
        centerY = (int) area.centerY();
        screenCenterX = centerX;
        screenCenterY = centerY;
        drawPath();
    }

    /** Adds a 100 dp forbidden zone centred on the map point (x, y) and selects it. */
    public void addForbidZoneAt(float x, float y) {
        if (forbidZones.size() >= 8) {
            return;
        }
        float currentScale = scale > 0.0F ? scale : 1.0F;
        float half = UIUtils.dp2Px(getContext(), 100) / currentScale / 2.0F;
        forbidZones.add(new DrawSquareBean(x - half, y - half, x + half, y + half));
        selectedIndex = forbidZones.size() - 1;
        drawPath();
    }
}
