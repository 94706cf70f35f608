package rich;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Request queue: cached tasks go to the cache worker first, the rest straight to the network
 * workers. SsoUtils.createRequestQueue starts the workers; answers are delivered on the main
 * thread.
 */
public class TaskQueue {
    public static final int NETWORK_THREADS = 4;

    public final BlockingQueue<HttpTask> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<HttpTask> networkQueue = new LinkedBlockingQueue<>();
    public final HttpCache cache;
    public final NetworkAdapter network;
    public final Executor delivery;
    public final NetworkWorker[] networkWorkers = new NetworkWorker[NETWORK_THREADS];
    public CacheWorker cacheWorker;

    public TaskQueue(HttpCache cache, NetworkAdapter network) {
        this.cache = cache;
        this.network = network;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.delivery = mainHandler::post;
    }

    public HttpTask add(HttpTask task) {
        if (task.shouldCache) {
            cacheQueue.add(task);
        } else {
            networkQueue.add(task);
        }
        return task;
    }

    /** Parses the body and hands the result or the failure to the task's listeners. */
    static void deliver(Executor delivery, HttpTask task, byte[] data) {
        try {
            Object result = task.parse(data);
            delivery.execute(() -> {
                if (!task.cancelled) {
                    task.successListener.onResponse(result);
                }
            });
        } catch (InitErrorResult error) {
            deliverError(delivery, task, error);
        }
    }

    static void deliverError(Executor delivery, HttpTask task, InitErrorResult error) {
        delivery.execute(() -> {
            if (!task.cancelled && task.failureListener != null) {
                task.failureListener.onError(error);
            }
        });
    }
}
