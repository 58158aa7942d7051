// Stand-in for an HTTP library that the registry does not serve, written from its callers here.
package cn.sinlmao.commons.network.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

/**
 * Writes the request body as JSON text or as UTF-8 form fields joined by "&", chosen by content
 * type, then returns the whole response body as one string.
 */
public class ImHttpClient {

    /** Performs the request; a refused connection or an HTTP error status throws IOException. */
    public static ImResponse send(ImRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method.name());
        connection.setRequestProperty("Content-Type", request.contentType.mimeType + "; charset=UTF-8");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(encode(request).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new ImResponse(body.hasNext() ? body.next() : "");
        }
    }

    private static String encode(ImRequest request) throws IOException {
        if (request.contentType == ImContentType.APPLICATION_JSON) {
            return JSON.toJSONString(request.inputData);
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, ?> field : request.inputData.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        return form.toString();
    }
}
