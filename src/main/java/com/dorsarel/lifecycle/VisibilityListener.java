/*
 * Receives app visibility: true on the first started activity, false when none remain.
 */
package com.dorsarel.lifecycle;

public interface VisibilityListener {
    void onVisibilityChanged(boolean z);
}
