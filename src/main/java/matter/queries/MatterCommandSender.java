package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterCommandSender {
    /**
     * Wraps id in a new qpbpqpq and passes it to bdpdqbp.
     */
    public static void send(int id, pdpbbqb cluster) {
        qpbpqpq attribute = new qpbpqpq(id);
        cluster.bdpdqbp(attribute);
    }
}
