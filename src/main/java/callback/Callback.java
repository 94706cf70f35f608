package callback;

/**
 * Answer of a background request: the response code, its message and the parsed data, which is
 * null when the request failed.
 */
public interface Callback<T> {

    void call(int rspCode, String msg, T data);
}
