// Stand-in for the robot SDK's data-point command: the data point's code and the value to send.
package com.dorsarel.model2;

public class DpCommand {

    public String code;
    public Object value;

    public DpCommand(String code, Object value) {
        this.code = code;
        this.value = value;
    }
}
