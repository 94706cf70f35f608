package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterLongSetter {
    /**
     * Writes j through pdqppqb to the qpbpqpq built from i.
     */
    public static void set(int i, pdpbbqb cluster, long j) {
        qpbpqpq subject = new qpbpqpq(i);
        cluster.pdqppqb(subject, j);
    }
}
