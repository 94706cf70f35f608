package com.quatator.robotlife.ui.device.setting.robot_share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.SharedUserListBean;

import java.util.List;

/**
 * Rows of the users a device is shared with. Each row shows the member and, in edit mode, a
 * delete control that reports the row's position.
 */
public class SharedUserAdapter extends RecyclerView.Adapter<SharedUserAdapter.Holder> {

    private final Context context;
    private final int layoutId;
    private List<SharedUserListBean.DataEntity> data;
    private boolean editMode;
    private OnItemClickListener listener;

    public SharedUserAdapter(Context context, int layoutId, List<SharedUserListBean.DataEntity> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public void setData(List<SharedUserListBean.DataEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView name = new TextView(context);
        TextView delete = new TextView(context);
        delete.setText(R.string.delete);
        row.addView(name);
        row.addView(delete);
        return new Holder(row, name, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(String.valueOf(data.get(position).getMemberId()));
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onDeleteClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView delete;

        Holder(View itemView, TextView name, TextView delete) {
            super(itemView);
            this.name = name;
            this.delete = delete;
        }
    }
}
