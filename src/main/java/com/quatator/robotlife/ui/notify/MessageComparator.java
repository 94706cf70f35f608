package com.quatator.robotlife.ui.notify;

import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.Comparator;

public final class MessageComparator implements Comparator {
    public MessageComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The order comes wholly from NotifyListViewModel.compareMessageTimeDesc, and both elements must
        // be MessageBean instances.
        return NotifyListViewModel.compareMessageTimeDesc((MessageBean) obj, (MessageBean) obj2);
    }

    public MessageComparator(int i) {
    }
}
