// Stand-in for the robot SDK's image request builder: holds the request that the caller fills in.
package com.dorsarel.imageloader;

/**
 * Holds the request that the caller fills in before loading it.
 */
public class ImageRequestBuilder {

    public final ImageRequest request;

    public ImageRequestBuilder(ImageRequest request) {
        this.request = request;
    }
}
