/*
 * Wraps id in a new qpbpqpq and passes it to the one-argument bdpdqbp.
 */
package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterResetSender {
    public static void send(int id, pdqdbdd cluster) {
        qpbpqpq attribute = new qpbpqpq(id);
        cluster.bdpdqbp(attribute);
    }
}
