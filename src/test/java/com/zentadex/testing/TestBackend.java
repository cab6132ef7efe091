package com.zentadex.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.request.GetTokenRequest;
import com.zentadex.request.LoginRequest;
import com.zentadex.requesttask.BaseAsyncTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.response.LoginResponse;

import org.codehaus.jackson.map.ObjectMapper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The stand-in backend on 127.0.0.1:8080 for a test (on an empty local database), and a seeded user signed in on the device. */
public final class TestBackend {
    public final StubServer server;

    private TestBackend(StubServer server) {
        this.server = server;
    }

    public static TestBackend start() throws Exception {
        FreshDatabase.use();
        return new TestBackend(StubServer.start(8080, "stubs/stubserver/seed.json"));
    }

    public void stop() {
        server.stop();
    }

    /** Signs a seeded user in through the backend and stores the session as the app reads it. */
    public LoginResponse signIn(Context context, String loginId, String password) throws Exception {
        ObjectMapper json = new ObjectMapper();
        LoginRequest login = new LoginRequest();
        login.setLoginId(loginId);
        login.setPassword(password);
        LoginResponse user = json.readValue(post("login", json.writeValueAsString(login)), LoginResponse.class);
        GetTokenRequest tokenRequest = new GetTokenRequest();
        tokenRequest.setUserId(user.getPersonId());
        GetTokenResponse token = json.readValue(post("getToken", json.writeValueAsString(tokenRequest)), GetTokenResponse.class);
        SharedPrefManager prefs = SharedPrefManager.getInstance();
        prefs.savePersonId(context, user.getPersonId());
        prefs.saveTokenID(context, token.getTokenId());
        prefs.saveUserFullName(context, user.getFullName());
        prefs.saveUserRoll(context, user.getUserRole().getName());
        prefs.setPersonCode(context, user.getPersonCode());
        prefs.setIsLogedIn(context, true);
        return user;
    }

    private static String post(String operation, String body) throws Exception {
        return Resting.post("https://api.example/ws/services/mobile/" + operation, 8080, null, body,
                EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON).getResponseString();
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting on the main looper");
    }

    /** Executes a request task as the app does and returns what it hands its listener. */
    public static ResponseObject run(BaseAsyncTask task) throws Exception {
        final ResponseObject[] got = new ResponseObject[1];
        task.srl = r -> got[0] = r;
        task.execute();
        idleUntil(() -> got[0] != null);
        assertNotNull(got[0]);
        return got[0];
    }
}
