package rich;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/**
 * Runs tasks over the network, stores cacheable answers, and delivers the result. A 304 answer to
 * a task that was already answered from the cache is not delivered again.
 */
public class NetworkWorker extends Thread {
    public final BlockingQueue<HttpTask> networkQueue;
    public final NetworkAdapter network;
    public final HttpCache cache;
    public final Executor delivery;
    public volatile boolean quit;

    public NetworkWorker(BlockingQueue<HttpTask> networkQueue, NetworkAdapter network, HttpCache cache, Executor delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            HttpTask task;
            try {
                task = networkQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            if (task.cancelled) {
                continue;
            }
            boolean answeredFromCache = task.cacheEntry != null && !task.cacheEntry.isExpired();
            NetworkErrorInfo response;
            try {
                response = network.performRequest(task);
            } catch (InitErrorResult error) {
                if (!answeredFromCache) {
                    TaskQueue.deliverError(delivery, task, error);
                }
                continue;
            }
            if (task.shouldCache) {
                HttpCache.CacheEntry entry = SsoUtils.buildCacheEntry(response);
                if (entry != null) {
                    cache.put(task.getCacheKey(), entry);
                }
            }
            if (response.notModified && answeredFromCache) {
                continue;
            }
            TaskQueue.deliver(delivery, task, response.data);
        }
    }
}
