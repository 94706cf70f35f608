/*
 * Wraps a click listener so that each click is forwarded to the shared Listener together with the
 * fixed source id given at construction, which tells the receiver which view fired.
 */
package com.quatator.robotlife.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
