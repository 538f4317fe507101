package com.draretro.data.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points every server the app talks to at one other server when the system property
 * "draretro.server" holds its base URL (e.g. http://127.0.0.1:8080/): the scheme, host and port are
 * replaced, the path and query are kept, so https://api.service.example/api/v5/users/login goes to
 * http://127.0.0.1:8080/api/v5/users/login. While the property is unset, nothing changes.
 */
public final class ServerRedirect implements Interceptor {

    public static final String PROPERTY = "draretro.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = redirect(request.url());
        if (url == request.url()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /**
     * The URL on the redirect server, or the same URL when no server is set.
     */
    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl server = server();
        if (server == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }

    /**
     * For URLs opened without OkHttp (URL.openStream): the same rewrite on a string. A string that
     * is no http(s) URL is returned unchanged.
     */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl redirected = redirect(parsed);
        return redirected == parsed ? url : redirected.toString();
    }

    private static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }
}
