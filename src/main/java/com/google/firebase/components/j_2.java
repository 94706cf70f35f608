/*
 * A Provider whose get() always returns null; both constructors do nothing.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class j_2 implements Provider
{
    public j_2() {
    }
    
    public j_2(final int i) {
    }
    
    @Override
    public final Object get() {
        return null;
    }
}
