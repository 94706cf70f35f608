/*
 * Shows permission entries in a RecyclerView, one inflated row per PermissionBean.
 * setPermissionList copies the given beans into the adapter's own list and redraws everything.
 * onBindViewHolder fills in the icon, title, description and status, and dims rows whose
 * permission is already granted. It shows the extra intro line only when one is present. Row
 * clicks go to the listener set through setOnPerClickListener, with the bean and its position.
 */
package com.tuya.smart.typermission.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.typermission.ui.R;
import com.tuya.smart.typermission.ui.bean.PermissionBean;
import com.tuya.smart.widget.TYImageView;
import com.tuya.smart.widget.TYTextView;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    private List<PermissionBean> permissionList = new ArrayList<>();

    private OnPerItemClickListener mListener;

    @Override
    public int getItemCount() {
        if (permissionList != null && permissionList.size() != 0) {
            return permissionList.size();
        } else {
            return 0;
        }
    }

    public void setPermissionList(List<PermissionBean> permissionBeans) {
        // Clearing first makes each call replace the list rather than append to it; callers' lists
        // are copied, not kept.
        permissionList.clear();
        permissionList.addAll(permissionBeans);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, final int position) {
        if (permissionList != null && permissionList.size() != 0) {
            final PermissionBean bean = permissionList.get(position);
            holder.ivPerIcon.setImageResource(bean.getResId());
            holder.tvPerTitle.setText(bean.getTitle());
            holder.tvPerDesc.setText(bean.getDesc());
            // Granted entries show the allow icon and are drawn at 30% opacity; ungranted ones
            // show the not-permission icon at full opacity.
            holder.ivPerStatus.setImageResource(bean.isHasPermission() ? R.drawable.per_allow : R.drawable.per_not_permission);
            if (bean.isHasPermission()) {
                holder.ivPerIcon.setAlpha(0.3f);
                holder.tvPerTitle.setAlpha(0.3f);
                holder.tvPerDesc.setAlpha(0.3f);
                holder.ivPerStatus.setAlpha(0.3f);
            } else {
                // Alpha is reset explicitly because holders are recycled and may still carry 0.3
                // from a granted row.
                holder.ivPerIcon.setAlpha(1f);
                holder.tvPerTitle.setAlpha(1f);
                holder.tvPerDesc.setAlpha(1f);
                holder.ivPerStatus.setAlpha(1f);
            }
            // An empty or null intro hides the line with GONE, so it takes no space. Visibility is
            // set in both branches for the same recycling reason.
            if (TextUtils.isEmpty(bean.getSpecialIntro())) {
                holder.tvSpecialIntro.setVisibility(View.GONE);
            } else {
                holder.tvSpecialIntro.setText(bean.getSpecialIntro());
                holder.tvSpecialIntro.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind and captures this row's bean and position.
            // mListener is read at click time, so a listener set after binding still receives
            // clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(bean, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent lets
        // the layout's params apply.
        return new PermissionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permission_dialog_item, parent, false));
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder {

        public TYImageView ivPerIcon;

        public TYTextView tvPerTitle;

        public TYTextView tvPerDesc;

        public TYImageView ivPerStatus;

        public TYTextView tvSpecialIntro;

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPerIcon = itemView.findViewById(R.id.per_icon);
            tvPerTitle = itemView.findViewById(R.id.per_title);
            tvPerDesc = itemView.findViewById(R.id.per_desc);
            ivPerStatus = itemView.findViewById(R.id.per_status);
            tvSpecialIntro = itemView.findViewById(R.id.per_special_intro);
        }
    }

    public interface OnPerItemClickListener {
        void onItemClick(PermissionBean bean, int position);
    }

    public void setOnPerClickListener(OnPerItemClickListener listener) {
        mListener = listener;
    }

}
