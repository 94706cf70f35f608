// Stand-in for the robot SDK's image view target; it tags the view as the SDK's ImageViewTag does.
package com.dorsarel.imageloader;

import android.widget.ImageView;

/**
 * Image view target named by file path and cache key; it tags the view the same way as
 * {@link ImageViewTag}.
 */
public class ImageViewTarget extends ImageViewTag {

    public ImageViewTarget(ImageView imageView, String filePath, String cacheKey) {
        super(imageView, filePath, cacheKey);
    }
}
