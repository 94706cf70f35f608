// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib;

import com.calverex.smart.asynclib.rx.functions.Action1;
import com.calverex.smart.asynclib.rx.functions.Call;

import java.util.concurrent.Executor;

/** Runs one call on one executor and hands its result to a step on another. */
public final class Async<T> {
    private final Call<T> call;
    private Executor on = Runnable::run;
    private Executor next = Runnable::run;

    private Async(Call<T> call) { this.call = call; }

    public static <T> Async<T> action(Call<T> call) { return new Async<>(call); }

    public Async<T> actionOn(Executor executor) { on = executor; return this; }

    public Async<T> nextOn(Executor executor) { next = executor; return this; }

    public void finish(Action1<T> action) {
        on.execute(() -> {
            T result = call.call();
            next.execute(() -> action.call(result));
        });
    }
}
