/*
 * Checks the network core. resolve() asks NetworkRequest for an API by service id and catches it
 * from the callback. The tests use it to show that the demo server URL yields MockCommonApi while
 * the test server's URL yields a Retrofit proxy, and that TransportActivationTable maps each id to
 * its API interface and caches it. They also show that LoginPreferences stores neither login nor
 * password as plain text, and that a call made without logging in fails with a 401 built by the
 * interceptor.
 */
package com.rallavia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.api.FilterApiBuilder;
import com.rallavia.common.network.api.FollowersApiBuilder;
import com.rallavia.common.network.api.NotificationApiBuilder;
import com.rallavia.common.network.mock.MockCommonApi;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.network.service.ActivationTable;
import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.common.oauth.OAuthErrorResponse;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.insights.network.api.InsightsApiBuilder;
import com.rallavia.issue.network.api.CreateIssueApiBuilder;
import com.rallavia.issue.network.api.IssueApiBuilder;
import com.rallavia.searchlib.network.api.SearchApiBuilder;
import com.rallavia.shipments.network.api.ShipmentApiBuilder;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.application.TransportActivationTable;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CoreTest extends AppTest {

    /**
     * The one-element array lets the lambda, which may only capture effectively final locals, hand
     * the API back. execute() must have run the callback before it returns, because the slot is
     * read right after and would otherwise still be null. disableCache asks for a new instance,
     * which the table test shows is not the cached object.
     */
    private static Object resolve(int serviceId) {
        final Object[] api = new Object[1];
        NetworkRequest.create(serviceId).disableCache().setCallback(input -> api[0] = input).execute();
        return api[0];
    }

    @Test
    public void theDemoServerUrlGivesTheMockAndAnyOtherUrlARealClient() {
        // The same id 100001 resolves to MockCommonApi under the demo URL and to a real client
        // under the server's URL, so the URL alone picks the implementation.
        BaseApplication.getLoginPreferences().setServerUrl("https://demo-android.example");
        assertTrue(resolve(100001) instanceof MockCommonApi);

        BaseApplication.getLoginPreferences().setServerUrl(server.url());
        Object real = resolve(100001);
        // Retrofit implements API interfaces with java.lang.reflect.Proxy, so a proxy class that
        // implements CommonApi marks a real Retrofit client.
        assertTrue(Proxy.isProxyClass(real.getClass()));
        assertTrue(real instanceof CommonApiBuilder.CommonApi);
    }

    @Test
    public void theActivationTableResolvesEachServiceIdAndCachesIt() {
        BaseApplication.getLoginPreferences().setServerUrl(server.url());
        // A LinkedHashMap keeps the ids in insertion order, so a failing run always reports the
        // same first broken id.
        Map<Integer, Class<?>> ids = new LinkedHashMap<>();
        ids.put(161284, SearchApiBuilder.SearchApi.class);
        ids.put(50000001, ShipmentApiBuilder.ShipmentsApi.class);
        ids.put(741987, IssueApiBuilder.IssueApi.class);
        ids.put(23432535, InsightsApiBuilder.InsightsApi.class);
        ids.put(100006, CollaborationApiBuilder.CollaborationApi.class);
        ids.put(100005, CreateIssueApiBuilder.CreateIssueApi.class);
        ids.put(100001, CommonApiBuilder.CommonApi.class);
        ids.put(100002, FilterApiBuilder.FilterApi.class);
        ids.put(100003, FollowersApiBuilder.FollowersApi.class);
        ids.put(100004, NotificationApiBuilder.NotificationApi.class);

        ActivationTable table = new TransportActivationTable();
        for (Map.Entry<Integer, Class<?>> id : ids.entrySet()) {
            Object api = table.resolve(NetworkRequest.create(id.getKey()));
            assertTrue(id.getKey() + " gives " + api, id.getValue().isInstance(api));
            // A plain request must give back the very object of the first resolve, while one with
            // disableCache must give a different one.
            assertSame(api, table.resolve(NetworkRequest.create(id.getKey())));
            assertNotSame(api, table.resolve(NetworkRequest.create(id.getKey()).disableCache()));
        }
        // An unknown id must throw IllegalArgumentException. The AssertionError inside the try is
        // not of that type, so it escapes and fails the test if 42 does resolve.
        try {
            table.resolve(NetworkRequest.create(42));
            throw new AssertionError("unknown id resolved");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theLoginPreferencesStoreTheLoginEncryptedAndReadItBack() {
        BaseApplication.getLoginPreferences().saveLogin(USER);
        BaseApplication.getLoginPreferences().savePassword(PASSWORD);

        Context app = BaseApplication.getInstance();
        // Reads the raw preference file by its name, the package name plus ".loginPreferences",
        // and checks that no stored value equals the plain user or password.
        Map<String, ?> stored = app.getSharedPreferences(app.getPackageName() + ".loginPreferences",
                Context.MODE_PRIVATE).getAll();
        for (Object value : stored.values()) {
            assertNotEquals(USER, value);
            assertNotEquals(PASSWORD, value);
        }
        // A newly built LoginPreferences must decode the stored values, so the round trip goes
        // through storage and not through the instance that saved them.
        LoginPreferences fresh = new LoginPreferences();
        assertEquals(USER, fresh.getLogin());
        assertEquals(PASSWORD, fresh.getPassword());
    }

    @Test
    public void withNoAccountTheInterceptorAnswersALocal401() throws Exception {
        BaseApplication.getLoginPreferences().setServerUrl(server.url());
        // No login happens in this test. success() fails the test because the call must not get
        // through, and failure() parks the error in the array for the checks below.
        final RetrofitError[] failure = new RetrofitError[1];
        ((CommonApiBuilder.CommonApi) resolve(100001)).getUserResponse(new Callback<LoginUserResponse>() {
            @Override
            public void success(LoginUserResponse user, Response response) {
                throw new AssertionError("reached the server");
            }

            @Override
            public void failure(RetrofitError error) {
                failure[0] = error;
            }
        });
        // Retrofit delivers the callback asynchronously, so waitFor polls until the failure has
        // been recorded.
        waitFor(() -> failure[0] != null);

        Response response = failure[0].getResponse();
        assertEquals(401, response.getStatus());
        // The reason prefix and the OAuth error body parsed from the response show that the 401
        // comes from the interceptor.
        assertTrue(response.getReason().startsWith("Interceptor:"));
        OAuthErrorResponse body = (OAuthErrorResponse) failure[0].getBodyAs(OAuthErrorResponse.class);
        assertEquals("elem_invalid_device_assertion", body.error);
    }
}
