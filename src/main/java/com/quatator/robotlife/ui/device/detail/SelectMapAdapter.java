/*
 * Shows a list of maps as rows, each with its bitmap or a placeholder, its name, and a label that
 * depends on whether the map is in use. The caller supplies the list through the constructor or
 * setLists. Tapping a row passes that row's map ID, as a string, and its in-use flag to the
 * callback set through setCallBack.
 */
package com.quatator.robotlife.ui.device.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class SelectMapAdapter extends RecyclerView.Adapter<SelectMapAdapter.ViewHolder>{
    public List<MapEditInfoBean> mapInfos;
    public SelectMapAdapter(List<MapEditInfoBean> mapInfos) {
        this.mapInfos = mapInfos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mapInfos != null ? mapInfos.size() : 0;
    }

    public interface CallBack{
        void onCallBack(String mapId, boolean useMap);
    }

    /**
     * While this is null, row taps are ignored.
     */
    public CallBack callBack;
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row because no finer
     * change notice is sent.
     */
    public void setLists(List<MapEditInfoBean> llist) {
        mapInfos = llist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null bitmap shows the placeholder, so a reused holder does not keep an earlier row's
        // bitmap.
        if (mapInfos.get(position).getMapBitmap() != null) {
            holder.ivMap.setImageBitmap(mapInfos.get(position).getMapBitmap());
        } else {
            holder.ivMap.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer));
        }
        holder.mapName.setText(mapInfos.get(position).getMapName());
        // In-use maps get the text_map_use label and all others get text_map_change.
        holder.state.setText(UIUtils.getString(mapInfos.get(position).isUseMap() ? R.string.text_map_use : R.string.text_map_change));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_map, parent, false);
        ViewHolder holder = new ViewHolder(inflateView);
        // The listener is made once per holder, and the row is looked up at tap time, so it
        // follows the holder when it is rebound to another position.
        holder.mapList.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or is not yet laid out, so the tap is
            // dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (callBack != null) {
                // Prefixing an empty string turns the ID into its string form.
                callBack.onCallBack(""+mapInfos.get(position).getMapID(), mapInfos.get(position).isUseMap());
            }
        });
        return holder;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivMap;
        TextView mapName;
        TextView state;
        LinearLayout mapList;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mapList = itemView.findViewById(R.id.ll_map_list);
            ivMap = itemView.findViewById(R.id.iv_map);
            mapName = itemView.findViewById(R.id.tv_map_name);
            state = itemView.findViewById(R.id.tv_state);

            // New holders start with the placeholder until onBindViewHolder sets the row's image.
            ivMap.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder, com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer));
        }
    }
}
