package com.zentadex.requesttask;

/**
 * Receives the outcome of a request task on the main thread.
 */
public interface ServerResponseListener {
    /**
     * Check getStatus before using getData; failures carry data null.
     */
    void serverResponse(ResponseObject response);
}
