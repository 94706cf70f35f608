/*
 * A Provider whose get() always returns the shared immutable empty set; both constructors do
 * nothing.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class d_2 implements Provider
{
    public d_2() {
    }
    
    public d_2(final int i) {
    }
    
    @Override
    public final Object get() {
        return Collections.EMPTY_SET;
    }
}
