/*
 * Implements the operation-guideline binding. A static table maps view ids to slots in a 65-entry
 * array that mapBindings fills from the inflated tree. The constructor hands those slots to the
 * parent and keeps six more views that executeBindings writes. setIsStation and invalidateAll set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears those bits in one synchronized step, and when the flag or a full invalidation is pending
 * it sets tvUseTip's text and the four tip views' visibility from mIsStation.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.DataBindingUtils;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

public class ActivityOperationGuidelineBindingImpl extends ActivityOperationGuidelineBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 6 to 64 are located by view id through this table. Slots 0 to 5 are absent from it; the
   * constructor reads them directly into rootLayout, tvUseTip and tipView1 to tipView4.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each slot number must equal the index the constructor reads for that view. For example,
    // R.id.btn_next maps to 64, and the constructor casts bindings[64] to MediumButton for
    // btnNext.
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.ll_robot_use_tips, 7);
    sViewsWithIds.put(R.id.iv_robot_use_tips, 8);
    sViewsWithIds.put(R.id.ll_img_index_point, 9);
    sViewsWithIds.put(R.id.stv_step_1, 10);
    sViewsWithIds.put(R.id.stv_step_1_index_3, 11);
    sViewsWithIds.put(R.id.stv_step_1_index_4, 12);
    sViewsWithIds.put(R.id.ll_robot_map_use_tips, 13);
    sViewsWithIds.put(R.id.iv_robot_map_use_tips, 14);
    sViewsWithIds.put(R.id.stv_step_2, 15);
    sViewsWithIds.put(R.id.stv_step_2_index_3, 16);
    sViewsWithIds.put(R.id.stv_step_2_index_4, 17);
    sViewsWithIds.put(R.id.tv_step2_desc_1, 18);
    sViewsWithIds.put(R.id.tv_step2_desc_2, 19);
    sViewsWithIds.put(R.id.mapSlideSwitch, 20);
    sViewsWithIds.put(R.id.ll_clean_custom_tips, 21);
    sViewsWithIds.put(R.id.iv_clean_custom_tips, 22);
    sViewsWithIds.put(R.id.stv_step_3_index_2, 23);
    sViewsWithIds.put(R.id.stv_step_3, 24);
    sViewsWithIds.put(R.id.stv_step_3_index_4, 25);
    sViewsWithIds.put(R.id.txt_func_setting_desc, 26);
    sViewsWithIds.put(R.id.ll_func_setting, 27);
    sViewsWithIds.put(R.id.ll_break_clean_func, 28);
    sViewsWithIds.put(R.id.break_clean_switch, 29);
    sViewsWithIds.put(R.id.tv_break_clean_desc, 30);
    sViewsWithIds.put(R.id.ll_func_4, 31);
    sViewsWithIds.put(R.id.ll_carpet_cleaning, 32);
    sViewsWithIds.put(R.id.ll_carpet_cleaning_func, 33);
    sViewsWithIds.put(R.id.tv_carpet_cleaning_status, 34);
    sViewsWithIds.put(R.id.tv_carpet_cleaning_desc, 35);
    sViewsWithIds.put(R.id.ll_base_station, 36);
    sViewsWithIds.put(R.id.ll_base_station_func, 37);
    sViewsWithIds.put(R.id.tv_base_station_desc, 38);
    sViewsWithIds.put(R.id.ll_carpet_check_func, 39);
    sViewsWithIds.put(R.id.carpet_check_switch, 40);
    sViewsWithIds.put(R.id.tv_carpet_check_desc, 41);
    sViewsWithIds.put(R.id.ll_carpet_booster_func, 42);
    sViewsWithIds.put(R.id.carpet_booster_switch, 43);
    sViewsWithIds.put(R.id.tv_carpet_booster_desc, 44);
    sViewsWithIds.put(R.id.ll_water_func, 45);
    sViewsWithIds.put(R.id.tv_water_level_desc, 46);
    sViewsWithIds.put(R.id.ll_voice_setting, 47);
    sViewsWithIds.put(R.id.ll_voice_desc, 48);
    sViewsWithIds.put(R.id.tv_voice_desc, 49);
    sViewsWithIds.put(R.id.rl_voice_progress, 50);
    sViewsWithIds.put(R.id.seekBar, 51);
    sViewsWithIds.put(R.id.iv_minus, 52);
    sViewsWithIds.put(R.id.iv_add, 53);
    sViewsWithIds.put(R.id.ll_no_disturb_use_tips, 54);
    sViewsWithIds.put(R.id.iv_no_disturb, 55);
    sViewsWithIds.put(R.id.stv_step_4, 56);
    sViewsWithIds.put(R.id.ll_no_disturb_desc_M3, 57);
    sViewsWithIds.put(R.id.tv_default_time_tips_m3, 58);
    sViewsWithIds.put(R.id.do_not_disturb_time_desc, 59);
    sViewsWithIds.put(R.id.ll_no_disturb_desc, 60);
    sViewsWithIds.put(R.id.tv_default_time_tips, 61);
    sViewsWithIds.put(R.id.noDisturbSwitch, 62);
    sViewsWithIds.put(R.id.tv_no_disturb_set, 63);
    sViewsWithIds.put(R.id.btn_next, 64);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView tvUseTip;
  @NonNull
  public final TextView tipView1;
  @NonNull
  public final TextView tipView2;
  @NonNull
  public final TextView tipView3;
  @NonNull
  public final TextView tipView4;

  // bit 0x1: isStation, bit 0x2: invalidate all, 0x4/0x8: isStation false/true
  public long mDirtyFlags = -1L;

  public ActivityOperationGuidelineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 65 passed to mapBindings is the array size, giving one slot for each index from 0
    // through 64.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
  }

  public ActivityOperationGuidelineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields are declared, which is why onFieldChange has nothing to handle.
    // The remaining arguments follow the parent's parameter order, not slot order.
    super(bindingComponent, root, 0
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[29]
        , (com.quatator.robotlife.widget.MediumButton) bindings[64]
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[43]
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[40]
        , (android.widget.TextView) bindings[59]
        , (android.widget.ImageView) bindings[53]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[52]
        , (android.widget.ImageView) bindings[55]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[42]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[60]
        , (android.widget.LinearLayout) bindings[57]
        , (android.widget.LinearLayout) bindings[54]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[48]
        , (android.widget.LinearLayout) bindings[47]
        , (android.widget.LinearLayout) bindings[45]
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[20]
        , (com.quatator.robotlife.widget.SlideSwitch) bindings[62]
        , (android.widget.RelativeLayout) bindings[50]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[51]
        , (com.coorchice.library.SuperTextView) bindings[10]
        , (com.coorchice.library.SuperTextView) bindings[11]
        , (com.coorchice.library.SuperTextView) bindings[12]
        , (com.coorchice.library.SuperTextView) bindings[15]
        , (com.coorchice.library.SuperTextView) bindings[16]
        , (com.coorchice.library.SuperTextView) bindings[17]
        , (com.coorchice.library.SuperTextView) bindings[24]
        , (com.coorchice.library.SuperTextView) bindings[23]
        , (com.coorchice.library.SuperTextView) bindings[25]
        , (com.coorchice.library.SuperTextView) bindings[56]
        , (com.quatator.robotlife.widget.TitleView) bindings[6]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[63]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[26]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the binding marker tag left on the view at inflation once the view has been captured.
    this.rootLayout.setTag(null);
    this.tvUseTip = (android.widget.TextView) bindings[1];
    this.tvUseTip.setTag(null);
    this.tipView1 = (android.widget.TextView) bindings[2];
    this.tipView1.setTag(null);
    this.tipView2 = (android.widget.TextView) bindings[3];
    this.tipView2.setTag(null);
    this.tipView3 = (android.widget.TextView) bindings[4];
    this.tipView3.setTag(null);
    this.tipView4 = (android.widget.TextView) bindings[5];
    this.tipView4.setTag(null);
    // Tags the root with this binding so it can be retrieved from the view later. invalidateAll
    // then replaces the initial -1 mask with 0x2, so the first pass fills the tip views even if
    // setIsStation is never called.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs. Dropping a pending 0x1 is harmless, because 0x2 alone passes
        // every 0x3 test that 0x1 would.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock the writers use. It is true from construction until the first
        // executeBindings clears the mask, and again after each setIsStation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 8 is accepted. A non-Boolean value throws ClassCastException at the cast,
      // and any other id returns false.
      if (8 == variableId) {
        setIsStation((java.lang.Boolean) variable);
        variableSet = true;
    } else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsStation(@Nullable Boolean IsStation) {
    // The field is written before the dirty bit is raised, so a pass that snapshots the bit reads
    // the new value. ORing keeps a pending 0x2.
    this.mIsStation = IsStation;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Alerts property-change listeners with the same id setVariable accepts. requestRebind
    // schedules executeBindings instead of running it now, so several calls before it runs share
    // one pass.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because zero observable local fields were declared and no field listener is
    // registered.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen together under the lock. A setIsStation arriving later in this
    // method sets a fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isStation = mIsStation;
    int tipTextRes = 0;
    int tipVisibility = 0;
    boolean isStationViewBoolean = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox turns a null mIsStation into false.
        isStationViewBoolean = safeUnbox(isStation);
        if((dirtyFlags & 0x3L) != 0) {
            // Example: a true flag with dirty 0x1 gives 0x29, so the 0x8 test below picks
            // user_guide_tip_station and tipVisibility is GONE. A false flag gives 0x15, which
            // picks text_device_use_tips_1 with VISIBLE.
            if(isStationViewBoolean) {
                    dirtyFlags |= 0x28L;
            }
            else {
                    dirtyFlags |= 0x14L;
            }
        }

        // read isStation ? View.GONE : View.VISIBLE
        tipVisibility = ((isStationViewBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Each resource id is taken only when its bit was set above, so the unchosen one stays 0. The
    // ternary below then picks the one matching the flag.
    int stationTipRes = ((dirtyFlags & 0x8L) != 0) ? R.string.user_guide_tip_station : 0;
    int deviceTipRes = ((dirtyFlags & 0x4L) != 0) ? R.string.text_device_use_tips_1 : 0;
    if ((dirtyFlags & 0x3L) != 0) {
        tipTextRes = isStationViewBoolean ? stationTipRes : deviceTipRes;
    }
    // Views are touched only when 0x1 or 0x2 was pending, so a pass with no pending bits leaves
    // them unchanged. All four tip views get the same visibility.
    if ((dirtyFlags & 0x3L) != 0) {
        DataBindingUtils.setAppStringResource(this.tvUseTip, tipTextRes);
        this.tipView1.setVisibility(tipVisibility);
        this.tipView2.setVisibility(tipVisibility);
        this.tipView3.setVisibility(tipVisibility);
        this.tipView4.setVisibility(tipVisibility);
    }
  }
}
