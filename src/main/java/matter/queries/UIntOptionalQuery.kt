/*
 * Wraps id in qpbpqpq, passes it to controller.pbpqqdp and returns the UInt result in a non-empty
 * Optional.
 */
package matter.queries

import com.calverex.sdk.matterlib.pdqdbdd
import com.calverex.sdk.matterlib.qpbpqpq
import java.util.Optional

class UIntOptionalQuery {
    companion object {
        @JvmStatic
        fun query(id: Int, controller: pdqdbdd): Optional<UInt> = Optional.of(controller.pbpqqdp(qpbpqpq(id)))
    }
}
