// Stand-in for an HTTP library that the registry does not serve, written from its callers here.
package cn.sinlmao.commons.network.http;

public enum ImContentType {
    APPLICATION_JSON("application/json"),
    APPLICATION_X_WWW_FORM_URLENCODED("application/x-www-form-urlencoded");

    final String mimeType;

    ImContentType(String mimeType) {
        this.mimeType = mimeType;
    }
}
