package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntQuery {
    /**
     * Wraps i in a new qpbpqpq and returns pbpqqdp's raw int.
     */
    public static int query(int i, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(i);
        return cluster.pbpqqdp(subject);
    }
}
