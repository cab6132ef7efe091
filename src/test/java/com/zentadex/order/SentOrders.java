package com.zentadex.order;

import android.content.Context;

import com.zentadex.request.CreateOrderRequest;
import com.zentadex.requesttask.CreateOrderTask;
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.response.CreateOrderResponse;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.beans.CreateOrderBean;
import com.zentadex.response.beans.CreateOrderProductBean;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.testing.TestBackend;

import java.util.Collections;

/** Orders sent through the app's own task, as AddOrderActivity sends them, for the screens that read them back. */
final class SentOrders {
    /**
     * Only a static helper; never instantiated.
     */
    private SentOrders() {
    }

    /** The signed-in user orders the amount of the product for Greenleaf Pharmacy (chemist 1); returns the order id. */
    static long send(Context context, long productId, int amount) throws Exception {
        CreateOrderProductBean line = new CreateOrderProductBean();
        line.setProductId(productId);
        line.setAmount(amount);
        CreateOrderBean order = new CreateOrderBean();
        order.setChemistId(1L);
        // The field-force id comes from the stored session, so a user must be signed in before
        // calling, and the order is placed as that user.
        order.setFieldForceId(com.zentadex.bizmotion.UserSessionInfo.getInstance().getPersonId(context));
        order.setPaymentType("CASH");
        order.setProductList(Collections.singletonList(line));
        CreateOrderRequest request = new CreateOrderRequest();
        request.setOrder(order);
        // Runs the app's own CreateOrderTask through TestBackend; the cast throws
        // ClassCastException if the data is of another response type.
        return ((CreateOrderResponse) TestBackend.run(new CreateOrderTask(null, context, request)).getData()).getOrderId();
    }

    /**
     * Reads the order back by id through the details task, so callers see what the server stored
     * rather than what was sent.
     */
    static OrderBean read(Context context, long orderId) throws Exception {
        return ((GetOrderDetailsResponse) TestBackend.run(new GetOrderDetailsTask(null, context, orderId)).getData()).getOrder();
    }
}
