/*
 * Holds one value and notifies Observable listeners with it; setValue and notifyObservers always
 * mark the state changed first, so every call reaches observers, while setValueQuietly and clear
 * update without notifying.
 */
package com.dorsarel.cache;

import java.util.Observable;

public class ObservableValue<T> extends Observable {
    public volatile T value;

    public synchronized T getValue() {
        return value;
    }

    public synchronized void clear() {
        value = null;
    }

    public void setValue(T value) {
        setValueQuietly(value);
        setChanged();
        super.notifyObservers(value);
    }

    public synchronized void setValueQuietly(T value) {
        this.value = value;
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
