// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.dp.parser.api;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

/** Reads one data point of a device for display and builds its commands. */
public interface IDpParser<T> {
    String getDpId();

    T getValue();

    SchemaBean getSchema();

    ProductStandardConfig.FunctionSchemaBean getStandardSchema();

    String getCommands(T status);

    String getType();

    String getDisplayStatus();

    String getDisplayTitle();

    String getIconFont();

    String getDpShowType();

    String getDisplayStatusForQuickOp();
}
