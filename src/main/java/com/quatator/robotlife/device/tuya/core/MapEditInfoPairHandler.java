/*
 * Kotlin two-argument function that casts both arguments to MapEditInfoBean and returns
 * MapImpl.handleEditInfoPair for them; the int constructor ignores its argument.
 */
package com.quatator.robotlife.device.tuya.core;

import com.quatator.robotlife.bean.MapEditInfoBean;

import kotlin.jvm.functions.Function2;

public final class MapEditInfoPairHandler implements Function2 {
    public MapEditInfoPairHandler() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return MapImpl.handleEditInfoPair((MapEditInfoBean) first, (MapEditInfoBean) second);
    }

    public MapEditInfoPairHandler(int i) {}
}
