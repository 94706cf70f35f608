/*
 * One image request: a url, a token for the page it belongs to, and a ViewTarget to show the
 * result in. The synchronized helpers read and write the shared MemoryCache by url while locking
 * on it. isTargetValid and isSameTarget let the queues drop stale work and skip duplicates, and a
 * target cleared by cancelByToken makes both checks and delivery fail.
 */
package com.dorsarel.imagecache;

import com.dorsarel.lib.base.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.MapBean;

public class ImageTask {
    public String url;
    public Object token;
    public Target target;

    public ImageCache cache;

    public ImageTask(ImageCache cache, Object token) {
        this.cache = cache;
        this.token = token;
    }

    public void deliverBitmap(MapBean bitmap, boolean memoryHit) {
        // A null target means the task was cancelled, so the result is dropped.
        if (target == null) {
            Logger2.logInfo("bitmapCallback == null 任务执行完之前，页面就被销毁了");
            return;
        }
        ViewTarget viewTarget = (ViewTarget) target;
        // Delivery needs a non-null result and a view whose cache tag still equals this target's
        // cacheUrl, so a view rebound to another image keeps its new content.
        if (bitmap == null || !viewTarget.getKey(Target.TAG_CACHE).equals(viewTarget.view.getTag(R.id.liviGlideTagCache))) {
            return;
        }
        viewTarget.view.setMap(bitmap);
    }

    //------------------------------缓存操作--------------------------------------------------
    /**
     * 检查内存是否命中
     */
    public synchronized MapBean getMemoryBitmap() {
        synchronized (cache.memory) {
            return cache.memory.bitmaps.get(url);
        }
    }

    /**
     * 检查是否有byte数据存放再内存里面
     */
    public synchronized byte[] getDiskBytes() {
        synchronized (cache.memory) {
            return cache.memory.bytes.get(url);
        }
    }

    /**
     * 存储到内存
     *
     * @param bytes
     */
    public synchronized void storeBytes(byte[] bytes) {
        synchronized (cache.memory) {
            cache.memory.bytes.put(url, bytes);
        }
    }

    public synchronized void storeBitmap(MapBean bitmap) {
        synchronized (cache.memory) {
            cache.memory.bitmaps.put(url, bitmap);
        }
    }


    //------------------------------缓存操作结束--------------------------------------------------

    public boolean isSameTarget(ImageTask task) {
        Target a = target;
        Target b = task.target;
        // 页面销毁后target会被置空
        if (a == null || b == null) {
            return false;
        }
        ViewTarget vta = (ViewTarget) a;
        ViewTarget vtb = (ViewTarget) b;
        // Tasks match only when their cacheUrls are equal and both point at the same non-null
        // view; equal urls on different views do not match.
        if (vta.getKey(Target.TAG_CACHE).equals(vtb.getKey(Target.TAG_CACHE))) {

            if (vta.view != null && vta.view == vtb.view) {
                return true;
            }
        }
        return false;
    }

    public boolean isTargetValid(int type) {
        if (target == null) {
            return false;
        }
        // TYPE_NET compares netUrl with the view's net tag; any other type compares cacheUrl with
        // its cache tag.
        Object t1 = type == Target.TYPE_NET ? ((ViewTarget) target).netUrl : ((ViewTarget) target).cacheUrl;
        Object t2 = ((ViewTarget) target).view.getTag(type == Target.TYPE_NET ? R.id.liviGlideTagNet : R.id.liviGlideTagCache);
        // A null on either side counts as valid. Only two differing non-null values, for example
        // cacheUrl "a" against tag "b", invalidate the task.
        if (t1 != null && t2 != null && !t1.equals(t2)) {
            return false;
        }
        return true;
    }


}
