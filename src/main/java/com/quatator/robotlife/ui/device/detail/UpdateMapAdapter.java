/*
 * Lists map entries in a RecyclerView, styling the selected row and showing, for ordinary maps, a
 * thumbnail rendered off the main thread and cached by map ID. Three structures keyed by map ID
 * share state: bitmapCache holds finished images, loadingMapIds marks renders in flight, and
 * loadingTasks holds their subscriptions, which are also collected in disposables. Row and
 * thumbnail clicks go to the CallBack set through setCallBack. release disposes pending renders
 * and then recycles every cached bitmap.
 */
package com.quatator.robotlife.ui.device.detail;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.R;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.HandleMapDataUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateMapAdapter extends RecyclerView.Adapter<UpdateMapAdapter.ViewHolder> {
  
  // Bitmap 缓存
  public final Map<Long, Bitmap> bitmapCache = new HashMap<>();

  // 正在加载的任务
  public final Set<Long> loadingMapIds = new HashSet<>();
  /**
   * Lets removeBitmapCache dispose a single in-flight render; each entry is removed when its
   * render succeeds or fails.
   */
  public final Map<Long, Disposable> loadingTasks = new HashMap<>();
  /**
   * Every render subscription is also added here so release can stop all of them at once.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Indexed by adapter position; a null list yields zero items, so binding never runs on it.
   */
  public List<MapEditInfoBean> mapList;
  public CallBack callBack;
  /**
   * Updated during binding to the position of the most recently bound selected row, starting at 0,
   * and passed to the callback as lastPosition.
   */
  public int selectedPosition;
  
  /**
   * Recycles each live cached bitmap, then empties all three maps; loadingTasks entries are
   * dropped here without being disposed, which release does beforehand through disposables.
   */
  public void clearBitmapCache() {
    for (Bitmap bitmap : bitmapCache.values()) {
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
    bitmapCache.clear();
    loadingMapIds.clear();
    loadingTasks.clear();
  }
  
  /**
   * Recycles one map's bitmap, clears its loading mark and disposes its running render, so the
   * next bind of that ID starts a fresh render instead of reusing stale data.
   */
  public void removeBitmapCache(long mapId) {
    Bitmap bitmap = bitmapCache.get(mapId);
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    bitmapCache.remove(mapId);
    loadingMapIds.remove(mapId);
    Disposable disposable = loadingTasks.get(mapId);
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    loadingTasks.remove(mapId);
  }
  
  /**
   * clear disposes every subscription yet leaves the composite usable, so renders started by later
   * binds are still tracked.
   */
  public void release() {
    if (!disposables.isDisposed()) {
      disposables.clear();
    }
    clearBitmapCache();
  }

  public UpdateMapAdapter(List<MapEditInfoBean> mapList) {
    this.mapList = mapList;
  }

  @Override
  public int getItemCount() {
    return mapList != null ? mapList.size() : 0;
  }

  @NonNull
  @Override
  public UpdateMapAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    View itemNetView = LayoutInflater.from(parent.getContext()).inflate(com.quatator.robotlife.R.layout.item_update_map, parent, false);
    ViewHolder viewHolder = new ViewHolder(itemNetView);
    // 设置点击事件
    viewHolder.selectItem.setOnClickListener(v -> {
      // Read at click time rather than captured here, because this holder is reused for other
      // positions.
      int adapterPosition = viewHolder.getAdapterPosition();
      // NO_POSITION (-1) appears while a row is being removed or laid out; such clicks are
      // skipped.
      if (callBack != null && adapterPosition != RecyclerView.NO_POSITION)
        callBack.onCallBack(adapterPosition, selectedPosition, mapList.get(adapterPosition).getMapName());
    });
    viewHolder.ivMap.setOnClickListener(v -> {
      int adapterPosition = viewHolder.getAdapterPosition();
      // Unlike the row click, the position is passed on unchecked and may be NO_POSITION.
      if (callBack != null)
        callBack.onMapClickCallBack(adapterPosition);
    });
    return viewHolder;
  }
  
  // 处理 ViewHolder 复用
  @Override
  public void onViewRecycled(@NonNull ViewHolder holder) {
    // The cached bitmap stays in bitmapCache; only the view's reference to it is dropped below.
    super.onViewRecycled(holder);
    // 释放当前 View 的图片资源
    holder.ivMap.setImageDrawable(null);
  }

  @Override
  public void onBindViewHolder(@NonNull UpdateMapAdapter.ViewHolder holder, int position) {
    holder.mapName.setText(mapList.get(position).getMapName());
    // Selected rows also record their position in selectedPosition; unselected rows reset colors
    // and clear the icon, since a reused holder would otherwise keep another row's styling.
    if (mapList.get(position).isSelect()) {
      holder.updateText.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_main),
          UIUtils.getColor(R.color.color_main_okp), UIUtils.getColor(R.color.color_main_useer)));
      holder.mapName.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_main),
          UIUtils.getColor(R.color.color_main_okp), UIUtils.getColor(R.color.color_main_useer)));
      holder.imageView.setImageResource(ColorUtils.setImageResource(com.quatator.robotlife.R.mipmap.icon_select_new, com.quatator.robotlife.R.mipmap.icon_select_new,
          com.quatator.robotlife.R.mipmap.icon_select_new_useer));
      selectedPosition = position;
    } else {
      holder.updateText.setTextColor(UIUtils.getColor(com.quatator.robotlife.R.color.text_color_1));
      holder.mapName.setTextColor(UIUtils.getColor(com.quatator.robotlife.R.color.text_color_1));
      holder.imageView.setImageResource(0);
    }
    // Add-map rows show the alternate name view and hide the thumbnail, so no render is started
    // for them.
    if (mapList.get(position).isAddMap()) {
      holder.mapNameAdd.setText(mapList.get(position).getMapName());
      holder.updateText.setText(AppStrings.getText(com.quatator.robotlife.R.string.text_map_save));
      holder.mapName.setVisibility(View.GONE);
      holder.mapNameAdd.setVisibility(View.VISIBLE);
      holder.ivMap.setVisibility(View.GONE);
    } else {
      holder.updateText.setText(AppStrings.getText(com.quatator.robotlife.R.string.text_update));
      holder.mapNameAdd.setVisibility(View.GONE);
      holder.ivMap.setVisibility(View.VISIBLE);
      
      // 在后台线程生成地图图片并缓存
      MapEditInfoBean mapInfo = mapList.get(position);
      // Keyed by map ID rather than position, so cached images still match after the list is
      // reordered.
      long mId = mapInfo.getMapID();
      
      // 检查缓存
      if (bitmapCache.containsKey(mId)) {
        holder.ivMap.setImageBitmap(bitmapCache.get(mId));
      } else if (loadingMapIds.contains(mId)) {
        // 正在加载中，显示占位图并保持等待
        holder.ivMap.setImageResource(ColorUtils.getBrandPlaceHolder());
      } else {
        // The placeholder replaces any image left by a reused holder, and the loading mark keeps a
        // second bind of the same ID from starting a duplicate render.
        holder.ivMap.setImageResource(ColorUtils.getBrandPlaceHolder());
        loadingMapIds.add(mId);
        // Rendering runs on an io thread; results come back on the main thread, where the maps and
        // views are touched.
        Disposable disposable = Single.fromCallable(() -> HandleMapDataUtils.getInstance().dealLaserMapMultiFloor(
            mapInfo.getMapData(),
                mapInfo.getForbidData(), true, 
                SharedPrefs.getInstance().getDeviceModelName(), true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap -> {
              // A null result is not cached, so a later bind retries the render.
              if (bitmap != null) {
                bitmapCache.put(mId, bitmap);
              }
              loadingMapIds.remove(mId);
              loadingTasks.remove(mId);
              // By now the holder may be showing another item, so the bitmap is drawn only if its
              // position still matches; else the row is rebound, from the cache, wherever it shows.
              if (holder.getAdapterPosition() == position && bitmap != null) {
                holder.ivMap.setImageBitmap(bitmap);
              } else if (bitmap != null) {
                // Example: a holder bound at 3 is rebound to 10 before the render ends; 10 ≠ 3, so
                // row 3 is rebound and finds its bitmap in the cache.
                notifyItemChanged(position);
              } else if (bitmap == null) {
                holder.ivMap.setImageResource(ColorUtils.getBrandPlaceHolder());
              }
            }, throwable -> {
              // Clearing both marks on error lets the next bind of this map try again.
              throwable.printStackTrace();
              loadingMapIds.remove(mId);
              loadingTasks.remove(mId);
              holder.ivMap.setImageResource(ColorUtils.getBrandPlaceHolder());
            });
        // The result is delivered by a main-thread post, which cannot run before this bind
        // returns, so this entry exists before the callback removes it.
        loadingTasks.put(mId, disposable);
        disposables.add(disposable);
      }
    }
  }

  /**
   * Looks up each row's child views once per inflated row, for reuse on every bind.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView, ivMap;
    ConstraintLayout selectItem;
    TextView mapName, mapNameAdd, updateText;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      selectItem = itemView.findViewById(com.quatator.robotlife.R.id.ll_update_map_item);
      imageView = itemView.findViewById(com.quatator.robotlife.R.id.iv_select);
      ivMap = itemView.findViewById(com.quatator.robotlife.R.id.iv_map);
      mapName = itemView.findViewById(com.quatator.robotlife.R.id.tv_map_name);
      mapNameAdd = itemView.findViewById(com.quatator.robotlife.R.id.tv_map_name_add);
      updateText = itemView.findViewById(com.quatator.robotlife.R.id.tv_update);
    }
  }

  /**
   * With no callback set, row and thumbnail clicks are ignored.
   */
  public void setCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  /**
   * onCallBack receives the clicked position, the current selectedPosition and that row's map
   * name; onMapClickCallBack receives the thumbnail's position.
   */
  public interface CallBack {
    void onCallBack(int position, int lastPosition, String mapName);

    void onMapClickCallBack(int position);
  }
}
