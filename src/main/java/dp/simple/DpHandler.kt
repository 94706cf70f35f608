package dp.simple

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.sdk.bean.ProductStandardConfig
import org.json.JSONObject

/**
 * Parser of one typed data point that SimpleDpParser.createParser hands out: it shows the value
 * under its display name and builds the command that sets a new value.
 */
abstract class DpHandler<T>(
        @JvmField val dpId: String,
        @JvmField val dpValue: T,
        @JvmField val dpName: String?,
        @JvmField val inputType: String,
        @JvmField val schemaBean: SchemaBean,
        @JvmField val standardSchema: ProductStandardConfig.FunctionSchemaBean?
) : IDpParser<T> {

    override fun getDpId(): String = dpId

    override fun getValue(): T = dpValue

    override fun getSchema(): SchemaBean = schemaBean

    override fun getStandardSchema(): ProductStandardConfig.FunctionSchemaBean? = standardSchema

    /** The command sets this data point alone, for example {"5":true}. */
    override fun getCommands(status: T): String = JSONObject().put(dpId, status).toString()

    override fun getType(): String = schemaBean.schemaType

    override fun getDisplayStatus(): String = dpValue.toString()

    override fun getDisplayTitle(): String = dpName ?: ""

    override fun getIconFont(): String? = schemaBean.iconname

    override fun getDpShowType(): String = inputType

    override fun getDisplayStatusForQuickOp(): String = getDisplayStatus()
}

/** Shows a display text given for the value, under the key "<dpId>_<value>", where one exists. */
private fun Map<String, String>.statusText(dpId: String, value: Any): String =
        this["${dpId}_$value"]?.takeIf { it.isNotEmpty() } ?: value.toString()

class IntDp(
        dpId: String, value: Int, dpName: String?, inputType: String, schemaBean: SchemaBean,
        standardSchema: ProductStandardConfig.FunctionSchemaBean?, private val displays: Map<String, String>
) : DpHandler<Any>(dpId, value, dpName, inputType, schemaBean, standardSchema) {
    override fun getDisplayStatus(): String = displays.statusText(dpId, dpValue)
}

class BoolDp(
        dpId: String, value: Boolean, dpName: String?, inputType: String, schemaBean: SchemaBean,
        standardSchema: ProductStandardConfig.FunctionSchemaBean?, private val displays: Map<String, String>
) : DpHandler<Any>(dpId, value, dpName, inputType, schemaBean, standardSchema) {
    override fun getDisplayStatus(): String = displays.statusText(dpId, dpValue)
}

class EnumDp(
        dpId: String, value: String, dpName: String?, inputType: String, schemaBean: SchemaBean,
        standardSchema: ProductStandardConfig.FunctionSchemaBean?, private val displays: Map<String, String>
) : DpHandler<Any>(dpId, value, dpName, inputType, schemaBean, standardSchema) {
    override fun getDisplayStatus(): String = displays.statusText(dpId, dpValue)
}

class StringDp(
        dpId: String, value: String, dpName: String?, inputType: String, schemaBean: SchemaBean,
        standardSchema: ProductStandardConfig.FunctionSchemaBean?
) : DpHandler<Any>(dpId, value, dpName, inputType, schemaBean, standardSchema)

/** Colour data; isV2 tells the colour_data_v2 format from the older colour_data. */
class ColourDp(
        dpId: String, value: String, dpName: String?, inputType: String, schemaBean: SchemaBean,
        standardSchema: ProductStandardConfig.FunctionSchemaBean, @JvmField val isV2: Boolean
) : DpHandler<Any>(dpId, value, dpName, inputType, schemaBean, standardSchema)
