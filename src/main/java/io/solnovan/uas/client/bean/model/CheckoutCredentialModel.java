/*
 * Holds the data part of a checkout reply, filled by fastjson through its setters: a validity
 * flag, the credential itself and its owner.
 */
package io.solnovan.uas.client.bean.model;

public class CheckoutCredentialModel {
    private boolean valid;
    private ObtainCredentialModel credential;
    /**
     * Because this is typed as Object, fastjson fills it with its generic form, such as a
     * JSONObject for a nested object.
     */
    private Object credentialOwner;

    public boolean isValid() {
        return valid;
    }
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public ObtainCredentialModel getCredential() {
        return credential;
    }

    public void setCredential(ObtainCredentialModel credential) {
        this.credential = credential;
    }

    public Object getCredentialOwner() {
        return credentialOwner;
    }

    public void setCredentialOwner(Object credentialOwner) {
        this.credentialOwner = credentialOwner;
    }
}
