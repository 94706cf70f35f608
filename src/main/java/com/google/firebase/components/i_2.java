/*
 * A Deferred handler that ignores every provider it is given; both constructors do nothing.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class i_2 implements Deferred.DeferredHandler
{
    public i_2() {
    }
    
    public i_2(final int i) {
    }
    
    @Override
    public final void handle(final Provider provider) {
    }
}
