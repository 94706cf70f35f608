package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterLongQuery {
    /**
     * Wraps id in a new qpbpqpq and returns the long from dqdbbqp.
     */
    public static long query(int id, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(id);
        return cluster.dqdbbqp(subject);
    }
}
