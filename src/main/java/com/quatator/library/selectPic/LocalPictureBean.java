/*
 * Mutable holder for one local image: its file path, MIME type string, and pixel width and height.
 * LocalPiturecLoader fills it from a media store row and leaves width and height at 0 when the
 * MIME type does not start with "image". Each field has a plain getter and setter.
 */
package com.quatator.library.selectPic;

public class LocalPictureBean {
    private String path;
    private String pictureType;
    private int width;
    private int height;

    public LocalPictureBean(String path, String pictureType, int width, int height) {
        this.path = path;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
