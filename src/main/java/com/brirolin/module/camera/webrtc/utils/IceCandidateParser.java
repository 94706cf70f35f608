package com.brirolin.module.camera.webrtc.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Fields are public and are not reset between calls, so a parse that skips a field keeps the value
 * from the previous call.
 */
public class IceCandidateParser {

    public String foundation;
    public long componentId;
    public String transport;
    public int port;
    public String connectionAddress;
    public String candidateType;
    private Map<String, String> parameters = new HashMap<>();
    public String relAddr = null;
    public Integer relPort = null;

    private static Pattern relayPattern = Pattern.compile("candidate:([^ ]+) ([^ ]+) ([^ ]+) ([^ ]+) ([^ ]+) ([^ ]+) typ relay raddr ([^ ]+)");


    public String getCandidateType() {
        return candidateType;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getConnectionAddress() {
        return connectionAddress;
    }

    public void setRelAddr(String relAddr) {
        this.relAddr = relAddr;
    }

    public void setRelPort(int relPort) {
        this.relPort = relPort;
    }

    public String getFoundation() {
        return foundation;
    }

    public int getPort() {
        return port;
    }

    public String getRelAddr() {
        return relAddr;
    }

    public Integer getRelPort() {
        return relPort;
    }

    public long getPriority() {
        return 0;
    }

    public String getTransport() {
        return transport;
    }

    /**
     * candidate-attribute   = "candidate" ":" foundation SP component-id SP
     *                          transport SP
     *                          priority SP
     *                          connection-address SP     ;from RFC 4566
     *                          port         ;port from RFC 4566
     *                          SP cand-type
     *                          [SP rel-addr]
     *                          [SP rel-port]
     * *                         *(SP extension-att-name SP
     * *                              extension-att-value)
     *
     *       foundation           = 1*32ice-char
     *       component-id         = 1*5DIGIT
     *       transport            = "UDP" / transport-extension
     *       transport-extension  = token              ; from RFC 3261
     *       priority             = 1*10DIGIT
     *       cand-type            = "typ" SP candidate-types
     *       candidate-types      = "host" / "srflx" / "prflx" / "relay" / token
     *       rel-addr             = "raddr" SP connection-address
     *       rel-port             = "rport" SP port
     *       extension-att-name   = byte-string    ;from RFC 4566
     *       extension-att-value  = byte-string
     */
    public void parser(String candidateString){
        // Null or empty input returns at once and leaves every field unchanged.
        if(TextUtils.isEmpty(candidateString)){
            return;
        }

        // Splits on single spaces, following the grammar above: 0 foundation, 1 component-id, 2
        // transport, 3 priority (not read), 4 address, 5 port, 6 "typ", 7 candidate type.
        String[] strArray = candidateString.split(" ");
        // Input with fewer than 8 tokens sets nothing.
        if(strArray.length >= 8){
            foundation = strArray[0].startsWith("candidate:") ? strArray[0].substring("candidate:".length()) : strArray[0];
            // Long.valueOf and Integer.valueOf throw NumberFormatException on non-numeric tokens.
            componentId = Long.valueOf(strArray[1]);
            transport = strArray[2];
            connectionAddress = strArray[4];
            port = Integer.valueOf(strArray[5]);
            candidateType = strArray[7];
            // The related address needs "raddr addr rport port", so the address is at 9 and the
            // port at 11. Index 10 is not checked.
            if(strArray.length > 8 && TextUtils.equals(strArray[8], "raddr")){
                if(strArray.length >= 12){
                    relAddr = strArray[9];
                    relPort = Integer.valueOf(strArray[11]);
                }
            }
        }

    }
}
