/*
 * Turns network failures into ServerException messages for Rx streams: for 403 and 422 responses
 * the JSON body's error field is read out, and other failures get a fixed default message.
 */
package com.melsarix.qsc.util;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.JsonBase;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

public class ErrorUtils {

    public static String parseResponseError(ResponseBody body) {
        if (body == null) {
            return null;
        }

        try {
            // string() reads the body in full and consumes it, so this can run only once per
            // response.
            String errorString = body.string();
            Gson gson = new Gson();
            JsonBase object = gson.fromJson(errorString, JsonBase.class);
            if (object != null) {
                return object.error;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String parseHttpError(HttpException exception) {
        int code = exception.response().code();
        // Only these two codes are read for a server message.
        if (code == 403 || code == 422) {
            return parseResponseError(exception.response().errorBody());
        } else {
            return null;
        }
    }

    public static <T> Observable<T> errorObservable(Throwable e) {
        return errorObservable(e, "网络错误,请稍后重试");
    }

    public static <T> Observable<T> errorObservable(Throwable e, String defaultError) {
        // A ServerException passes through unchanged; an HTTP error whose body yields no message,
        // or any other throwable, becomes a ServerException with defaultError.
        if (e instanceof HttpException) {
            String httpError = parseHttpError((HttpException)e);
            if (!TextUtils.isEmpty(httpError)) {
                return Observable.error(new ServerException(httpError));
            }
        } else if (e instanceof ServerException) {
            return Observable.error(e);
        }
        return Observable.error(new ServerException(defaultError));
    }
}
