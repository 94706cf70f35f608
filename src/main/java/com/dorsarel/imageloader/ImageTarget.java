/*
 * Empty marker type for delivery targets; ImageRequest2 casts each non-null one to ImageViewTag.
 */
package com.dorsarel.imageloader;

public interface ImageTarget {

}
