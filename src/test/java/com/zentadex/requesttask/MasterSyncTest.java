package com.zentadex.requesttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.database.dao.DepotsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.request.GetTokenRequest;
import com.zentadex.request.LoginRequest;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.response.LoginResponse;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.validation.ResponseValidator;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The app's own sync task and DAO against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MasterSyncTest {
    private StubServer server;
    private Context context;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(8080, "stubs/stubserver/seed.json");
        context = RuntimeEnvironment.getApplication();
        ObjectMapper json = new ObjectMapper();
        LoginRequest login = new LoginRequest();
        login.setLoginId("mpo1");
        login.setPassword("mpo1pass");
        LoginResponse user = json.readValue(post("login", json.writeValueAsString(login)), LoginResponse.class);
        GetTokenRequest tokenRequest = new GetTokenRequest();
        tokenRequest.setUserId(user.getPersonId());
        GetTokenResponse token = json.readValue(post("getToken", json.writeValueAsString(tokenRequest)), GetTokenResponse.class);
        SharedPrefManager.getInstance().savePersonId(context, user.getPersonId());
        SharedPrefManager.getInstance().saveTokenID(context, token.getTokenId());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String post(String operation, String body) throws Exception {
        return Resting.post("http://api.example/ws/services/mobile/" + operation, 8080, null, body,
                EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON).getResponseString();
    }

    private static ResponseObject run(AsyncTask<String, Void, ResponseObject> task) throws Exception {
        final ResponseObject[] got = new ResponseObject[1];
        ((BaseAsyncTask) task).srl = r -> got[0] = r;
        task.execute();
        for (int i = 0; i < 400 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no reply", got[0]);
        return got[0];
    }

    private ProductBean stored(long id) {
        return new ProductsDao(context).getProductsList(String.valueOf(id));
    }

    @Test
    public void aFirstSyncFillsTheTableAndALaterOneAppliesChanges() throws Exception {
        run(new GetProductListTask(null, context, null));
        List<ProductBean> first = new ProductsDao(context).getProductsList();
        assertTrue(first.size() > 1);
        String since = SharedPrefManager.getInstance().getLastSyncDate(context, SharedPrefManager.LAST_SYNC_DATE_PRODUCT);
        assertNotNull(since);

        ProductBean changed = first.get(0);
        changed.setName("Renamed tablet");
        server.putMaster("products", changed);
        ProductBean added = new ProductBean();
        added.setCode("NEW-1");
        added.setName("New syrup");
        added.setIsActive(true);
        added.setIsApproved(true);
        long addedId = server.putMaster("products", added);

        ResponseObject later = run(new GetProductListTask(null, context, since));
        assertFalse(new ResponseValidator().validateResponse(later).isClientOccurred());
        assertEquals(first.size() + 1, new ProductsDao(context).getProductsList().size());
        assertEquals("Renamed tablet", stored(changed.getProductId()).getName());
        assertEquals("New syrup", stored(addedId).getName());
    }

    @Test
    public void aDepotSyncFillsItsTable() throws Exception {
        ResponseObject reply = run(new GetDepotListTask(null, context, null));
        assertFalse(new ResponseValidator().validateResponse(reply).isClientOccurred());
        assertFalse(new DepotsDao(context).getDepotList().isEmpty());
    }

    @Test
    public void aBadTokenComesBackAsExpired() throws Exception {
        SharedPrefManager.getInstance().saveTokenID(context, "not-a-token");
        ResponseObject reply = run(new GetProductListTask(null, context, null));
        assertTrue(new ResponseValidator().validateResponse(reply).isTokenExpired());
    }
}
