/*
 * Reads the int for id through pbpqqdp and returns it read as an unsigned Kotlin UInt.
 */
package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;
import com.calverex.sdk.matterlib.qpbpqpq;

import kotlin.UInt;
import kotlin.text.UStringsKt;

public final class MatterUIntQuery {
    public static UInt query(int id, pdqdbdd cluster) {
        qpbpqpq subject = new qpbpqpq(id);
        int result = cluster.pbpqqdp(subject);
        // For example, -2 becomes "4294967294", which always parses, so the result is never null.
        return UStringsKt.toUIntOrNull(Integer.toUnsignedString(result));
    }
}
