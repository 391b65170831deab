/*
 * Checks how NextRequest reacts when the local ad server answers with something other than an
 * order. Before each test, a fresh process state and a new server are set up, and the server's
 * base URL is saved in the settings. expect makes the server return a forced status and body,
 * sends one request, and checks which exception class escapes, if any. The errors list collects
 * whatever the listeners record across all the expect calls in a test, and the final assertion
 * checks those entries and their order.
 */
package ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.error.network.ClientErrorException;
import ads.error.network.EmptyResponseException;
import ads.error.network.InvalidResponseException;
import ads.error.network.ServerErrorException;
import ads.error.report.AccessDeniedError;
import ads.error.report.ServerReportedError;
import adserver.AdServer;
import app.ads.advertisinginfo.AdvertisingInfoManager;
import app.ads.sdk.model.AdvertisingInfo;
import app.ads.sdk.startup.AppContextHolder;
import app.adsetup.AdsInitTest;

@RunWith(RobolectricTestRunner.class)
public class NextRequestTest {

    private AdServer server;
    /**
     * A success would add the order object itself to this list, so the final equality check also
     * proves that no request succeeded.
     */
    private final List<Object> errors = new ArrayList<>();

    @Before
    public void start() throws Exception {
        AdsInitTest.newProcess();
        server = new AdServer();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the base URL is in place before any request reads it.
        AppContextHolder.context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("AD_SERVER_BASE", server.base()).commit();
        AdvertisingInfoManager.getInstance().setAdvertisingInfo(AppContextHolder.context, new AdvertisingInfo(null, false));
    }

    @After
    public void stop() {
        server.stop();
    }

    private NextRequest request(boolean withErrorListener) {
        NextRequest request = new NextRequest();
        request.extraValues = Collections.emptyMap();
        request.successListener = order -> errors.add(order);
        if (withErrorListener) {
            request.errorListener = new NextRequest.ErrorListener() {
                public void onServerError(NextRequest r) { errors.add("server error"); }
                // A failure without a server answer records nothing, so it cannot appear in the
                // final list.
                public void onRequestFailed() { }
                public void onError(ServerReportedError error) { errors.add(error.code); }
                public void onError(AccessDeniedError error) { errors.add("denied"); }
            };
        }
        return request;
    }

    private void expect(int status, String body, Class<? extends Exception> type, boolean withErrorListener) throws Exception {
        server.forcedStatus = status;
        server.forcedBody = body;
        try {
            request(withErrorListener).send();
            // This line is reached only when send returns normally, and then no exception may be
            // expected; its AssertionError is an Error, so the catch below does not swallow it.
            assertEquals(null, type);
        } catch (Exception e) {
            // The exception's class must match exactly, so a subclass of the expected class fails.
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void answersOtherThanAnOrderBecomeTheNamedErrors() throws Exception {
        // A 500 answer throws whether or not there is an error listener; only the call with a
        // listener adds "server error".
        expect(500, "", ServerErrorException.class, false);
        expect(500, "", ServerErrorException.class, true);
        expect(404, "not found", ClientErrorException.class, true);
        expect(200, "", EmptyResponseException.class, true);
        // A 200 answer whose JSON body is not accepted as an order throws, and the listener
        // records nothing.
        expect(200, "{\"c\":{\"version\":\"new\"},\"f\":\"BANNER\",\"o\":[]}", InvalidResponseException.class, true);
        // A 400 answer that carries an error code in "c" throws nothing and passes that code to
        // the listener.
        expect(400, "{\"c\":\"unknown_format\",\"d\":\"x\"}", null, true);
        expect(403, "Forbidden", null, true);
        // The list holds three entries in this order, one each from the 500 answer with a
        // listener, the 400 answer and the 403 answer.
        assertEquals(List.of("server error", "unknown_format", "denied"), errors);
    }
}
