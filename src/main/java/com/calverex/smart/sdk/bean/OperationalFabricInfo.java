/*
 * Plain holder for one Matter fabric entry: root public key, vendor id, fabric id, node id, label,
 * fabric index and whether it is the current one. The ids are boxed types, so any of them can be
 * null. The five-argument constructor leaves rootPublicKey null, and isCurrent is only ever set by
 * direct field assignment.
 */
package com.calverex.smart.sdk.bean;

import chip.devicecontroller.ByteArrayAppender;

public class OperationalFabricInfo {
    public byte[] rootPublicKey;
    public Integer vendorId;
    public Long fabricId;
    public Long nodeId;
    public String label;
    public Integer fabricIndex;
    public boolean isCurrent;

    public OperationalFabricInfo() {
    }

    public OperationalFabricInfo(byte[] rootPublicKey, Integer vendorId, Long fabricId, Long nodeId, String label, Integer fabricIndex) {
        this.rootPublicKey = rootPublicKey;
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }

    public OperationalFabricInfo(Integer vendorId, Long fabricId, Long nodeId, String label, Integer fabricIndex) {
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }
    /**
     * The ", vendorId=" label is passed to ByteArrayAppender along with the key bytes rather than
     * written here, and the vendor id value is appended right after the builder's text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OperationalFabricInfo{rootPublicKey=");
        ByteArrayAppender.appendByteArray(rootPublicKey, builder, ", vendorId=");
        return builder.toString() + vendorId +
                ", fabricId=" + fabricId +
                ", nodeId=" + nodeId +
                ", label='" + label + '\'' +
                ", fabricIndex=" + fabricIndex +
                ", isCurrent=" + isCurrent +
                '}';
    }
}
