package rich;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/**
 * Answers tasks from the cache. A missing or expired entry sends the task to the network; an entry
 * that needs refreshing is answered and fetched anew as well.
 */
public class CacheWorker extends Thread {
    public final BlockingQueue<HttpTask> cacheQueue;
    public final BlockingQueue<HttpTask> networkQueue;
    public final HttpCache cache;
    public final Executor delivery;
    public volatile boolean quit;

    public CacheWorker(BlockingQueue<HttpTask> cacheQueue, BlockingQueue<HttpTask> networkQueue, HttpCache cache, Executor delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        cache.initialize();
        while (true) {
            HttpTask task;
            try {
                task = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            if (task.cancelled) {
                continue;
            }
            HttpCache.CacheEntry entry = cache.get(task.getCacheKey());
            if (entry == null || entry.isExpired()) {
                task.cacheEntry = entry;
                networkQueue.add(task);
                continue;
            }
            TaskQueue.deliver(delivery, task, entry.data);
            if (entry.refreshNeeded()) {
                task.cacheEntry = entry;
                networkQueue.add(task);
            }
        }
    }
}
