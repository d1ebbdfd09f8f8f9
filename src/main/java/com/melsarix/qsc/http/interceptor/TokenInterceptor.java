package com.melsarix.qsc.http.interceptor;

import com.melsarix.qsc.token.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored access token as "Authorization: Bearer &lt;token&gt;". When the reply is 401
 * and TokenManager can refresh the token, the request is sent once more with the new token.
 * Without a stored token the request goes out unchanged.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = TokenManager.getInstance().getAccessToken();
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(withToken(request, token));
        if (response.code() == 401) {
            String newToken = TokenManager.getInstance().refreshToken(token);
            if (newToken != null && !newToken.isEmpty()) {
                response.close();
                return chain.proceed(withToken(request, newToken));
            }
        }
        return response;
    }

    private static Request withToken(Request request, String token) {
        return request.newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
    }
}
