package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterStringSender {
    public static void send(int i, pdpbbqb cluster, String str) {
        // Passes str with a qpbpqpq for i to the two-argument bdpdqbp.
        qpbpqpq subject = new qpbpqpq(i);
        cluster.bdpdqbp(subject, str);
    }
}
