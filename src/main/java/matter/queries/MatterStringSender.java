package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterStringSender {
    public static void send(int id, pdpbbqb cluster, String value) {
        // Passes value with a qpbpqpq for id to the two-argument bdpdqbp.
        qpbpqpq subject = new qpbpqpq(id);
        cluster.bdpdqbp(subject, value);
    }
}
