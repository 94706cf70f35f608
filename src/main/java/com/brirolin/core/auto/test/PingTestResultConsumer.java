/*
 * Passes each ping-test result `Ret` to `AutoTestActivity.handleResult`, the same handler the
 * auto-test consumer uses.
 */
package com.brirolin.core.auto.test;

import androidx.core.util.Consumer;

import com.brirolin.core.data.structure.Ret;

/**
 * Ping 测试结果处理Consumer
 */
public final class PingTestResultConsumer implements Consumer<Ret> {

    @Override
    public final void accept(Ret ret) {
        AutoTestActivity.handleResult(ret);
    }
}
