package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterBoolQuery {
    /**
     * Wraps id in a new qpbpqpq and returns the result of dqdpbbd.
     */
    public static boolean query(int id, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(id);
        return cluster.dqdpbbd(subject);
    }
}
