package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterEventSender {
    public static void send(int i, pdqdbdd cluster) {
        // Wraps i in a new qpbpqpq and passes it to qqpddqd.
        qpbpqpq subject = new qpbpqpq(i);
        cluster.qqpddqd(subject);
    }
}
