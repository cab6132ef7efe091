/*
 * Before each test, a fresh database receives product 7. Visits are then saved through RxVisitDao
 * and AppointmentsDao with prescription lines that carry only a product id and quantity. On
 * reading, the product name must come back in the prescription lines and in the appointment's own
 * product list.
 */
package com.zentadex.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.data.RxVisitDetails;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.database.dao.RxVisitDao;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.testing.FreshDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Visits saved on the device keep the products picked from the product list (not the samples). */
@RunWith(RobolectricTestRunner.class)
public class SavedVisitsDaoTest {
    private Context context;

    @Before
    public void storeAProduct() throws Exception {
        // Runs before the product insert, so the product lands in the database the test then
        // reads.
        FreshDatabase.use();
        context = RuntimeEnvironment.getApplication();
        ProductBean product = new ProductBean();
        product.setProductId(7L);
        product.setName("Paracetamol");
        product.setIsActive(true);
        new ProductsDao(context).insertProducts(Collections.singletonList(product));
    }

    /**
     * The prescription line carries no name, so any name read back must come from the stored
     * product 7.
     */
    private static DoctorVisitDetailsProductBean rx() {
        DoctorVisitDetailsProductBean rx = new DoctorVisitDetailsProductBean();
        rx.setProductId(7L);
        rx.setQuantity(2);
        return rx;
    }

    @Test
    public void aSavedRxVisitAndDcrReadBackWithTheirProducts() {
        RxVisitDetails visit = new RxVisitDetails();
        visit.getPrescriptionProductList().add(rx());
        new RxVisitDao(context).insert(visit);
        // The read uses a new DAO instance, so the name comes from the stored rows, not from the
        // inserted object.
        assertEquals("Paracetamol", new RxVisitDao(context).getRxSeenList().get(0).getPrescriptionProductList().get(0).getProductName());

        DoctorAppoinmentDetails call = new DoctorAppoinmentDetails();
        BriefProductInfo brief = new BriefProductInfo();
        brief.setProductId(7L);
        brief.setName("Paracetamol");
        // The appointment's product list is separate from its prescription list, and both are
        // checked after reading.
        call.getProductList().add(brief);
        call.getPrescriptionProductList().add(rx());
        new AppointmentsDao(context).insert(call);
        DoctorAppoinmentDetails saved = new AppointmentsDao(context).getAppointmentList().get(0);
        assertEquals("Paracetamol", saved.getProductList().get(0).getName());
        assertEquals("Paracetamol", saved.getPrescriptionProductList().get(0).getProductName());
    }
}
