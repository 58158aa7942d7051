/*
 * Runs one credential through its whole life against the server whose address is args[0]: obtain,
 * checkout, renewal, cancel, then checkout again, printing each answer as JSON. The token from
 * obtain is passed to every later call, and both client objects share that one address.
 */
package io.solnovan.uas.client;

import com.alibaba.fastjson.JSON;

import io.solnovan.uas.client.bean.model.ObtainAuthorizationModel;
import io.solnovan.uas.client.bean.model.ObtainCredentialModel;

/**
 * The library's start: obtains a credential, checks it, renews it, cancels it and checks it again.
 * Arguments: serverAddress productCode clientName clientCredential clientIdentifier
 */
public class Example {
    public static void main(String[] args) {
        UASAuthorization authorization = new UASAuthorization(args[0]);
        UASCheckout checkout = new UASCheckout(args[0]);
        ObtainAuthorizationModel model = new ObtainAuthorizationModel();
        model.setProductCode(args[1]);
        model.setClientName(args[2]);
        model.setClientCredential(args[3]);
        model.setClientIdentifier(args[4]);

        // Obtain gives null when no credential comes back, so the method stops here, before any
        // call that would need a token.
        ObtainCredentialModel credential = authorization.obtain(model);
        if (credential == null) {
            System.out.println("obtain: no credential");
            return;
        }
        String token = credential.getCredentialToken();
        System.out.println("obtain: " + JSON.toJSONString(credential));
        System.out.println("checkout: " + JSON.toJSONString(checkout.checkout(token)));
        // Passes args[4], the same clientIdentifier given at obtain, so the renewal comes from the
        // credential's own client.
        System.out.println("renewal: " + JSON.toJSONString(authorization.renewal(token, args[4])));
        System.out.println("cancel: " + JSON.toJSONString(authorization.cancel(token)));
        // Checks the token again after it has been cancelled, to show how the answer differs from
        // the first checkout.
        System.out.println("checkout: " + JSON.toJSONString(checkout.checkout(token)));
    }
}
