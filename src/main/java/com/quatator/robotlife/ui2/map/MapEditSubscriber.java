/*
 * Adapts an RxJava Observable source so that each subscription hands its emitter to
 * MapEditCommonSurfaceView.emitTick, which decides what is emitted and when; neither constructor
 * keeps any state.
 */
package com.quatator.robotlife.ui2.map;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class MapEditSubscriber implements ObservableOnSubscribe<Object> {

    public MapEditSubscriber() {
    }

    public MapEditSubscriber(int i) {
    }

    /**
     * Each subscription passes its own emitter to emitTick.
     */
    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        MapEditCommonSurfaceView.emitTick(emitter);
    }
}
