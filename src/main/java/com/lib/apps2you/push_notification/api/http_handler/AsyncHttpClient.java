/*
 * Sends form-encoded POST requests through one shared OkHttp client and reports each outcome to a
 * JsonHttpResponseHandler. The work runs on OkHttp's background threads, and every handler call is
 * posted to the main looper, so handlers may touch views. Fields come from one RequestParams and
 * headers from another, both in insertion order. A reply counts as success only when the HTTP
 * status is successful and the body parses as a JSON object.
 */
package com.lib.apps2you.push_notification.api.http_handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts form requests to the push server on OkHttp's threads and hands each outcome to its
 * handler on the main thread.
 */
public class AsyncHttpClient {

    /**
     * Static, so every AsyncHttpClient instance shares one connection pool and one pair of
     * timeouts: 15 seconds to connect, 30 seconds to read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so the handler's methods always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * params go as form fields, headers as HTTP headers. isRegistered is the caller's push state
     * and does not change the request.
     */
    public void post(Context context, String url, RequestParams params, RequestParams headers, boolean isRegistered, final JsonHttpResponseHandler handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getParams().entrySet())
            body.add(e.getKey(), e.getValue());
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> e : headers.getParams().entrySet())
            request.addHeader(e.getKey(), e.getValue());

        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No HTTP reply exists here, so the status is 0 and the text is null; handlers can
                // use the 0 to tell network errors from server errors.
                mainHandler.post(() -> handler.onFailure(0, null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The whole body is read into a string and the response closed before any
                // callback, so handlers never hold an open connection.
                final String text = response.body().string();
                response.close();
                // A non-2xx status is reported as a failure that carries the real code and the
                // body text, for example 500 with the server's error page.
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> handler.onFailure(code, null, text, new IOException("HTTP " + code)));
                    return;
                }
                try {
                    // Only a JSON object passes this parse; a JSON array or plain text ends in the
                    // catch and is reported as a failure, even with status 200.
                    final JSONObject json = new JSONObject(text);
                    mainHandler.post(() -> handler.onSuccess(code, null, json));
                } catch (JSONException e) {
                    mainHandler.post(() -> handler.onFailure(code, null, text, e));
                }
            }
        });
    }
}
