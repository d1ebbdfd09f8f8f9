package com.melsarix.qsc.http;

import c.ad;
import c.al;
import c.ar;

import java.io.IOException;

/**
 * Runs on every request of every client ServiceFactory builds, whether or not a token is added.
 */
public class AcceptHeaderInterceptor implements ad {

    // Adds the versioned API Accept header to every request
    @Override
    public ar a(ad.a_2 chain) throws IOException {
        al request = chain.a();
        al.a_2 builder = request.e();
        builder.header("Accept", "application/vnd.crowdfund_api.v5+json");
        return chain.a(builder.build());
    }
}
