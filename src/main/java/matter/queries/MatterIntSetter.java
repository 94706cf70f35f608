package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntSetter {
    /**
     * Writes value through pdqppqb to the qpbpqpq built from id.
     */
    public static void set(int id, pdpbbqb cluster, int value) {
        qpbpqpq attribute = new qpbpqpq(id);
        cluster.pdqppqb(attribute, value);
    }
}
