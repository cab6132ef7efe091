/*
 * Unit tests of ResponseValidator. They feed it a ResponseObject holding a BaseResponse with a
 * chosen status code, an exception from a failed request, or a reply that is no response bean.
 * They then check which error flags and messages the resulting ValidateState carries.
 */
package com.zentadex.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentadex.requesttask.ResponseObject;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Messages;

import org.junit.Test;

import java.io.IOException;

public class ResponseValidatorTest {

    /**
     * Wraps a BaseResponse with the given code and message, as a reply from the server would
     * arrive.
     */
    private static ValidateState reply(int statusCode, String msg) {
        BaseResponse r = new BaseResponse();
        r.setStatusCode(statusCode);
        r.setStatusMsg(msg);
        return new ResponseValidator().validateResponse(new ResponseObject(r, 1));
    }

    private static ValidateState failure(Exception e) {
        // No data and an exception, the shape of a request that failed before any reply.
        return new ResponseValidator().validateResponse(new ResponseObject(null, 1, null, e));
    }

    @Test
    public void statusCodesMapToTheirErrorGroups() {
        // Status 0 raises none of the four error flags.
        ValidateState ok = reply(0, "");
        assertFalse(ok.isPageErrorOccured() || ok.isGlobalErrorOccurred() || ok.isTokenExpired() || ok.isClientOccurred());

        ValidateState page = reply(1, "No data");
        assertTrue(page.isPageErrorOccured());
        assertEquals("No data", page.getPageErrorMsg());

        // 100 and 199 both count as an expired token while 200 does not, marking the edges of that
        // range.
        assertTrue(reply(100, "").isTokenExpired());
        assertTrue(reply(199, "").isTokenExpired());
        assertFalse(reply(200, "").isTokenExpired());

        // 299 is a global error, and its code and message are passed through unchanged.
        ValidateState global = reply(299, "Server busy");
        assertTrue(global.isGlobalErrorOccurred());
        assertEquals(299, global.getGlobalErrorCode());
        assertEquals("Server busy", global.getGlobalErrorMsg());

        // A code outside the known groups, such as 600, raises none of the three server-side
        // flags.
        ValidateState unknown = reply(600, "new version");
        assertFalse(unknown.isGlobalErrorOccurred() || unknown.isTokenExpired() || unknown.isPageErrorOccured());
    }

    @Test
    public void failedRequestsPickTheirMessageFromTheException() {
        // The message is chosen from the exception text: Communication Error gives the
        // connection-failed message, Internal Connector Error the server-down one, other text the
        // other-connection one, and no text the connection-failed one.
        ValidateState down = failure(new IOException("Communication Error: refused"));
        assertTrue(down.isClientOccurred());
        assertEquals(Messages.CONNECTION_FAILED_MSG, down.getClientErrorMsg());
        assertEquals(Messages.SERVER_DOWN_MSG, failure(new IOException("Internal Connector Error")).getClientErrorMsg());
        assertEquals(Messages.OTHER_CONNECTION_MSG, failure(new IOException("Read timed out")).getClientErrorMsg());
        assertEquals(Messages.CONNECTION_FAILED_MSG, failure(new IOException()).getClientErrorMsg());
        // a reply that is no response bean: only the message is set, the flag stays false
        ValidateState odd = new ResponseValidator().validateResponse(new ResponseObject("<html>", 1));
        assertFalse(odd.isClientOccurred());
        assertEquals(Messages.CONNECTION_FAILED_MSG, odd.getClientErrorMsg());
    }
}
