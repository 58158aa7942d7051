/*
 * Tests the client classes end to end against an in-memory UASServer started once on a free port,
 * so every test shares one server and its stored credentials. Each test obtains its own fresh
 * token through the obtain helper, then drives checkout, renewal or cancel on it and checks the
 * codes or values the server returns. The last test points every call at a port where nothing
 * listens and expects null each time.
 */
package io.solnovan.uas.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import io.solnovan.uas.client.bean.model.CheckoutCredentialModel;
import io.solnovan.uas.client.bean.model.ObtainAuthorizationModel;
import io.solnovan.uas.client.bean.model.ObtainCredentialModel;

import org.junit.BeforeClass;
import org.junit.Test;

import uas.server.UASServer;

public class UASClientTest {
    /**
     * Set once before any test runs and read by all of them. Because each test obtains its own
     * token, the tests do not depend on their order.
     */
    private static String address;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the returned server's address reports the
        // port it actually bound.
        address = "http://localhost:" + UASServer.start(0).getAddress().getPort();
    }

    /**
     * Fills the product, name and secret with fixed values, so only clientIdentifier differs
     * between callers and decides which client owns the credential.
     */
    private static ObtainCredentialModel obtain(String address, String clientIdentifier) {
        ObtainAuthorizationModel model = new ObtainAuthorizationModel();
        model.setProductCode("product");
        model.setClientName("client");
        model.setClientCredential("secret");
        model.setClientIdentifier(clientIdentifier);
        return new UASAuthorization(address).obtain(model);
    }

    @Test
    public void obtainGivesATokenThatExpiresLater() {
        ObtainCredentialModel credential = obtain(address, "device-1");
        // 36 is the length of a hyphenated UUID string, which is how the server makes its tokens.
        assertEquals(36, credential.getCredentialToken().length());
        assertTrue(credential.getExpireTime() > System.currentTimeMillis());
    }

    @Test
    public void checkoutReturnsTheCredentialAndItsOwner() {
        ObtainCredentialModel credential = obtain(address, "device-1");
        CheckoutCredentialModel checked = new UASCheckout(address).checkout(credential.getCredentialToken());
        assertTrue(checked.isValid());
        assertEquals(credential.getExpireTime(), checked.getCredential().getExpireTime());
        // The owner is the obtain request stored without its clientCredential, so it still holds
        // the clientIdentifier given at obtain.
        assertEquals("device-1", ((JSONObject) checked.getCredentialOwner()).getString("clientIdentifier"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void deprecatedVerificationChecksOutTheSame() {
        String token = obtain(address, "device-1").getCredentialToken();
        CheckoutCredentialModel checked = new UASVerification(address).checkout(token);
        assertTrue(checked.isValid());
        assertEquals(token, checked.getCredential().getCredentialToken());
    }

    @Test
    public void renewalMovesTheExpiryOnlyForItsOwnClient() {
        ObtainCredentialModel credential = obtain(address, "device-1");
        String token = credential.getCredentialToken();
        UASAuthorization authorization = new UASAuthorization(address);
        UASCheckout checkout = new UASCheckout(address);
        // A different clientIdentifier is refused with 403, and the next line checks that the
        // expiry has not moved. The owner's own renewal then gets 200 and a later expiry.
        assertEquals(403, authorization.renewal(token, "device-2").getCode());
        assertEquals(credential.getExpireTime(), checkout.checkout(token).getCredential().getExpireTime());
        assertEquals(200, authorization.renewal(token, "device-1").getCode());
        assertTrue(checkout.checkout(token).getCredential().getExpireTime() > credential.getExpireTime());
    }

    @Test
    public void cancelForgetsTheTokenOnce() {
        String token = obtain(address, "device-1").getCredentialToken();
        UASAuthorization authorization = new UASAuthorization(address);
        assertEquals(200, authorization.cancel(token).getCode());
        assertFalse(new UASCheckout(address).checkout(token).isValid());
        // The first cancel removed the token, so a second cancel finds nothing and gets 404.
        assertEquals(404, authorization.cancel(token).getCode());
    }

    @Test
    public void obtainWithAnEmptyFieldGivesNull() {
        // An empty clientIdentifier makes the server answer 400 with no data, and obtain is
        // expected to turn that into null.
        assertNull(obtain(address, ""));
    }

    @Test
    public void everyCallGivesNullWhereNothingListens() {
        // Assumes nothing listens on port 1 of localhost, so each connection is refused. Every
        // client method is expected to return null rather than throw.
        String nowhere = "http://localhost:1";
        assertNull(obtain(nowhere, "device-1"));
        assertNull(new UASCheckout(nowhere).checkout("token"));
        assertNull(new UASAuthorization(nowhere).cancel("token"));
        assertNull(new UASAuthorization(nowhere).renewal("token", "device-1"));
    }
}
