/*
 * Request body for obtaining an authorization. UASAuthorization.obtain turns it into JSON with
 * fastjson, which takes the keys from these getter names, so renaming a property changes the field
 * the server receives.
 */
package io.solnovan.uas.client.bean.model;

public class ObtainAuthorizationModel {
    private String productCode;
    private String clientName;
    private String clientCredential;
    /**
     * renewal also sends this value, but as a separate form argument rather than through this
     * model.
     */
    private String clientIdentifier;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientCredential() {
        return clientCredential;
    }

    public void setClientCredential(String clientCredential) {
        this.clientCredential = clientCredential;
    }

    public String getClientIdentifier() {
        return clientIdentifier;
    }

    public void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }
}
