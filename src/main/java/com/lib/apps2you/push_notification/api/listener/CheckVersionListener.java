/*
 * Callbacks for the outcome of a version check. Each answer gets an OnActionTaken to call once the
 * user has responded.
 */
package com.lib.apps2you.push_notification.api.listener;

/**
 * The four version-control answers (status 1 to 4) and a failed check.
 */
public interface CheckVersionListener {
    void denyAccess(String message, OnActionTaken onActionTaken);

    void forceUpdate(String message, OnActionTaken onActionTaken);

    void optionalUpdate(String message, OnActionTaken onActionTaken);

    void allowAccess(String message, OnActionTaken onActionTaken);

    /**
     * A failed check has no OnActionTaken, so nothing is settled by it.
     */
    void failure(String message);
}
