/*
 * Callbacks PermissionManager uses to start the app once permissions are settled, or to exit it.
 */
package com.zentadex.bizmotion;

public interface PermissionManagerListener {
    void startApplication();
    void exitApplication();
}
