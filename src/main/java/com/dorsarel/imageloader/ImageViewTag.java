/*
 * Binds an ImageView to the network URL and cache key it should show. Both are written onto the
 * view as tags, so a later binding of the same view overwrites them and older requests can detect
 * that they are stale.
 */
package com.dorsarel.imageloader;

import android.widget.ImageView;

import com.dorsarel.lib.base.R;

public class ImageViewTag implements ImageTarget {
    public ImageView imageView;
    public String netUrl;
    public String cacheKey;

    public ImageViewTag(ImageView imageView, String url, String key) {
        this.imageView = imageView;
        netUrl = url;
        cacheKey = key;

        /** URL与tag一致，打标记确认 **/
        imageView.setTag(R.id.liviGlideTagNet, url);
        imageView.setTag(R.id.liviGlideTagCache, key);

    }

    public Object getTag(int tagType) {
        // Type 1 reads the network tag; every other value reads the cache tag, matching getUrl.
        int tagId = tagType == 1 ? R.id.liviGlideTagNet : R.id.liviGlideTagCache;
        return imageView.getTag(tagId);
    }

    public Object getUrl(int tagType) {
        if (tagType == 1) {
            return netUrl;
        } else {
            return cacheKey;
        }
    }
}
