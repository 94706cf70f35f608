// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.device.bean;

public interface SchemaBean {
    <R> R getId();
    <R> R getCode();
    <R> R getName();
    <R> R getMode();
    <R> R getType();
    <R> R getPassive();
    <R> R getProperty();
    <R> R getSchemaType();
    <R> R getIconname();
}
