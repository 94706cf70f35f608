/*
 * Lists history entries as map thumbnails in a list adapter and passes a tapped entry to
 * itemCallback. For each bound row it builds an ImageTask for the entry's url. The task is tried
 * against the memory cache first, then disk through DiskLoadQueue, then a download through
 * DownloadQueue. Each row is tagged with its position so that the shared click listener can look
 * up the entry.
 */
package com.dorsarel.device.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorsarel.adapter.SimpleListAdapter;
import com.dorsarel.app.AppContext;
import com.dorsarel.imagecache.CacheManager;
import com.dorsarel.imagecache.DiskLoadQueue;
import com.dorsarel.imagecache.DownloadQueue;
import com.dorsarel.imagecache.ImageCache;
import com.dorsarel.imagecache.ImageTask;
import com.dorsarel.imagecache.ViewTarget;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

public class MoreMapAdapter extends SimpleListAdapter<SweeperHistoryBean> {

    public ValueCallback2<SweeperHistoryBean> itemCallback;
    public int mapParam;
    /**
     * The constructor creates this before any holder exists, so every MoreMapViewHolder attaches a
     * non-null listener.
     */
    private final DebouncedClickListener clickListener;

    public MoreMapAdapter(Context context) {
        super(context);
        // the listener is attached to each row's root view in the holder
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemCallback == null) {
                    return;
                }
                int tag = (int) v.getTag();
                // Only taps on the row root pass the entry at the tagged position to itemCallback.
                if (v.getId() == R.id.llRoot) {
                    SweeperHistoryBean bean = getItem(tag);
                    itemCallback.accept(bean);
                }
            }
        };
        // Thumbnail edge of 116dp in pixels, applied by each holder as a square target size.
        mapParam = DisplayUtils2.dpToPx(116);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.device_item_a8_more_map;
    }

    @Override
    public Object createHolder(int viewType, View convertView) {
        return new MoreMapViewHolder(convertView);
    }

    @Override
    public void bindHolder(int position, Object holder0) {
        MoreMapViewHolder holder = (MoreMapViewHolder) holder0;
        holder.llRoot.setTag(position);

        SweeperHistoryBean item = getItem(position);

        CacheManager cacheManager = CacheManager.getInstance();
        // Context passed to ImageCache.getInstance. It is null once ImageCache.instance exists.
        // Otherwise it is AppContext.context, falling back to the adapter's context, and if both
        // are null a RuntimeException is thrown. AppContext.context or the adapter context must
        // therefore be set before the first bind.
        Context loaderContext;
        if (ImageCache.instance != null) {
            loaderContext = null;
        } else {
            loaderContext = AppContext.context;
            if (loaderContext == null && context != null) {
                loaderContext = context;
            }
            if (loaderContext == null) {
                throw new RuntimeException("BaseGlid\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u786e\u4fdd\u9996\u6b21\u8c03\u7528with\u524d\u5df2\u521d\u59cb\u5316\u8fc7Context\uff0c\u4f8b\u5982\u5728Application\u6267\u884cBaseApp.init(this)\uff0c\u8fd9\u4e2a\u4e0a\u4e0b\u6587\u662f\u7528\u4e8e\u52a0\u8f7d\u7b49\u5f85\u56fe\u7528\u7684");
            }
        }
        // The adapter's own context is registered with the cache on every bind.
        cacheManager.cache.register(context);
        ImageCache loader = ImageCache.getInstance(loaderContext);
        ImageTask task = new ImageTask(loader, context);
        String url = item.getUrl();
        task.url = url;
        // The target ties this row's mapView to the url that the isTargetValid check below uses.
        task.target = new ViewTarget(holder.mapView, url, url);

        // memory cache first, then disk, then download
        MapBean cached = task.getMemoryBitmap();
        // A memory hit delivers the bitmap straight from this call and skips both queues.
        if (cached != null) {
            task.deliverBitmap(cached, true);
            return;
        }
        if (task.getDiskBytes() != null) {
            // When disk bytes exist, the task is handed to DiskLoadQueue and is never downloaded.
            DiskLoadQueue.getInstance().submit(task);
            return;
        }
        // A null url loads nothing. A download is queued only while the view still carries the url.
        if (task.url != null) {
            DownloadQueue downloadQueue = DownloadQueue.getInstance();
            if (task.isTargetValid(1)) {
                downloadQueue.enqueue(task);
                // Downloading is started again after each enqueue.
                downloadQueue.startDownload();
            }
        }
    }

    /**
     * Plain holder, not a RecyclerView one. SimpleListAdapter gets it from createHolder and passes
     * it back to bindHolder.
     */
    public class MoreMapViewHolder {

        public MapView mapView;
        public View llRoot;

        public MoreMapViewHolder(@NonNull View view) {
            llRoot = view.findViewById(R.id.llRoot);
            llRoot.setOnClickListener(clickListener);
            mapView = view.findViewById(R.id.mapView);
            mapView.setMapType(11);
            mapView.getMapParms().setTargetSize(mapParam, mapParam);
        }
    }
}
