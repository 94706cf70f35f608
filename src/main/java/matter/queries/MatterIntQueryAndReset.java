/*
 * Reads the int for id through pbpqqdp, calls the no-argument bdpdqbp only after that read, and
 * returns the value that was read.
 */
package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

public final class MatterIntQueryAndReset {
    public static int queryAndReset(int id, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(id);
        int result = cluster.pbpqqdp(subject);
        cluster.bdpdqbp();
        return result;
    }
}
