/*
 * Runs one order through OrdersDao in the Robolectric application's database. A product is stored
 * first so that the order's product line can be read back with its name. The order is then
 * inserted, listed, changed, fetched by chemist id and deleted.
 */
package com.zentadex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.data.ProductInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.response.beans.ProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrdersDaoTest {

    @Test
    public void anOrderIsSavedReadUpdatedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        ProductBean product = new ProductBean();
        product.setProductId(7L);
        product.setCode("P7");
        product.setName("Paracetamol");
        product.setIsActive(true);
        // The read-back product line is expected to carry this product's name, so the product is
        // stored before the order.
        new ProductsDao(context).insertProducts(Collections.singletonList(product));

        OrdersDao dao = new OrdersDao(context);
        OrderDetailsInfo order = new OrderDetailsInfo();
        order.setChemistId(3L);
        order.setChemistName("City Pharmacy");
        order.getProductList().add(new ProductInfo(product, 4));
        order.setTotalPrice(12.5);
        dao.insertOrder(order);

        List<OrderDetailsInfo> saved = dao.getOrdersList();
        assertEquals(1, saved.size());
        OrderDetailsInfo read = saved.get(0);
        // The id is expected to be assigned on insert, and the delete below uses it.
        assertTrue(read.getId() > 0);
        assertEquals("City Pharmacy", read.getChemistName());
        assertEquals("Paracetamol", read.getProductList().get(0).getProduct().getName());
        assertEquals(4, read.getProductList().get(0).getAmount());
        // The payment type is never set, so the test compares it with the order's own value rather
        // than a literal.
        assertEquals(order.getPaymentType(), read.getPaymentType());

        read.getProductList().get(0).setAmount(9);
        read.setPaymentType("CREDIT");
        dao.updateOrder(read);
        // getOrder receives the chemist id 3 set on the order, not the row id.
        OrderDetailsInfo updated = dao.getOrder(3L);
        assertEquals(9, updated.getProductList().get(0).getAmount());
        assertEquals("CREDIT", updated.getPaymentType());

        dao.deleteOrder(read.getId());
        // Deleting the only order must leave the list empty.
        assertTrue(dao.getOrdersList().isEmpty());
    }
}
