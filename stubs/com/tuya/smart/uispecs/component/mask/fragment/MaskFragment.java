// Stand-in for the device SDK's guide mask: a full-screen dialog stacking mask layouts; a tap removes the top one.
package com.tuya.smart.uispecs.component.mask.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.mask.listener.MaskDismissCallback;

import java.util.ArrayList;
import java.util.List;

public class MaskFragment extends Dialog {
    private final FrameLayout root;
    private final List<MaskDismissCallback> callbacks = new ArrayList<>();

    public MaskFragment(FragmentActivity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        root = new FrameLayout(activity);
        root.setBackground(new ColorDrawable(Color.parseColor("#99000000")));
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addMaskDismissCallback(MaskDismissCallback callback) { callbacks.add(callback); }

    public void addMask(final MaskBean bean, final DismissListener listener) {
        final View mask = LayoutInflater.from(getContext()).inflate(bean.getLayoutId(), root, false);
        mask.setOnClickListener(v -> {
            root.removeView(mask);
            if (listener != null) listener.onDismiss();
            for (MaskDismissCallback callback : new ArrayList<>(callbacks)) callback.onMaskDismiss(bean.getLayoutId());
            if (root.getChildCount() == 0) dismiss();
        });
        root.addView(mask);
    }
}
