// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget;

import com.facebook.drawee.controller.AbstractDraweeController;

public class ThingSimpleDraweeView extends com.facebook.drawee.view.SimpleDraweeView {
    public ThingSimpleDraweeView(android.content.Context c) { super(c); }
    public ThingSimpleDraweeView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
