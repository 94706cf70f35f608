/*
 * Forwards each observed value to NotifyListFragment.postNotifyCount as an Integer; any other type
 * fails the cast.
 */
package com.quatator.robotlife.ui.notify;

import androidx.lifecycle.Observer;

public final class UnreadCountObserver implements Observer {
    public UnreadCountObserver() {
    }

    @Override
    public final void onChanged(Object count) {
        NotifyListFragment.postNotifyCount((Integer) count);
    }

    public UnreadCountObserver(int i) {
    }
}
