package com.zentadex.requesttask;

/**
 * What a request task hands back: the parsed reply and its request id, or, when the request failed,
 * the failure's message and exception with a false status.
 */
public class ResponseObject {
    private final Object data;
    private final int requestID;
    private final boolean status;
    private final String message;
    private final Exception excetion;

    public ResponseObject(Object data, int requestID) {
        // Success constructor: status is true, and message and exception are null.
        this(data, requestID, true, null, null);
    }

    public ResponseObject(Object data, int requestID, String message, Exception excetion) {
        // Failure constructor: status is false even when data is not null.
        this(data, requestID, false, message, excetion);
    }

    private ResponseObject(Object data, int requestID, boolean status, String message, Exception excetion) {
        this.data = data;
        this.requestID = requestID;
        this.status = status;
        this.message = message;
        this.excetion = excetion;
    }

    public Object getData() {
        return data;
    }

    public int getRequestID() {
        return requestID;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * May be null even on failure, since an exception's message can be null.
     */
    public String getMessage() {
        return message;
    }

    public Exception getExcetion() {
        return excetion;
    }
}
