/*
 * Shows a RecyclerView list of maps, each row with a name, a preview bitmap, a state button, a
 * reload control and a delete control, all drawn from a list of MapEditInfoBean. Rows are drawn
 * one of two ways depending on isUseMap. Clicks on the preview, state button, reload and delete
 * controls go to a CallBack that the host sets with setCallBack, passing a row position that
 * indexes into items. Each click first passes isFastClick, which ignores a second click on the
 * same view within one second. Without a callBack, clicks do nothing.
 */
package com.quatator.robotlife.ui2.settings.map_management;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.HandleMapDataUtils;

import java.util.List;

public class MapManageNewAdapter extends RecyclerView.Adapter<MapManageNewAdapter.MyViewHolder> {

    /**
     * Looks up each child view once per inflated row so that binds reuse the references instead of
     * searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mapName;
        TextView reload;
        TextView reloadNew;
        Button mapState;
        ImageView ivMap;
        ImageView ivDelete;
        TextView tvMapDelete;
        TextView itemMapReloadDesc;
        View viewLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mapName = itemView.findViewById(R.id.tv_map_name);
            reload = itemView.findViewById(R.id.tv_reload);
            reloadNew = itemView.findViewById(R.id.tv_reload_new);
            mapState = itemView.findViewById(R.id.btn_map_state);
            ivMap = itemView.findViewById(R.id.iv_map);
            ivDelete = itemView.findViewById(R.id.iv_delete_new);
            tvMapDelete = itemView.findViewById(R.id.tv_map_delete);
            itemMapReloadDesc = itemView.findViewById(R.id.tv_item_map_reload_desc);
            viewLine = itemView.findViewById(R.id.view_line);
        }

    }


    /**
     * May be null until setCallBack is called; every click path checks it before calling.
     */
    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up once the
     * adapter is notified.
     */
    public List<MapEditInfoBean> items;

    public MapManageNewAdapter(List<MapEditInfoBean> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Out-of-range positions and a null list leave the holder untouched.
        if (null != items && position >= 0 && position < items.size()) {
            holder.mapName.setText(items.get(position).getMapName());
            // The preview comes from buildMapManagementM350Preview when that returns a bitmap.
            // Otherwise it is rendered from the map data and forbid data with the device model
            // name.
            Bitmap preBitmap = HandleMapDataUtils.getInstance().buildMapManagementM350Preview(items.get(position));
            if (preBitmap != null) {
                holder.ivMap.setImageBitmap(preBitmap);
            } else {


                holder.ivMap.setImageBitmap(HandleMapDataUtils.getInstance().dealLaserMapMultiFloor(items.get(position).getMapData()
                        , items.get(position).getForbidData(), true, SharedPrefs.getInstance().getDeviceModelName(), true));
            }
            // The background is one of three drawables picked by ColorUtils, and the text colours
            // below use the same three-way choice.
            holder.mapState.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
            // mutate() gives this button its own drawable state, so the alpha change below does
            // not spread to other views built from the same resource.
            Drawable drawable = holder.mapState.getBackground().mutate();
            holder.tvMapDelete.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
            // The reload description is shown only for the map in use and is hidden on every other
            // row.
            int isPendingState = (items.get(position).isUseMap() ? View.VISIBLE : View.GONE);
            holder.itemMapReloadDesc.setVisibility(isPendingState);
            // For the map in use, the state button shows the current-map text and cannot be
            // clicked. Its background is faded to alpha 38 of 255, about 15% opacity.
            if (items.get(position).isUseMap()) {
                holder.mapState.setVisibility(View.VISIBLE);
                holder.mapState.setText(UIUtils.getString(R.string.text_device_manage_current_map));
                holder.mapState.setEnabled(false);
                holder.mapState.setClickable(false);
                holder.mapState.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
                if (drawable instanceof StateListDrawable) {
                    StateListDrawable stateListDrawable = (StateListDrawable) drawable;
                    stateListDrawable.setAlpha(38);
                }
                holder.reload.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
                // These listeners capture the position passed to this bind and are replaced on
                // every bind. The listeners set in onCreateViewHolder read the position at click
                // time instead.
                holder.reload.setOnClickListener(v -> {
                    notifyChangeMap(position, v);
                });
                holder.reloadNew.setOnClickListener(v -> {
                    notifyChangeMap(position, v);
                });

                holder.tvMapDelete.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
                holder.reload.setPadding(0, 0, UIUtils.dp2Px(16), 0);
                holder.reload.setVisibility(View.VISIBLE);
                holder.reloadNew.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                // For other maps, the state button is hidden but re-enabled, undoing the in-use
                // branch when a recycled holder moves to a different row. Reload gets the
                // reload-button text.
                holder.mapState.setVisibility(View.GONE);
                holder.mapState.setEnabled(true);
                holder.mapState.setClickable(true);
                holder.ivDelete.setVisibility(View.GONE);
                holder.tvMapDelete.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
                holder.reload.setVisibility(View.VISIBLE);
                holder.reload.setText(UIUtils.getString(R.string.text_map_reload_button));
                holder.reload.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
                holder.reload.setPadding(0, 0, UIUtils.dp2Px(16), 0);
                holder.reload.setOnClickListener(v -> {
                    notifyChangeMap(position, v);
                });
                holder.reloadNew.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The click is timed only when a callBack exists, so with no callBack set no click time is
     * recorded on the view.
     */
    private void notifyChangeMap(int position, View v) {
        if (callBack != null) {
            if (!isFastClick(v)) {
                callBack.changeMap(position);
            }
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_manage_view_ui2,
                parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // These listeners are set once per holder and read getBindingAdapterPosition at click
        // time. That value can be RecyclerView.NO_POSITION (-1) while the holder is not bound, and
        // it is passed on unchanged.
        holder.ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(v)) {
                    if (callBack != null) {
                        callBack.onMapDetail(holder.getBindingAdapterPosition());
                    }
                }
            }
        });
        holder.mapState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this handler catches exceptions, so anything changeMap throws from the
                // state button is dropped silently.
                try {
                    if (callBack != null) {
                        if (!isFastClick(v)) {
                            callBack.changeMap(holder.getBindingAdapterPosition());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        holder.tvMapDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(v)) {
                    if (callBack != null) {
                        callBack.deleteMap(holder.getBindingAdapterPosition());
                    }
                }
            }
        });
        // Both delete controls call deleteMap, although every bind branch hides ivDelete.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(v)) {
                    if (callBack != null) {
                        callBack.deleteMap(holder.getBindingAdapterPosition());
                    }
                }
            }
        });

        return holder;
    }


    /**
     * Receives adapter positions. The implementer looks them up in items, which this adapter
     * shares with its caller.
     */
    public interface CallBack {
        /**
         * Switch between different maps.
         */
        void changeMap(int position);

        /**
         * Expand map details.
         */
        void onMapDetail(int position);

        void deleteMap(int position);

    }

    /**
     * Returns true if the view was already clicked less than one second ago,
     * and records the time of this click on the view.
     */
    private boolean isFastClick(View view) {
        // The last click time is stored as a Long tag keyed by the view's id, and it is updated
        // even when the click is rejected. Example: clicks at 10000 and 10600 ms give 600 < 1000,
        // so the second is fast. A click at 11700 gives 1100 after 10600, so it is not fast.
        Object tagObj = view.getTag(view.getId());
        boolean fastClick = (tagObj != null && System.currentTimeMillis() - (long) tagObj < 1000);
        view.setTag(view.getId(), System.currentTimeMillis());
        return fastClick;
    }

}
