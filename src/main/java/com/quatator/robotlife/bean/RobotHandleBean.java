/*
 * Describes one handle button on the home screen: two icon values, a title and a loading flag, all
 * changeable after construction.
 */
package com.quatator.robotlife.bean;

/**
 * 首页手柄功能Bean
 */
public class RobotHandleBean {
    /**
     * The icon values are ints chosen by the caller; the class never checks them.
     */
    private int image;          // icon
    private int imageNor;       // icon未选中
    private String title;       // 标题
    /**
     * Not set by the constructor, so every new instance starts with the loading animation off
     * until setShowLoading(true) is called.
     */
    private boolean showLoading;// 展示加载动画，默认false

    public RobotHandleBean(int image, int imageNor, String title) {
        this.image = image;
        this.imageNor = imageNor;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public int getImageNor() {
        return imageNor;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImageNor(int imageNor) {
        this.imageNor = imageNor;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
