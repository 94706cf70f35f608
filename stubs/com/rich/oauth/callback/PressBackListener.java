// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.callback;

/** Told when back is pressed on the sign-in page. */
public interface PressBackListener {
    void onPressBackListener();
}
