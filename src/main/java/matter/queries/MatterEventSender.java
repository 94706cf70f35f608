package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterEventSender {
    public static void send(int id, pdqdbdd cluster) {
        // Wraps id in a new qpbpqpq and passes it to qqpddqd.
        qpbpqpq subject = new qpbpqpq(id);
        cluster.qqpddqd(subject);
    }
}
