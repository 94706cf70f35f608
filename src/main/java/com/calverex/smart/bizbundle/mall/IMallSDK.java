package com.calverex.smart.bizbundle.mall;

/**
 * This a operational interface for IMallSDK of Project.
 */
public interface IMallSDK {
}
