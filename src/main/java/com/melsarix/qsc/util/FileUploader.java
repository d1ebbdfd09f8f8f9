package com.melsarix.qsc.util;

import c.ae;
import c.af;
import c.ag;
import c.al;
import c.an;
import c.ar;
import c.z;

import com.melsarix.qsc.http.interceptor.TokenInterceptor;

import java.io.File;
import java.io.IOException;

public class FileUploader {
    /**
     * Each call builds its own client with a TokenInterceptor. The file is sent as one image part
     * named file.
     */
    public static String upload(String url, File file) throws Exception {
        ag.a_2 builder = new ag.a_2();
        builder.a(new TokenInterceptor());

        af body = new af.a_2()
                .a(af.e)
                .a(z.a("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""), an.create(ae.a("image/*"), file)).a();

        al request = new al.a_2()
                .url(url)
                .header("Accept", "application/vnd.example_api.v3+json")
                .post(body)
                .build();
        ar response = builder.a().a(request).execute();
        // Any response that fails this check throws, with the response in the message.
        if (!response.c())
            throw new IOException("Unexpected code " + response);

        return response.g().string();
    }
}
