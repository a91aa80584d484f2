/*
 * Answers any request whose URL contains "save_product.php" with a locally built 200 response
 * whose plain-text body is "0", so such saves never reach the network. Every other request
 * proceeds normally.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ReadOnlyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (request.url().toString().contains("save_product.php")) {
            // Response.Builder needs a request, protocol, code and message before build(), so the
            // original request is attached to the fake response.
            return new Response.Builder()
                    .addHeader("content-type", "text/plain")
                    .body(ResponseBody.create(MediaType.parse("text/plain"), "0"))
                    .code(200)
                    .message("Mock response")
                    .protocol(Protocol.HTTP_1_1)
                    .request(chain.request())
                    .build();
        } else {
            return chain.proceed(request);
        }

    }
}
