/*
 * Reflective proxy handler that passes each proxied call, with its method and arguments, to a
 * companion's a method.
 */
package androidx.window.embedding;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class m_2 implements InvocationHandler {
    public m_2() {
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return ((EmbeddingCompat.Companion) null).a(proxy, method, args);
    }

    /**
     * The int argument is ignored, so this builds the same handler as the no-argument constructor.
     */
    public m_2(int i) {
    }
}
