// Stand-in for the window library's EmbeddingCompat: only the handler body that the project's
// m_2 proxy handler calls. No activity embedding extension exists here, so the empty embedding
// component answers every call with Unit.
package androidx.window.embedding;

import java.lang.reflect.Method;

import kotlin.Unit;

public final class EmbeddingCompat {
    public static final class Companion {
        public static Object a(Object proxy, Method method, Object[] args) {
            return Unit.INSTANCE;
        }
    }
}
