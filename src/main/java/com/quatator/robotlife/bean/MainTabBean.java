/*
 * Holds the display state of one tab: a selected flag, two int image values for the selected and
 * unselected looks, and a title.
 */
package com.quatator.robotlife.bean;

public class MainTabBean {
    private boolean isSelected;
    private int imgSelected;
    private int imgNoSelected;
    private String title;

    public MainTabBean(boolean isSelected, int imgSelected, int imgNoSelected, String title) {
        this.isSelected = isSelected;
        this.imgSelected = imgSelected;
        this.imgNoSelected = imgNoSelected;
        this.title = title;
    }

    public int getImgNoSelected() {
        return imgNoSelected;
    }

    public int getImgSelected() {
        return imgSelected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImgNoSelected(int imgNoSelected) {
        this.imgNoSelected = imgNoSelected;
    }

    public void setImgSelected(int imgSelected) {
        this.imgSelected = imgSelected;
    }

    /**
     * Changes only this tab's flag; nothing here clears the flag on other tabs, so keeping a
     * single selection is up to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
