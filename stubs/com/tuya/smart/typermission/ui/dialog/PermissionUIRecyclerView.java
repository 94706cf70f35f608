// Stand-in for the device SDK's permission list view.
package com.tuya.smart.typermission.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PermissionUIRecyclerView extends RecyclerView {
    public PermissionUIRecyclerView(Context context) { super(context); }
    public PermissionUIRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
