// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.nestedwebview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

/** A pop-up that shows a web view at the given size and place. */
public class WebViewDialogFragment extends DialogFragment {
    public static class Builder {
        String gravity;
        int width;
        int height;
        boolean mask;
        boolean maskClosable;
        boolean transparent;
        String popupId;
        WebView webView;

        public Builder setGravity(String gravity) { this.gravity = gravity; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setMask(boolean mask) { this.mask = mask; return this; }
        public Builder setMaskClosable(boolean maskClosable) { this.maskClosable = maskClosable; return this; }
        public Builder setTransparent(boolean transparent) { this.transparent = transparent; return this; }
        public Builder setPopupId(String popupId) { this.popupId = popupId; return this; }
        public Builder setWebView(WebView webView) { this.webView = webView; return this; }
    }

    private Builder builder = new Builder();
    private DialogInterface.OnDismissListener onDismissListener;

    public void showPopup(FragmentManager manager, Builder builder) {
        this.builder = builder;
        show(manager, builder.popupId);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) { onDismissListener = listener; }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.webView != null) {
            if (builder.webView.getParent() instanceof ViewGroup) ((ViewGroup) builder.webView.getParent()).removeView(builder.webView);
            d.setContentView(builder.webView);
        }
        d.setCanceledOnTouchOutside(builder.maskClosable);
        Window w = d.getWindow();
        if (w != null) {
            w.setLayout(builder.width, builder.height);
            w.setGravity("top".equals(builder.gravity) ? Gravity.TOP : "bottom".equals(builder.gravity) ? Gravity.BOTTOM : Gravity.CENTER);
            if (!builder.mask) w.setDimAmount(0f);
        }
        return d;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
