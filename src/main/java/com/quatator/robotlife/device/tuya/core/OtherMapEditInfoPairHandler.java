package com.quatator.robotlife.device.tuya.core;

import com.quatator.robotlife.bean.MapEditInfoBean;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin two-argument adapter that passes a pair of edit infos to MapImpl.handleOtherEditInfoPair.
 */
public final class OtherMapEditInfoPairHandler implements Function2 {
    public OtherMapEditInfoPairHandler() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return MapImpl.handleOtherEditInfoPair((MapEditInfoBean) obj, (MapEditInfoBean) obj2);
    }

    public OtherMapEditInfoPairHandler(int i) {}
}
