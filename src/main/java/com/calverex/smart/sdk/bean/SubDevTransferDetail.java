/*
 * Serializable record of a sub-device transfer job: job id, operator uid, group and gateway ids,
 * the faulty sub-device and its gateway, the new sub-device id, a type code, current status,
 * result and failure reason. Each field has a plain getter and setter with no checks.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

public class SubDevTransferDetail implements Serializable {

    /**
     * jobId and groupId are primitives, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private long jobId;
    private String operatorUid;
    private long groupId;
    private String gwId;
    private String existFaultSubDevGwId;
    private String faultSubDevId;
    private String newSubDevId;
    /**
     * Boxed, so it stays null until setType is called, unlike the long ids.
     */
    private Integer type;
    private String currentStatus;
    private String result;
    private String failReason;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getExistFaultSubDevGwId() {
        return existFaultSubDevGwId;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFaultSubDevId() {
        return faultSubDevId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGwId() {
        return gwId;
    }

    public long getJobId() {
        return jobId;
    }

    public String getNewSubDevId() {
        return newSubDevId;
    }

    public String getOperatorUid() {
        return operatorUid;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the boxed Integer; assigning it to an int while it is unset throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setExistFaultSubDevGwId(String existFaultSubDevGwId) {
        this.existFaultSubDevGwId = existFaultSubDevGwId;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFaultSubDevId(String faultSubDevId) {
        this.faultSubDevId = faultSubDevId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setNewSubDevId(String newSubDevId) {
        this.newSubDevId = newSubDevId;
    }

    public void setOperatorUid(String operatorUid) {
        this.operatorUid = operatorUid;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Prints every field as is, with a null string shown as null inside the quotes.
     */
    @Override
    public String toString() {
        return "SubDevTransferDetail{" +
                "jobId=" + jobId +
                ", operatorUid='" + operatorUid + '\'' +
                ", groupId=" + groupId +
                ", gwId='" + gwId + '\'' +
                ", existFaultSubDevGwId='" + existFaultSubDevGwId + '\'' +
                ", faultSubDevId='" + faultSubDevId + '\'' +
                ", newSubDevId='" + newSubDevId + '\'' +
                ", type=" + type +
                ", currentStatus='" + currentStatus + '\'' +
                ", result='" + result + '\'' +
                ", failReason='" + failReason + '\'' +
                '}';
    }
}
