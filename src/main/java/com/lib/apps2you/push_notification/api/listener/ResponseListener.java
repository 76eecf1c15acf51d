/*
 * Generic callback delivering one parsed push reply or its error text.
 */
package com.lib.apps2you.push_notification.api.listener;

/**
 * Outcome of one push request: the parsed reply, or the error message.
 */
public interface ResponseListener<T> {
    void Success(T response);

    void failure(String errorMessage);
}
