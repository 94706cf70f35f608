// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.scene.model.device;

/** A data point's extra schema. */
public class SchemaExt {
    private Integer id;
    private String inputType;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getInputType() { return inputType; }
    public void setInputType(String inputType) { this.inputType = inputType; }
}
