// Stand-in for the device SDK's guide mask bean: the layout shown over the screen.
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {
    private final int layoutId;
    private final String tag;
    private final boolean cancelable;

    public MaskBean(int layoutId, String tag, boolean cancelable) {
        this.layoutId = layoutId;
        this.tag = tag;
        this.cancelable = cancelable;
    }

    public int getLayoutId() { return layoutId; }
    public String getTag() { return tag; }
    public boolean isCancelable() { return cancelable; }
}
