/*
 * Wraps id in qpbpqpq, asks controller.qqpdpbp for an Int and returns it in a non-empty Optional.
 */
package matter.queries

import com.calverex.sdk.matterlib.pdqdbdd
import com.calverex.sdk.matterlib.qpbpqpq
import java.util.Optional

class OptionalIntQuery {

  companion object {

    @JvmStatic
    fun query(id: Int, controller: pdqdbdd): Optional<Int> = Optional.of(controller.qqpdpbp(qpbpqpq(id)))
  }
}
