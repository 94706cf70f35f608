/*
 * Serves as the base for switches that group several boolean data points. The key list and the
 * aggregated on state are computed once, in init, from dpMap. getCommands writes every data point
 * with the same boolean.
 */
package dp.switches

import com.calverex.smart.dp.parser.api.ISwitch
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

abstract class SwitchDpBase(
        @JvmField val type: Int,
        @JvmField val dpMap: Map<String, Any>
) : ISwitch {

    @JvmField
    val keys: List<String>

    @JvmField
    var anyEnabled = false

    /**
     * The key order follows dpMap's iteration order.
     */
    init {
        this.keys = Collections.unmodifiableList(dpMap.keys.toList())

        // The switch counts as on when any data point is true
        for ((_, value) in dpMap) {
            // Non-Boolean values are ignored; {"1": true, "2": "x"} still counts as on.
            if (value is Boolean && value) {
                anyEnabled = true
            }
        }
    }

    override fun getSwitchDpIds(): List<String> = keys

    override fun getSwitchType(): Int = type

    /**
     * 1 means on and 2 means off; an empty or all-false map gives 2.
     */
    override fun getSwitchStatus(): Int = if (anyEnabled) 1 else 2

    override fun getValue(dpId: String): Boolean {
        val value = dpMap[dpId]
        // A dpId that is missing or holds a non-Boolean value reads as false.
        return if (value is Boolean) value else false
    }

    @Throws(JSONException::class)
    override fun getCommands(value: Any): String {
        // For false with keys "1" and "2", this produces {"1":false,"2":false}; a non-Boolean
        // argument gives "".
        if (value is Boolean) {
            val jsonObject = JSONObject()
            val keySet = dpMap.keys
            for (key in keySet) {
                jsonObject.put(key, value)
            }
            return jsonObject.toString()
        }

        return ""
    }
}
