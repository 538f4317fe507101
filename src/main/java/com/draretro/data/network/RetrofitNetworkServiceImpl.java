/*
 * Builds and caches two Retrofit services, one per host, each on its own OkHttp client. Both
 * clients cap parallel requests at three, add app version and variant headers to every request,
 * and deliver callbacks on the Android main thread. Replies pass first through a converter that
 * turns empty bodies of Response-typed calls into null, then through a shared Gson instance.
 */
package com.draretro.data.network;

import android.os.Handler;
import android.os.Looper;
import json.GsonProvider;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitNetworkServiceImpl {

    /**
     * Filled lazily by the getters and kept for the life of the process. The client fields hold
     * the OkHttp clients behind the services.
     */
    private static RetrofitNetworkService instance;
    private static RetrofitNetworkMySvService instanceMySv;
    private static OkHttpClient client, clientMySv;

    /**
     * Set on each client's Dispatcher; further requests wait in its queue until one of the three
     * running requests finishes.
     */
    private static final int NUMBER_OF_PARALLEL_REQUESTS = 3;

    private RetrofitNetworkServiceImpl() {

    }

    private static HttpLoggingInterceptor buildLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(getDebugLevel());
    }

    /**
     * Fixed at NONE, so the logging interceptor passes requests through without writing anything.
     */
    private static HttpLoggingInterceptor.Level getDebugLevel() {
            return HttpLoggingInterceptor.Level.NONE;
    }

    private static Interceptor buildHeaderInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder()
            .addHeader("AppVersion", "6.36.0")
            .build());
    }

    private static Interceptor buildFlavorLocaleInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder()
            .addHeader("appVariant", "ROTW")
            .build());
    }

    /**
     * Calls typed Call<Response<Void>> answer with no content to read: an empty success body is
     * null for them, where Gson would fail on it and turn the success into a failure.
     */
    private static final Converter.Factory EMPTY_BODY_AS_NULL = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null hands the type on to the next factory, so only bodies of
            // Call<Response<...>> take this path and everything else goes straight to Gson.
            if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != Response.class) {
                return null;
            }
            Converter<ResponseBody, Object> gson = retrofit.nextResponseBodyConverter(this, type, annotations);
            // Only a declared length of 0 counts as empty; a body of unknown length (-1) still
            // goes to Gson.
            return body -> body.contentLength() == 0 ? null : gson.convert(body);
        }
    };

    // Callbacks on the main thread, as Retrofit gives them on Android (a desktop JVM host has no such default)
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    @Deprecated
    public static RetrofitNetworkService getInstance() {
        if (null == instance) {
            // Built on the first call, after which the same instance is returned. Interceptors run
            // in the order added, so the appVariant and AppVersion headers are already on the
            // request when ServerRedirect receives it.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(NUMBER_OF_PARALLEL_REQUESTS);
            client = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .addInterceptor(buildFlavorLocaleInterceptor())
                    .addInterceptor(buildLoggingInterceptor())
                    .addInterceptor(buildHeaderInterceptor())
                    .addInterceptor(new ServerRedirect())
                    .build();
            // The base URL ends with a slash so that relative paths append, and v4/features
            // resolves to .../api/v4/features. EMPTY_BODY_AS_NULL is added before Gson because the
            // Gson factory accepts any type and would otherwise claim the Response types first.
            instance = new Retrofit.Builder()
                    .baseUrl("https://api.service.example".concat("/api/"))
                    .client(client)
                    .callbackExecutor(MAIN_THREAD::post)
                    .addConverterFactory(EMPTY_BODY_AS_NULL)
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance().getGson()))
                    .build()
                    .create(RetrofitNetworkService.class);
        }
        return instance;
    }


    public static RetrofitNetworkMySvService getInstanceMySv() {
        if (null == instanceMySv) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(NUMBER_OF_PARALLEL_REQUESTS);
            // Same setup as the main client, with TimeoutInterceptor placed first and the base at
            // the host root, so customer/{userId}/insurance with a userId of 7 resolves to
            // /customer/7/insurance.
            clientMySv = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .addInterceptor(new TimeoutInterceptor())
                    .addInterceptor(buildFlavorLocaleInterceptor())
                    .addInterceptor(buildLoggingInterceptor())
                    .addInterceptor(buildHeaderInterceptor())
                    .addInterceptor(new ServerRedirect())
                    .build();
            instanceMySv = new Retrofit.Builder()
                    .baseUrl("https://my.service.example".concat("/"))
                    .client(clientMySv)
                    .callbackExecutor(MAIN_THREAD::post)
                    .addConverterFactory(EMPTY_BODY_AS_NULL)
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance().getGson()))
                    .build()
                    .create(RetrofitNetworkMySvService.class);
        }
        return instanceMySv;
    }

}
