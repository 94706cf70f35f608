/*
 * One request to show an image in an ImageView, shared by both queues. It lazily computes and
 * memoizes the local file path (resolveUrl) and the memory-cache key (getKey). isTagValid checks
 * whether its view still wants it by comparing the URLs stored in its ImageViewTag with the view's
 * tags. On delivery it sets the bitmap, with an optional 300 ms fade, only while the view's cache
 * tag still matches. Once cancel clears imageTarget, delivery does nothing and isTagValid returns
 * false.
 */
package com.dorsarel.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;

import com.dorsarel.log.Logger2;
import com.dorsarel.service.CommonUtils2;

public class ImageRequest2 {

    public ImageManager manager;
    public int width;
    public int height;
    public Object target;
    public ImageTarget imageTarget;

    public String key;
    public String uri;
    public String fixedUrl;
    public String resolvedUrl;
    public Drawable placeholder;
    public boolean cacheable = true;
    public Bitmap.Config config = Bitmap.Config.RGB_565;
    public boolean fadeIn = true;

    public ImageRequest2(ImageManager manager, Object target) {
        this.manager = manager;
        this.target = target;
    }

    /**
     * Computed once, so later changes to width, height or the URLs do not change it. Example: path
     * /c/a.jpg with width 100 and height 0 gives /c/a.jpg&w=100&h=0; with both sizes 0 the key is
     * the path itself.
     */
    public String getKey() {
        if (key == null) {
            String url = resolveUrl();
            if (width > 0 || height > 0) {
                key = url + "&w=" + width + "&h=" + height;
            } else {
                key = url;
            }
        }
        return key;
    }

    /**
     * fixedUrl, when set, wins over the path derived from uri. The result is memoized, so both
     * must be set before the first call.
     */
    public String resolveUrl() {
        if (resolvedUrl == null) {
            if (fixedUrl != null) {
                resolvedUrl = fixedUrl;
            } else {
                resolvedUrl = CommonUtils2.getCachedBitmapPath(manager.context, uri);
            }
        }
        return resolvedUrl;
    }

    public void deliverBitmap(Bitmap bitmap, boolean noAnimation) {
        ImageTarget bitmapCallback = this.imageTarget;
        if (bitmapCallback == null) {
            Logger2.logInfo("bitmapCallback == null 任务执行完之前，页面就被销毁了");
            return;
        }
        // An explicit true always suppresses the fade; otherwise fadeIn decides.
        if (noAnimation) {
            //不允许动画
        } else {
            noAnimation = !fadeIn;
        }
        // Expects the target to be an ImageViewTag; any other ImageTarget implementation throws
        // ClassCastException here.
        ImageViewTag tag = (ImageViewTag) bitmapCallback;
        if (bitmap != null) {
            // A view rebound to another image since the request started carries a different cache
            // tag, so the bitmap is dropped rather than shown in the wrong view.
            if (tag.getUrl(2).equals(tag.getTag(2)))  {
                tag.imageView.setImageBitmap(bitmap);
                if (noAnimation) {
                } else {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(300);
                    tag.imageView.startAnimation(alphaAnimation);
                }
            }
        }
    }

    /**
     * Both requests need a non-null ImageViewTag target. The result is true only for the same
     * non-null view with equal cache keys.
     */
    public boolean isSameTarget(ImageRequest2 other) {
        ImageTarget a = this.imageTarget;
        ImageTarget b = other.imageTarget;
        ImageViewTag tagA = (ImageViewTag) a;
        ImageViewTag tagB = (ImageViewTag) b;
        boolean sameUrl = tagA.getUrl(2).equals(tagB.getUrl(2));
        //显示到同一个View
        if (sameUrl && tagA.imageView != null && tagA.imageView == tagB.imageView) {
            return true;
        }
        return false;
    }

    /**
     * With no target the request was cancelled, so it is invalid. Otherwise it stays valid unless
     * both the stored URL and the view tag are set and differ. Example: netUrl "a" with view tag
     * "b" is stale, while a null view tag counts as valid. Type 1 compares the network URL; any
     * other type compares the cache key.
     */
    public boolean isTagValid(int tagType) {
        if (imageTarget == null) {
            return false;
        }
        ImageViewTag tag = (ImageViewTag) imageTarget;
        String url;
        if (tagType == 1) {
            url = tag.netUrl;
        } else {
            url = tag.cacheKey;
        }
        Object realTag = ((ImageViewTag) imageTarget).getTag(tagType);
        return url == null || realTag == null || url.equals(realTag);
    }

}
