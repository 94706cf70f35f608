/*
 * Concrete binding for the mop-floor detail layout. A static table maps 40 view ids to slots 1 to
 * 40, ViewDataBinding.mapBindings fills a 41-slot array from the inflated tree, and the second
 * constructor casts each slot into the parent's view fields, with slot 0 kept as the root
 * RelativeLayout. No variables or observable fields are handled, so binding work reduces to one
 * dirty flag: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.RobotHandleView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.DragView;

public class ActivityDeviceMopFloorDetailBindingImpl extends ActivityDeviceMopFloorDetailBinding {

    /**
     * 布局中包含的include布局，此布局没有
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * key为view的id，value为该view在bindings数组中的index
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Each value is the slot the view occupies in the array handed to the constructor; slot 0
        // is reserved for the root and is not listed. Adding a view means a new entry here, a
        // larger size than 41 in the mapBindings call and a matching cast in the super call.
        viewIdIndexes.put(R.id.titleview, 1);
        viewIdIndexes.put(R.id.rm_view, 2);
        viewIdIndexes.put(R.id.v_bkg, 3);
        viewIdIndexes.put(R.id.dragview, 4);
        viewIdIndexes.put(R.id.status_layout, 5);
        viewIdIndexes.put(R.id.tv_device_status, 6);
        viewIdIndexes.put(R.id.tv_electricity, 7);
        viewIdIndexes.put(R.id.iv_electricity, 8);
        viewIdIndexes.put(R.id.tv_changermode_tips, 9);
        viewIdIndexes.put(R.id.ll_device_status_anim, 10);
        viewIdIndexes.put(R.id.iv_device_status_anim, 11);
        viewIdIndexes.put(R.id.btn_video_monitoring, 12);
        viewIdIndexes.put(R.id.electoral_area_clean_layout, 13);
        viewIdIndexes.put(R.id.cancel_electoral_area, 14);
        viewIdIndexes.put(R.id.btn_electoral_area_clean, 15);
        viewIdIndexes.put(R.id.sweep_layout, 16);
        viewIdIndexes.put(R.id.cancel_sweep, 17);
        viewIdIndexes.put(R.id.btn_sweep_where, 18);
        viewIdIndexes.put(R.id.clean_layout, 19);
        viewIdIndexes.put(R.id.cancel_clean, 20);
        viewIdIndexes.put(R.id.btn_area_clean, 21);
        viewIdIndexes.put(R.id.btn_partition_edit, 22);
        viewIdIndexes.put(R.id.btn_forbidden_clean, 23);
        viewIdIndexes.put(R.id.btn_customized_clean, 24);
        viewIdIndexes.put(R.id.btn_add_area_clean, 25);
        viewIdIndexes.put(R.id.change_layout, 26);
        viewIdIndexes.put(R.id.btn_cancel, 27);
        viewIdIndexes.put(R.id.btn_save, 28);
        viewIdIndexes.put(R.id.edit_layout, 29);
        viewIdIndexes.put(R.id.btn_merge, 30);
        viewIdIndexes.put(R.id.btn_divide, 31);
        viewIdIndexes.put(R.id.btn_named, 32);
        viewIdIndexes.put(R.id.btn_rezone, 33);
        viewIdIndexes.put(R.id.rh_view, 34);
        viewIdIndexes.put(R.id.ll_tips, 35);
        viewIdIndexes.put(R.id.tv_tips, 36);
        viewIdIndexes.put(R.id.iv_cancel, 37);
        viewIdIndexes.put(R.id.ll_off_container, 38);
        viewIdIndexes.put(R.id.tv_loading, 39);
        viewIdIndexes.put(R.id.rv_device_fault, 40);
    }

    /**
     * 布局的根控件
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts as -1, all bits set, so a check made before invalidateAll runs in the constructor
     * still sees pending work; only 1 and 0 are written after that.
     */
    public long dirtyFlags = -1L;

    /**
     * Constructor DataBinding的框架入口
     *
     * @param bindingComponent 创建DataBindingImpl的入参属性
     * @param view view
     */
    public ActivityDeviceMopFloorDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 41 is the array size, 40 mapped views plus the root in slot 0; an array shorter than 41
        // would make bindings[40] throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 41, includedLayouts, viewIdIndexes));
    }

    /**
     * DataBindingImpl子类初始化
     *
     * @param bindingComponent bindingComponent
     * @param view view
     * @param bindings bindings
     */
    public ActivityDeviceMopFloorDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot numbers follow viewIdIndexes: for example, R.id.btn_add_area_clean was put at 25,
        // so bindings[25] becomes btnAddAreaClean. The 0 is the local field count, because no
        // observable fields are tracked.
        super(bindingComponent, view, 0
                , (TextView) bindings[25]
                , (ImageView) bindings[21]
                , (TextView) bindings[27]
                , (TextView) bindings[24]
                , (TextView) bindings[31]
                , (ImageView) bindings[15]
                , (TextView) bindings[23]
                , (TextView) bindings[30]
                , (TextView) bindings[32]
                , (TextView) bindings[22]
                , (TextView) bindings[33]
                , (TextView) bindings[28]
                , (ImageView) bindings[18]
                , (TextView) bindings[12]
                , (ImageView) bindings[20]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[26]
                , (RelativeLayout) bindings[19]
                , (DragView) bindings[4]
                , (LinearLayout) bindings[29]
                , (RelativeLayout) bindings[13]
                , (ImageView) bindings[37]
                , (ImageView) bindings[11]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[38]
                , (LinearLayout) bindings[35]
                , (RobotHandleView) bindings[34]
                , (RobotMopMapSurfaceView) bindings[2]
                , (RecyclerView) bindings[40]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[16]
                , (TitleView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[39]
                , (TextView) bindings[36]
                , (View) bindings[3]
        );
        // Slot 0 is the layout's root element, and this cast requires it to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings hold when writing
        // dirtyFlags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind is called after the lock is released, so the lock is held only while
            // writing the flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * 执行Bindings
     */
    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag, and
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and ignores the value, so an unknown id is reported as
        // accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observed change ever needs a rebind.
        return false;
    }
}
