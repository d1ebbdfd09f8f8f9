/*
 * Uploads one file as a multipart form post and returns the response body text, throwing when the
 * status is not 2xx.
 */
package com.melsarix.qsc.util;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.melsarix.qsc.http.interceptor.TokenInterceptor;

import java.io.File;
import java.io.IOException;

public class FileUploader {
    public static String upload(String url, File file) throws Exception {
        // A new client is built on each call, with TokenInterceptor added to its interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new TokenInterceptor());

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""), RequestBody.create(MediaType.parse("image/*"), file)).build();

        Request request = new Request.Builder()
                .url(Hosts.url(url))
                .header("Accept", "application/vnd.example_api.v3+json")
                .post(body)
                .build();
        // execute() is synchronous, so this blocks the calling thread and must run off the Android
        // main thread.
        Response response = builder.build().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        // The body is read as text only on success; on the failure path the response is closed
        // before throwing.
        return response.body().string();
    }
}
