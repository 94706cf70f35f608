package com.quatator.robotlife.ui.notify;

import androidx.lifecycle.Observer;

public final class UnreadCountObserver implements Observer {
    public UnreadCountObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        // The changed value must be an Integer, or this cast throws ClassCastException.
        NotifyListFragment.postNotifyCount((Integer) obj);
    }

    public UnreadCountObserver(int i) {
    }
}
