/*
 * Mutable wrapper around a single ImageRequest2 reference, set at construction.
 */
package com.dorsarel.imageloader;

public class RequestHolder {

    public ImageRequest2 request;

    public RequestHolder(ImageRequest2 request) {
        this.request = request;
    }
}
