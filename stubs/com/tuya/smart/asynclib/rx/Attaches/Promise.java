// Stand-in for the device SDK's async promise: the step pushes to the observer itself, when it is done.
package com.tuya.smart.asynclib.rx.Attaches;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;

public abstract class Promise<T> implements OnAttach<T> {
    public abstract void promise(Observer<? super T> observer);

    @Override
    public void attach(Observer<? super T> observer) { promise(observer); }
}
