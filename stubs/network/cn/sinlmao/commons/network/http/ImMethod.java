// Stand-in for an HTTP library that the registry does not serve, written from its callers here.
package cn.sinlmao.commons.network.http;

public enum ImMethod {
    POST
}
