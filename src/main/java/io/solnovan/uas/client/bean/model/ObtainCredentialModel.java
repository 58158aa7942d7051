package io.solnovan.uas.client.bean.model;

/**
 * Filled from the "data" object of an obtain response, and from the "credential" object inside
 * CheckoutCredentialModel. expireTime is in epoch milliseconds; renewal moves it.
 */
public class ObtainCredentialModel {
    private String credentialToken;
    private long expireTime;

    public String getCredentialToken() {
        return credentialToken;
    }

    public void setCredentialToken(String credentialToken) {
        this.credentialToken = credentialToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
