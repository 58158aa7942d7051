/*
 * Deprecated client that sends the same request as UASCheckout.checkout. The token goes as a form
 * field to the base address plus /verification/checkout, and the reply's data member is mapped to
 * a CheckoutCredentialModel. The base address, set at construction, is the only state. A reply
 * with no data object, or any exception while sending or parsing, returns null; in the exception
 * case the stack trace is printed first.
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

@Deprecated
public class UASVerification {
    /**
     * Joined directly to the path, so it should not end with a slash.
     */
    private String server_address;

    public UASVerification(String server_address) {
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
