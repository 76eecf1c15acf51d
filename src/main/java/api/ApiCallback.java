/*
 * Implemented by every caller of ApiClient, with T the type of the answer's data. When
 * ApiClient.loadWebPageLookup answers from its kept lookup, it calls only onSuccess.
 */
package api;

/**
 * Hooks of one ApiClient request, called on the main thread: onStart before it is sent, onFinish
 * when it ends, then onSuccess with the answer's message and data, or onError with the message,
 * the code (the server's Response code, the HTTP status, or 0 when the server was not reached)
 * and the requested URL.
 */
public interface ApiCallback<T> {
    void onStart();

    void onFinish();

    void onSuccess(String message, T data);

    void onError(String message, int code, String url);
}
