/*
 * Calls the server's authorization endpoints over HTTP. Each method builds a POST to the base
 * address plus a fixed path, sends it with ImHttpClient and maps the JSON reply to a model. obtain
 * sends a JSON body and returns the credential found under the reply's data member. cancel and
 * renewal send form fields keyed by the credential token and return the whole reply as a
 * GlobalRender. The base address, set at construction, is the only shared state, so the methods
 * can be called in any order. Any exception while sending or parsing is printed and becomes a null
 * result.
 */
package io.solnovan.uas.client;

import cn.sinlmao.commons.network.http.ImContentType;
import cn.sinlmao.commons.network.http.ImHttpClient;
import cn.sinlmao.commons.network.http.ImMethod;
import cn.sinlmao.commons.network.http.ImRequest;
import cn.sinlmao.commons.network.http.ImResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.solnovan.uas.client.bean.model.ObtainAuthorizationModel;
import io.solnovan.uas.client.bean.model.ObtainCredentialModel;
import io.solnovan.uas.client.bean.render.GlobalRender;

import java.util.HashMap;
import java.util.Map;

public class UASAuthorization {
    /**
     * Base address that every path is appended to. Each path already begins with a slash, so a
     * base ending in one gives a double slash in the URL.
     */
    private String server_address;

    public UASAuthorization(String serverAddress) {
        this.server_address = serverAddress;
    }

    public ObtainCredentialModel obtain(ObtainAuthorizationModel obtainAuthorizationModel){
        ImRequest imRequest = new ImRequest(server_address + "/authorization/obtain");
        imRequest.setMethod(ImMethod.POST);
        imRequest.setContentType(ImContentType.APPLICATION_JSON);
        // fastjson builds the body from the bean's getters, so its keys are productCode,
        // clientName, clientCredential and clientIdentifier.
        imRequest.setInputData((JSONObject) JSON.toJSON(obtainAuthorizationModel));
        try {
            ImResponse imResponse = ImHttpClient.send(imRequest);
            String result = imResponse.getStringContent();
            JSONObject jsonObject = JSON.parseObject(result);
            // A reply with no object under data yields null rather than an empty credential.
            if (jsonObject.getJSONObject("data") == null){
                return null;
            }
            return jsonObject.getObject("data",ObtainCredentialModel.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The whole reply body is mapped onto GlobalRender, not only its data member, and there is no
     * null check like the one in obtain.
     */
    public GlobalRender cancel(String credentialToken){
        Map<String, String> pars = new HashMap<>();
        pars.put("credentialToken",credentialToken);
        ImRequest imRequest = new ImRequest(server_address + "/authorization/cancel");
        imRequest.setMethod(ImMethod.POST);
        imRequest.setContentType(ImContentType.APPLICATION_X_WWW_FORM_URLENCODED);
        imRequest.setInputData(pars);
        try {
            ImResponse imResponse = ImHttpClient.send(imRequest);
            String result = imResponse.getStringContent();
            return JSON.parseObject(result,GlobalRender.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public GlobalRender renewal(String credentialToken, String clientIdentifier){
        Map<String, String> pars = new HashMap<>();
        pars.put("credentialToken",credentialToken);
        pars.put("clientIdentifier",clientIdentifier);
        ImRequest imRequest = new ImRequest(server_address + "/authorization/renewal");
        imRequest.setMethod(ImMethod.POST);
        imRequest.setContentType(ImContentType.APPLICATION_X_WWW_FORM_URLENCODED);
        imRequest.setInputData(pars);
        try {
            ImResponse imResponse = ImHttpClient.send(imRequest);
            String result = imResponse.getStringContent();
            return JSON.parseObject(result,GlobalRender.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
