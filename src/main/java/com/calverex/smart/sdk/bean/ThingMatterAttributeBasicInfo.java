/*
 * Serializable holder of a Matter node's basic descriptive attributes: vendor and product names
 * and ids, node label, location, hardware and software versions in both numeric and string form,
 * product URL and label, serial number and unique id. Every field is private with an unchecked
 * getter and setter, and toString prints all fourteen.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

public class ThingMatterAttributeBasicInfo implements Serializable {

    private String vendorName;
    /**
     * vendorId is an int while productId is a long; numeric fields default to 0 when unset and
     * strings to null.
     */
    private int vendorId;
    private String productName;
    private long productId;
    private String nodeLabel;
    private String location;
    /**
     * Numeric and string versions are independent fields, so setting one leaves the other
     * unchanged and nothing keeps them consistent.
     */
    private long hardwareVersion;
    private String hardwareVersionString;
    private long softwareVersion;
    private String softwareVersionString;
    private String productURL;
    private String productLabel;
    private String serialNumber;
    private String uniqueId;

    public long getHardwareVersion() {
        return hardwareVersion;
    }

    public String getHardwareVersionString() {
        return hardwareVersionString;
    }

    public String getLocation() {
        return location;
    }

    public String getNodeLabel() {
        return nodeLabel;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductURL() {
        return productURL;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSoftwareVersionString() {
        return softwareVersionString;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setHardwareVersion(long hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setHardwareVersionString(String hardwareVersionString) {
        this.hardwareVersionString = hardwareVersionString;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNodeLabel(String nodeLabel) {
        this.nodeLabel = nodeLabel;
    }

    /**
     * Takes a long, wider than setVendorId's int.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSoftwareVersion(long softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSoftwareVersionString(String softwareVersionString) {
        this.softwareVersionString = softwareVersionString;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Takes an int, so a caller holding a long vendor id must narrow it first.
     */
    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Strings are quoted and numbers are not, so an unset string prints as 'null' while an unset
     * number prints as 0.
     */
    @Override
    public String toString() {
        return "ThingMatterAttributeBasicInfo{" +
                "vendorName='" + vendorName + '\'' +
                ", vendorId=" + vendorId +
                ", productName='" + productName + '\'' +
                ", productId=" + productId +
                ", nodeLabel='" + nodeLabel + '\'' +
                ", location='" + location + '\'' +
                ", hardwareVersion=" + hardwareVersion +
                ", hardwareVersionString='" + hardwareVersionString + '\'' +
                ", softwareVersion=" + softwareVersion +
                ", softwareVersionString='" + softwareVersionString + '\'' +
                ", productURL='" + productURL + '\'' +
                ", productLabel='" + productLabel + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }
}
