package com.quatator.robotlife.ui.notify;

import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.Comparator;

public final class MessageComparator implements Comparator {
    public MessageComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // The order comes wholly from NotifyListViewModel.compareMessageTimeDesc, and both elements must
        // be MessageBean instances.
        return NotifyListViewModel.compareMessageTimeDesc((MessageBean) first, (MessageBean) second);
    }

    public MessageComparator(int i) {
    }
}
