// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.dp.parser.bean;

public class SchemaExt {
    public String inputType;

    public String getInputType() { return inputType; }
}
