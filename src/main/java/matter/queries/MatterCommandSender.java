package matter.queries;

import com.calverex.sdk.matterlib.pdpbbqb;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterCommandSender {
    /**
     * Wraps i in a new qpbpqpq and passes it to bdpdqbp.
     */
    public static void send(int i, pdpbbqb cluster) {
        qpbpqpq attribute = new qpbpqpq(i);
        cluster.bdpdqbp(attribute);
    }
}
