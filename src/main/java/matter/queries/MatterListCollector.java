/*
 * Reads an int for request through pbpqqdp and adds it to result as a Kotlin UInt, parsed from its
 * unsigned decimal text.
 */
package matter.queries;

import com.calverex.sdk.matterlib.pbpdbqp;
import com.calverex.sdk.matterlib.pdqdbdd;

import java.util.List;

import kotlin.text.UStringsKt;

public final class MatterListCollector {
    public static void collect(pdqdbdd cluster, pbpdbqp request, List result) {
        int data = cluster.pbpqqdp(request);
        // For example, -1 becomes "4294967295", which parses to the largest UInt, so the added
        // value is never null.
        result.add(UStringsKt.toUIntOrNull(Integer.toUnsignedString(data)));
    }
}
