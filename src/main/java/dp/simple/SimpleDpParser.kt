/*
 * Wraps one data point's id, raw value and schemas as an IDpParser and, through createParser,
 * chooses a typed handler for it. Most IDpParser methods here return fixed empty strings or null.
 * getValue and getDpShowType add fallbacks for a null value and a missing input type. createParser
 * first resolves a display name, then branches on schemaType and on the runtime type of value; any
 * mismatch, unlisted type or exception gives null.
 */
package dp.simple

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.dp.parser.bean.NoValue
import com.calverex.smart.dp.parser.bean.SchemaExt
import com.calverex.smart.sdk.bean.ProductStandardConfig
import java.util.Locale

class SimpleDpParser(
        @JvmField val dpId: String,
        @JvmField val value: Any?,
        @JvmField val schemaBean: SchemaBean,
        @JvmField val standardSchema: ProductStandardConfig.FunctionSchemaBean?,
        @JvmField val schemaExt: SchemaExt?,
        @JvmField val displays: Map<String, String>
) : IDpParser<Any> {

    override fun getDpId(): String = dpId

    /**
     * A null value is replaced by a new NoValue on each call, so callers never receive null.
     */
    override fun getValue(): Any = value ?: NoValue()

    override fun getSchema(): SchemaBean = schemaBean

    override fun getStandardSchema(): ProductStandardConfig.FunctionSchemaBean? = standardSchema

    override fun getCommands(status: Any): String = ""

    override fun getType(): String = schemaBean.schemaType

    override fun getDisplayStatus(): String = ""

    override fun getDisplayTitle(): String = ""

    override fun getIconFont(): String? = null

    /**
     * Uses the same "plain" fallback that createParser passes to every handler.
     */
    override fun getDpShowType(): String = schemaExt?.inputType ?: "plain"

    override fun getDisplayStatusForQuickOp(): String = ""

    /**
     * Callers must handle a null result. For example, if displays lacks dpId "1" and schema code
     * "Switch_LED" gives the key "quickop_dp_switch_led", that key is tried next; if both are
     * missing or empty, schemaBean.name is used.
     */
    fun createParser(): DpHandler<Any>? {
        try {
            // Locale.ROOT keeps the lookup key the same whatever the device locale is.
            val quickOpDpId = "quickop_dp_${schemaBean.code}".lowercase(Locale.ROOT)
            var name = displays[dpId]
            // An empty display entry counts as missing, so it falls through to the next source.
            if (name == null || name.isEmpty()) {
                name = displays[quickOpDpId]
            }
            val dpName = if (name == null || name.isEmpty()) schemaBean.name else name

            val inputType = schemaExt?.inputType ?: "plain"
            // Only these four schema types can yield a handler; any other type reaches the final
            // return null.
            when (schemaBean.schemaType) {
                "value" -> {
                    // Only an Int passes this check; a "value" data point holding any other
                    // numeric type gets no handler.
                    if (value is Int) {
                        return IntDp(dpId, value, dpName, inputType, schemaBean, standardSchema, displays)
                    }
                }
                "bool" -> {
                    if (value is Boolean) {
                        return BoolDp(dpId, value, dpName, inputType, schemaBean, standardSchema, displays)
                    }
                }
                "enum" -> {
                    if (value is String) {
                        return EnumDp(dpId, value, dpName, inputType, schemaBean, standardSchema, displays)
                    }
                }
                "string" -> {
                    if (value !is String) {
                        return null
                    }

                    // 注意：如果 standardSchema 为空，退回到使用 schemaBean.code
                    val code = standardSchema?.standardCode ?: schemaBean.code

                    // The v2 colour code is passed on to ColourDp as a boolean flag.
                    if (code == "colour_data" || code == "colour_data_v2") {
                        // The colour parser needs the standard schema; without it colour data points get no parser
                        if (standardSchema != null) {
                            return ColourDp(
                                    dpId,
                                    value,
                                    dpName,
                                    inputType,
                                    schemaBean,
                                    standardSchema,
                                    code == "colour_data_v2"
                            )
                        }
                        return null
                    } else {
                        return StringDp(
                                dpId,
                                value,
                                dpName,
                                inputType,
                                schemaBean,
                                standardSchema
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while building a handler are logged and printed, and then turned
            // into a null result.
            L.e("SimpleDp", e.message)
            e.printStackTrace()
            return null
        }

        return null
    }
}
