// Stand-in for the device SDK's async call: pushes what call returns.
package com.tuya.smart.asynclib.rx.functions;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;

public abstract class Call<T> implements OnAttach<T> {
    public abstract T call();

    @Override
    public void attach(Observer<? super T> observer) {
        T result = call();
        if (observer != null) observer.push(result);
    }
}
