/*
 * Kotlin two-argument function that casts both arguments to MapEditInfoBean and returns
 * MapImpl.handleOtherEditInfoPair for them; a wrong type throws ClassCastException.
 */
package com.quatator.robotlife.device.tuya.core;

import com.quatator.robotlife.bean.MapEditInfoBean;

import kotlin.jvm.functions.Function2;

public final class OtherMapEditInfoPairHandler implements Function2 {
    public OtherMapEditInfoPairHandler() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return MapImpl.handleOtherEditInfoPair((MapEditInfoBean) first, (MapEditInfoBean) second);
    }

    public OtherMapEditInfoPairHandler(int i) {}
}
