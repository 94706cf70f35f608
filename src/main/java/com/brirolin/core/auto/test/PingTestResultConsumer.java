package com.brirolin.core.auto.test;

import androidx.core.util.Consumer;

import com.brirolin.core.data.structure.Ret;

/**
 * Ping 测试结果处理Consumer
 */
public final class PingTestResultConsumer implements Consumer<Ret> {

    @Override
    public final void accept(Ret ret) {
        // Passes each result, unchanged, to that class's static handleResult.
        AutoTestActivity$executePingTest$2.handleResult(ret);
    }
}
