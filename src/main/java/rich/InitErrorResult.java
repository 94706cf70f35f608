package rich;

/**
 * Failure of a request of the TaskQueue. networkErrorInfo holds the server's answer when one came,
 * and is null when the server was not reached.
 */
public class InitErrorResult extends Exception {
    public final NetworkErrorInfo networkErrorInfo;

    public InitErrorResult(NetworkErrorInfo networkErrorInfo) {
        super("HTTP status " + networkErrorInfo.statusCode);
        this.networkErrorInfo = networkErrorInfo;
    }

    public InitErrorResult(String message, Throwable cause) {
        super(message, cause);
        this.networkErrorInfo = null;
    }
}
