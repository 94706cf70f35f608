/*
 * Maps the update-password layout's sixteen id'd views into the base binding's fields and tracks
 * whether a rebind is pending. The static table gives each view id a slot in the bindings array.
 * mapBindings fills that array from the inflated tree, and the second constructor hands the slots
 * to the superclass before marking everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.quatator.robotlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;
import com.quatator.robotlife.widget.CountdownButton;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.TitleView;

public class ActivityUpdatePasswordBindingImpl extends ActivityUpdatePasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so mapped ids start at 1; a new id'd view needs
        // the next free slot and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_update_psd_desc, 2);
        sViewsWithIds.put(R.id.tv_account, 3);
        sViewsWithIds.put(R.id.rl_account_verify, 4);
        sViewsWithIds.put(R.id.et_captcha, 5);
        sViewsWithIds.put(R.id.iv_captcha_clear, 6);
        sViewsWithIds.put(R.id.btn_countdown, 7);
        sViewsWithIds.put(R.id.et_psd_first, 8);
        sViewsWithIds.put(R.id.iv_psd_clear_first, 9);
        sViewsWithIds.put(R.id.iv_first, 10);
        sViewsWithIds.put(R.id.tv_psd_tips, 11);
        sViewsWithIds.put(R.id.et_psd_second, 12);
        sViewsWithIds.put(R.id.iv_psd_clear_second, 13);
        sViewsWithIds.put(R.id.iv_second, 14);
        sViewsWithIds.put(R.id.btn_set_psd, 15);
        sViewsWithIds.put(R.id.tv_goto_login, 16);
    }
    // dirty flags; -1 marks everything as pending until the first invalidateAll()
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityUpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the sixteen mapped ids; a count below the highest slot plus one
        // would leave views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityUpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, et_captcha was put at slot 5, so bindings[5] is cast to EditText in the third
        // position. The 0 means no observable fields are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (CountdownButton) bindings[7]
            , (MediumButton) bindings[15]
            , (EditText) bindings[5]
            , (EditText) bindings[8]
            , (EditText) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[4]
            , (TitleView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // After setting the flag, asks for executeBindings to be scheduled, which clears it again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are accepted without being stored, and true is reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is all a rebind does, so
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
