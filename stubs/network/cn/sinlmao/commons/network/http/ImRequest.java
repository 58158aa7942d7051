// Stand-in for an HTTP library that the registry does not serve, written from its callers here.
package cn.sinlmao.commons.network.http;

import java.util.Map;

public class ImRequest {
    final String url;
    ImMethod method;
    ImContentType contentType;
    Map<String, ?> inputData;

    public ImRequest(String url) {
        this.url = url;
    }

    public void setMethod(ImMethod method) {
        this.method = method;
    }

    public void setContentType(ImContentType contentType) {
        this.contentType = contentType;
    }

    /** Sent as JSON text or as URL-encoded form fields, after the content type. */
    public void setInputData(Map<String, ?> inputData) {
        this.inputData = inputData;
    }
}
