// Stand-in for the device SDK's async action: runs, then pushes null.
package com.tuya.smart.asynclib.rx.functions;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;

public abstract class Action<T> implements OnAttach<T> {
    public abstract void action();

    @Override
    public void attach(Observer<? super T> observer) {
        action();
        if (observer != null) observer.push(null);
    }
}
