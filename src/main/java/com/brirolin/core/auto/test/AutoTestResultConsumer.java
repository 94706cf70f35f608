/*
 * Passes each auto-test result `Ret` to `AutoTestActivity.handleResult` for handling.
 */
package com.brirolin.core.auto.test;

import androidx.core.util.Consumer;

import com.brirolin.core.data.structure.Ret;

/**
 * 自动测试结果回调处理
 */
public final class AutoTestResultConsumer implements Consumer<Ret> {

    @Override
    public final void accept(Ret ret) {
        AutoTestActivity.handleResult(ret);
    }
}
