/*
 * dispatch passes only the response on, calling dispatcher.qddqppb with it, and returns nothing.
 */
package matter.queries

import com.calverex.sdk.matterlib.bdqqqpq
import com.calverex.sdk.matterlib.pdpbbqb

class CommandDispatcher {
    companion object {
        @JvmStatic
        fun dispatch(request: bdqqqpq, requestName: String, dispatcher: pdpbbqb, dispatcherName: String, response: bdqqqpq) {
            dispatcher.qddqppb(response)
        }
    }
}
