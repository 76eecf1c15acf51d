/*
 * Callback the version-check UI calls once the user has acted.
 */
package com.lib.apps2you.push_notification.api.listener;

/**
 * Called once the user has acted on a version-check answer; it settles the check for the process.
 */
public interface OnActionTaken {
    void onActionTaken();
}
