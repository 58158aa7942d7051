/*
 * Checks a credential token against the server. The token is posted as a form field to the base
 * address plus /verification/checkout, and the reply's data member is mapped to a
 * CheckoutCredentialModel. The base address is the only state and is fixed at construction. A
 * reply without a data object and any exception while sending or parsing both yield null, so
 * callers can't tell these cases apart.
 */
package io.solnovan.uas.client;

import cn.sinlmao.commons.network.http.ImContentType;
import cn.sinlmao.commons.network.http.ImHttpClient;
import cn.sinlmao.commons.network.http.ImMethod;
import cn.sinlmao.commons.network.http.ImRequest;
import cn.sinlmao.commons.network.http.ImResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.solnovan.uas.client.bean.model.CheckoutCredentialModel;

import java.util.HashMap;
import java.util.Map;

public class UASCheckout {
    /**
     * Prefix for the endpoint path, joined to it without a separator.
     */
    private String server_address;

    public UASCheckout(String server_address) {
        this.server_address = server_address;
    }

    public CheckoutCredentialModel checkout(String credentialToken){
        Map<String, String> pars = new HashMap<>();
        pars.put("credentialToken",credentialToken);
        ImRequest request = new ImRequest(server_address + "/verification/checkout");
        request.setMethod(ImMethod.POST);
        request.setContentType(ImContentType.APPLICATION_X_WWW_FORM_URLENCODED);
        request.setInputData(pars);
        try {
            ImResponse imResponse = ImHttpClient.send(request);
            String result = imResponse.getStringContent();
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getJSONObject("data") == null){
                return null;
            }
            return jsonObject.getObject("data",CheckoutCredentialModel.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
