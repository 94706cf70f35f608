/*
 * Hands each key and value it receives to PritatoSdk.clearQueue, so it can serve as a Map.forEach
 * action. Keys must be Integer and values BlockingQueue, or the casts fail.
 */
package pritato;

import com.tg.pritato.PritatoSdk;

import java.util.concurrent.BlockingQueue;
import java.util.function.BiConsumer;

public final class PritatoQueueConsumer implements BiConsumer {
    public PritatoQueueConsumer() {}

    @Override
    public final void accept(Object key, Object value) {
        PritatoSdk.clearQueue((Integer) key, (BlockingQueue) value);
    }

    public PritatoQueueConsumer(int i) {}
}
