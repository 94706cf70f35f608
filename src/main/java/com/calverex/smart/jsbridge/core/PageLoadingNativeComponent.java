/*
 * Shows or removes the container's loading view in response to a boolean display action, but only
 * when the container has page loading enabled.
 */
package com.calverex.smart.jsbridge.core;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class PageLoadingNativeComponent implements INativeComponent {

    private void showOrHideLoading(HybridContext context, boolean isShow) {
        // There is no null check on context here, so a null context throws.
        if (context.getContainerInstance().isEnablePageLoading()) {
            try {
                if (isShow) {
                    context.getContainerInstance().showLoadingView();
                } else {
                    context.getContainerInstance().removeLoadingView();
                }
            } catch (Exception e) {
                // Failures while changing the view are printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object doAction(HybridContext context, int id, Object data) {
        if (id == R.id.pageloading_display_action) {
            // data must be a Boolean: true shows the loading view, false removes it.
            showOrHideLoading(context, (boolean) data);
        }
        return null;
    }



    @Override
    public int getId() {
        return R.id.pageloading_component;
    }
}
