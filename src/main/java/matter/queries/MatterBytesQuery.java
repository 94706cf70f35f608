package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterBytesQuery {
    /**
     * Wraps id in a new qpbpqpq and returns the array from qpppdqb.
     */
    public static byte[] query(int id, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(id);
        return cluster.qpppdqb(subject);
    }
}
