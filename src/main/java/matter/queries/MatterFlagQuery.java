package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterFlagQuery {
    /**
     * Wraps i in a new qpbpqpq and returns the result of pppbppp.
     */
    public static boolean query(int i, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(i);
        return cluster.pppbppp(subject);
    }
}
