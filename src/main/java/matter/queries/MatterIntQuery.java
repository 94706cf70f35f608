package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntQuery {
    /**
     * Wraps id in a new qpbpqpq and returns pbpqqdp's raw int.
     */
    public static int query(int id, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(id);
        return cluster.pbpqqdp(subject);
    }
}
