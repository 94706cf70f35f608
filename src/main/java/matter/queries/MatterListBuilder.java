/*
 * Calls bdpdqbp both before and after handing the list to Kotlin's CollectionsKt.build, and
 * returns what build returns.
 */
package matter.queries;

import com.calverex.sdk.matterlib.pdqdbdd;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MatterListBuilder {
    public static List build(pdqdbdd cluster, List list) {
        cluster.bdpdqbp();
        List result = CollectionsKt.build(list);
        cluster.bdpdqbp();
        return result;
    }
}
