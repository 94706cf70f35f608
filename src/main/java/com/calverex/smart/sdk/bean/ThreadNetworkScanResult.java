package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * @des ThreadNetworkScanResult
 */
public class ThreadNetworkScanResult implements Serializable {

    /**
     * The thread network dataset from scan.
     */

    public String dataSet;

    /**
     * The gateway id of the dataset.
     */
    public String gwId;

    /**
     * Both values are stored as given, with no check for null or empty.
     */
    public ThreadNetworkScanResult(String dataSet, String gwId) {
        this.dataSet = dataSet;
        this.gwId = gwId;
    }

    @Override
    public String toString() {
        return "ThreadNetworkScanResult{" +
                "dataSet='" + dataSet + '\'' +
                ", gwId='" + gwId + '\'' +
                '}';
    }

    /**
     * Leaves dataSet and gwId null until they are assigned directly.
     */
    public ThreadNetworkScanResult() {
    }
}
