/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed versioned JSON Accept value
 * before passing it down the chain.
 */
package com.melsarix.qsc.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AcceptHeaderInterceptor implements Interceptor {

    // Adds the versioned API Accept header to every request
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header replaces any earlier Accept value rather than adding one.
        builder.header("Accept", "application/vnd.crowdfund_api.v5+json");
        return chain.proceed(builder.build());
    }
}
