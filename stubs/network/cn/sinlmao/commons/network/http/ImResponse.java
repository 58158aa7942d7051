// Stand-in for an HTTP library that the registry does not serve, written from its callers here.
package cn.sinlmao.commons.network.http;

public class ImResponse {
    private final String stringContent;

    ImResponse(String stringContent) {
        this.stringContent = stringContent;
    }

    public String getStringContent() {
        return stringContent;
    }
}
