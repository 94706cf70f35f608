package com.calverex.smart.bizbundle.amazon_google_bind;

/**
 * This a operational interface for IAmazon_google_bindSDK of Project.
 */
public interface IAmazon_google_bindSDK {
}
