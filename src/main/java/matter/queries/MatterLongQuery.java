package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterLongQuery {
    /**
     * Wraps i in a new qpbpqpq and returns the long from dqdbbqp.
     */
    public static long query(int i, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(i);
        return cluster.dqdbbqp(subject);
    }
}
