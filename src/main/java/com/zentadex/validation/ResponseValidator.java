/*
 * Turns the result of one request into a ValidateState that callers inspect for page, global,
 * token or client errors. validateResponse first checks whether the request itself succeeded: if
 * not, it records a client error and picks a user message from the exception text; if it did, it
 * reads the status code from the BaseResponse payload and sets the fields for the range that code
 * falls in. Each call builds a new ValidateState, so calls share no state, and any Exception
 * raised while classifying is caught and reported as the connection-failed message.
 */
package com.zentadex.validation;

import com.zentadex.requesttask.ResponseObject;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Messages;

public class ResponseValidator {
    /**
     * Status codes read from the server payload; each Start and End pair is an inclusive range, so
     * token errors are 100 through 199 and global errors 200 through 299.
     */
    public static final int Success = 0;
    public static final int Page_Error = 1;
    public static final int Token_Error_Start_Code = 100;
    public static final int Token_Error_End_Code = 199;
    public static final int Global_Error_Start_Code = 200;
    public static final int Global_Error_End_Code = 299;
    public static final int NewVersionArrivedError = 600;

    /**
     * Returns a fresh state whose fields stay at their defaults for code 0, a null payload, or a
     * code outside every handled range; every Exception inside is caught, so it does not throw
     * one.
     */
    public ValidateState validateResponse(ResponseObject responseObject) {
        ValidateState validateState = new ValidateState();

        try {
            // getStatus is false when the request itself failed, so no payload is read and the
            // else branch reports a client-side error instead.
            if (responseObject.getStatus()) {
                // Any payload that is not a BaseResponse throws ClassCastException, which lands in
                // the catch below.
                BaseResponse response = (BaseResponse) responseObject.getData();
                // A null payload yields a state with nothing set, the same as success.
                if (response != null) {
                    int status = response.getStatusCode();
                    switch (status) {
                        case Success:
                            break;
                        // Only code 1 reaches this case, so pageErrorId is always 1 when set here.
                        case Page_Error:
                            validateState.setPageErrorId(status);
                            validateState.setPageErrorOccured(true);
                            validateState.setPageErrorMsg(response.getStatusMsg());
                            break;
                        // The 100 labels from Global_Error_Start_Code + 0 to + 99 are compile-time
                        // constants matching exactly 200 through 299; for example status 215
                        // matches the + 15 label and is stored as globalErrorCode 215.
                        case Global_Error_Start_Code:
                        case Global_Error_Start_Code + 1:
                        case Global_Error_Start_Code + 2:
                        case Global_Error_Start_Code + 3:
                        case Global_Error_Start_Code + 4:
                        case Global_Error_Start_Code + 5:
                        case Global_Error_Start_Code + 6:
                        case Global_Error_Start_Code + 7:
                        case Global_Error_Start_Code + 8:
                        case Global_Error_Start_Code + 9:
                        case Global_Error_Start_Code + 10:
                        case Global_Error_Start_Code + 11:
                        case Global_Error_Start_Code + 12:
                        case Global_Error_Start_Code + 13:
                        case Global_Error_Start_Code + 14:
                        case Global_Error_Start_Code + 15:
                        case Global_Error_Start_Code + 16:
                        case Global_Error_Start_Code + 17:
                        case Global_Error_Start_Code + 18:
                        case Global_Error_Start_Code + 19:
                        case Global_Error_Start_Code + 20:
                        case Global_Error_Start_Code + 21:
                        case Global_Error_Start_Code + 22:
                        case Global_Error_Start_Code + 23:
                        case Global_Error_Start_Code + 24:
                        case Global_Error_Start_Code + 25:
                        case Global_Error_Start_Code + 26:
                        case Global_Error_Start_Code + 27:
                        case Global_Error_Start_Code + 28:
                        case Global_Error_Start_Code + 29:
                        case Global_Error_Start_Code + 30:
                        case Global_Error_Start_Code + 31:
                        case Global_Error_Start_Code + 32:
                        case Global_Error_Start_Code + 33:
                        case Global_Error_Start_Code + 34:
                        case Global_Error_Start_Code + 35:
                        case Global_Error_Start_Code + 36:
                        case Global_Error_Start_Code + 37:
                        case Global_Error_Start_Code + 38:
                        case Global_Error_Start_Code + 39:
                        case Global_Error_Start_Code + 40:
                        case Global_Error_Start_Code + 41:
                        case Global_Error_Start_Code + 42:
                        case Global_Error_Start_Code + 43:
                        case Global_Error_Start_Code + 44:
                        case Global_Error_Start_Code + 45:
                        case Global_Error_Start_Code + 46:
                        case Global_Error_Start_Code + 47:
                        case Global_Error_Start_Code + 48:
                        case Global_Error_Start_Code + 49:
                        case Global_Error_Start_Code + 50:
                        case Global_Error_Start_Code + 51:
                        case Global_Error_Start_Code + 52:
                        case Global_Error_Start_Code + 53:
                        case Global_Error_Start_Code + 54:
                        case Global_Error_Start_Code + 55:
                        case Global_Error_Start_Code + 56:
                        case Global_Error_Start_Code + 57:
                        case Global_Error_Start_Code + 58:
                        case Global_Error_Start_Code + 59:
                        case Global_Error_Start_Code + 60:
                        case Global_Error_Start_Code + 61:
                        case Global_Error_Start_Code + 62:
                        case Global_Error_Start_Code + 63:
                        case Global_Error_Start_Code + 64:
                        case Global_Error_Start_Code + 65:
                        case Global_Error_Start_Code + 66:
                        case Global_Error_Start_Code + 67:
                        case Global_Error_Start_Code + 68:
                        case Global_Error_Start_Code + 69:
                        case Global_Error_Start_Code + 70:
                        case Global_Error_Start_Code + 71:
                        case Global_Error_Start_Code + 72:
                        case Global_Error_Start_Code + 73:
                        case Global_Error_Start_Code + 74:
                        case Global_Error_Start_Code + 75:
                        case Global_Error_Start_Code + 76:
                        case Global_Error_Start_Code + 77:
                        case Global_Error_Start_Code + 78:
                        case Global_Error_Start_Code + 79:
                        case Global_Error_Start_Code + 80:
                        case Global_Error_Start_Code + 81:
                        case Global_Error_Start_Code + 82:
                        case Global_Error_Start_Code + 83:
                        case Global_Error_Start_Code + 84:
                        case Global_Error_Start_Code + 85:
                        case Global_Error_Start_Code + 86:
                        case Global_Error_Start_Code + 87:
                        case Global_Error_Start_Code + 88:
                        case Global_Error_Start_Code + 89:
                        case Global_Error_Start_Code + 90:
                        case Global_Error_Start_Code + 91:
                        case Global_Error_Start_Code + 92:
                        case Global_Error_Start_Code + 93:
                        case Global_Error_Start_Code + 94:
                        case Global_Error_Start_Code + 95:
                        case Global_Error_Start_Code + 96:
                        case Global_Error_Start_Code + 97:
                        case Global_Error_Start_Code + 98:
                        case Global_Error_Start_Code + 99:
                            validateState.setGlobalErrorOccurred(true);
                            validateState.setGlobalErrorCode(status);
                            validateState.setGlobalErrorMsg(response.getStatusMsg());
                            break;
                        // Codes without a label arrive here, so 100 through 199 flag an expired
                        // token; for example 150 sets isTokenExpired, while 2, 600 or a negative
                        // code leaves everything unset.
                        default:
                            if (status >= Token_Error_Start_Code && status <= Token_Error_End_Code) {
                                validateState.setTokenExpired(true);
                            }
                            break;
                    }
                }
            } else {
                // The flag is set before the exception message is read, so it stays true even if
                // reading the message throws.
                validateState.setClientOccurred(true);
                // Checks run in order, so a message holding both phrases gets the
                // connection-failed text; a null exception or null message throws
                // NullPointerException, which the catch turns into the connection-failed message.
                if (responseObject.getExcetion().getMessage().contains("Communication Error")) {
                    validateState.setClientErrorMsg(Messages.CONNECTION_FAILED_MSG);
                } else if (responseObject.getExcetion().getMessage().contains("Internal Connector Error")) {
                    validateState.setClientErrorMsg(Messages.SERVER_DOWN_MSG);
                } else
                    validateState.setClientErrorMsg(Messages.OTHER_CONNECTION_MSG);
                return validateState;
            }
        } catch (Exception e) {
            // This path sets only the message: fields already set keep their values, and a failure
            // before the else branch, such as the payload cast, leaves isClientOccurred false.
            e.printStackTrace();
            validateState.setClientErrorMsg(Messages.CONNECTION_FAILED_MSG);
        }
        return validateState;
    }
}
