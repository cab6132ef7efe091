/*
 * Places one test order through the app's CreateOrderTask: a single product line with the given
 * amount, cash payment, for the given field force member and chemist. TestBackend.run executes the
 * task and waits for its result, and a status code other than 0 fails the calling test.
 */
package com.zentadex.testing;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zentadex.request.CreateOrderRequest;
import com.zentadex.requesttask.CreateOrderTask;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.beans.CreateOrderBean;
import com.zentadex.response.beans.CreateOrderProductBean;

import java.util.Collections;

/** Places an order today through the app's own task, as the signed-in user, for a field force member. */
public final class OrderSeed {
    private OrderSeed() {
    }

    public static void place(Context context, long fieldForceId, long chemistId, long productId, int amount) throws Exception {
        CreateOrderProductBean line = new CreateOrderProductBean();
        line.setProductId(productId);
        line.setAmount(amount);
        CreateOrderBean order = new CreateOrderBean();
        order.setFieldForceId(fieldForceId);
        order.setChemistId(chemistId);
        order.setPaymentType("CASH");
        order.setProductList(Collections.singletonList(line));
        CreateOrderRequest request = new CreateOrderRequest();
        request.setOrder(order);
        // Status 0 is the success code, so any other code fails here.
        assertEquals(0, ((BaseResponse) TestBackend.run(new CreateOrderTask(null, context, request)).getData()).getStatusCode());
    }
}
