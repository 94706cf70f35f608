package rich;

/**
 * The answers of a request of the TaskQueue, delivered on the main thread.
 */
public final class ResponseCallbacks {
    private ResponseCallbacks() {
    }

    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface FailureListener {
        void onError(InitErrorResult errorResult);
    }
}
