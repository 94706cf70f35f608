/*
 * Writes newValue to subject through pdqppqb, and then returns a new qpbpqpq built for newId.
 */
package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterLongSetterWrap {
    public static qpbpqpq setAndNext(pdpbbqb cluster, qpbpqpq subject, long newValue, int newId) {
        cluster.pdqppqb(subject, newValue);
        qpbpqpq newAttribute = new qpbpqpq(newId);
        return newAttribute;
    }
}
