package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterLongSetter {
    /**
     * Writes value through pdqppqb to the qpbpqpq built from id.
     */
    public static void set(int id, pdpbbqb cluster, long value) {
        qpbpqpq subject = new qpbpqpq(id);
        cluster.pdqppqb(subject, value);
    }
}
