package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntSetterWrap {
    /**
     * Writes newValue to subject, then returns a fresh qpbpqpq for id newId.
     */
    public static qpbpqpq setAndNext(pdpbbqb cluster, qpbpqpq subject, int newValue, int newId) {
        cluster.pdqppqb(subject, newValue);
        qpbpqpq newAttribute = new qpbpqpq(newId);
        return newAttribute;
    }
}
