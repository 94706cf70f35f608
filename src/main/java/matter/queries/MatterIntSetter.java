package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntSetter {
    /**
     * Writes i2 through pdqppqb to the qpbpqpq built from i.
     */
    public static void set(int i, pdpbbqb cluster, int i2) {
        qpbpqpq attribute = new qpbpqpq(i);
        cluster.pdqppqb(attribute, i2);
    }
}
