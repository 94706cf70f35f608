package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntSetterWrap {
    /**
     * Writes i to subject, then returns a fresh qpbpqpq for id i2.
     */
    public static qpbpqpq setAndNext(pdpbbqb cluster, qpbpqpq subject, int i, int i2) {
        cluster.pdqppqb(subject, i);
        qpbpqpq newAttribute = new qpbpqpq(i2);
        return newAttribute;
    }
}
