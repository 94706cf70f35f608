package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterBytesQuery {
    /**
     * Wraps i in a new qpbpqpq and returns the array from qpppdqb.
     */
    public static byte[] query(int i, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(i);
        return cluster.qpppdqb(subject);
    }
}
