/*
 * Dagger module that builds the app's networking stack: a disk cache, a logging interceptor, a
 * header interceptor fed by stored preferences, two OkHttp clients and two Retrofit instances.
 * Every provider is application-scoped, so each object is built once per component and then
 * shared. The P3DS path runs from cache and interceptors into the P3DS client, then into the P3DS
 * Retrofit with its stored or default base URL. The voucher path uses its own client, which adds
 * no headers. Both Retrofits share one Gson converter and one RxJava call adapter.
 */
package com.p3.bewoplaner.data.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.di.P3DSEndpoint;
import com.p3.bewoplaner.di.VoucherEndpoint;
import com.p3.bewoplaner.di.scopes.ApplicationScope;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

@Module public class ApiModule
{

	/**
	 * The HTTP cache lives in "HttpCache" under the app cache directory and is capped at 10 MiB.
	 */
	@Provides @ApplicationScope Cache provideCache(BewoplanerApplication application)
	{
		File cacheDirectory = new File(application.getCacheDir().getAbsolutePath(), "HttpCache");
		return new Cache(cacheDirectory, 10 * 1024 * 1024);
	}

	@Provides @ApplicationScope HttpLoggingInterceptor provideLoggingInterceptor()
	{
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		// Level NONE makes this interceptor log nothing, although it stays in both client chains.
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

		return httpLoggingInterceptor;
	}

	@Provides @ApplicationScope Interceptor provideHeaderInterceptor(@Named(AppPrefsConstants.LOGIN_TOKEN)
				StringPreference token, @Named(AppPrefsConstants.ACCOUNT_NO)
				StringPreference customerId)
	{
		// Adds the token and customer id headers to each request when they are stored
		return chain -> {
            // Computed before the builder is touched; it is true if at least one of the two values
            // is stored.
            boolean isHeaderSet = token.isSet() || customerId.isSet();
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            if (token.isSet())
            {
                requestBuilder.addHeader("Token", token.get());
            }
            if (customerId.isSet())
            {
                requestBuilder.addHeader("CustomerID", customerId.get());
            }
            // With neither value stored, the request goes out as an unchanged copy of the
            // original, carrying neither header.
            return isHeaderSet ?
                    chain.proceed(requestBuilder.build()) :
                    chain.proceed(original.newBuilder().build());
        };
	}

	@Provides @ApplicationScope @P3DSEndpoint OkHttpClient provideP3DSOkHttpClient(Cache cache, HttpLoggingInterceptor
				loggingInterceptor,
				Interceptor headerInterceptor)
	{
		// Application interceptors run in the order they are added, so the logging interceptor
		// sees each request before the Token and CustomerID headers are added.
		return new OkHttpClient.Builder().cache(cache)
					.connectTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.addInterceptor(loggingInterceptor)
                    .addInterceptor(headerInterceptor)
					.build();
	}

	@Provides @ApplicationScope @VoucherEndpoint OkHttpClient provideVoucherkHttpClient(Cache cache,
				HttpLoggingInterceptor
				loggingInterceptor)
	{
		// This client has no header interceptor and sets no timeouts, so OkHttp's defaults apply;
		// it writes to the same 10 MiB cache as the P3DS client.
		return new OkHttpClient.Builder().cache(cache)
				.addInterceptor(loggingInterceptor)
				.build();
	}

	@Provides @ApplicationScope CallAdapter.Factory provideCallAdapterFactory()
	{
		// Calls made through either Retrofit subscribe on the RxJava IO scheduler unless the
		// caller changes that.
		return RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
	}

	@Provides @ApplicationScope Gson provideGson()
	{
		// Gson parses and writes dates only in this pattern, for example "2020-01-31 14:05:00"; a
		// date in another form fails to parse.
		return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	@Provides @ApplicationScope Converter.Factory provideConverterFactory(Gson gson)
	{
		return GsonConverterFactory.create(gson);
	}

	@Provides @ApplicationScope @P3DSEndpoint Retrofit provideP3DSRetrofit(@P3DSEndpoint OkHttpClient okHttpClient,
	@Named(AppPrefsConstants.API_ENDPOINT)
				StringPreference
            endpoint,
            Converter.Factory converterFactory,
            CallAdapter.Factory
            adapterFactory)
	{
		// The stored endpoint is read once, when this instance is created, so a later change to
		// the preference does not affect the built Retrofit. If nothing is stored, the default
		// host is used. Retrofit rejects a base URL whose path does not end in "/".
		return new Retrofit.Builder()
                .baseUrl(endpoint.get() == null ? "https://www.api-host.example/planner" +
                                "/public/" : endpoint.get())
				.addCallAdapterFactory(adapterFactory)
				.addConverterFactory(converterFactory)
				.client(okHttpClient)
				.build();
	}

	@Provides @ApplicationScope @VoucherEndpoint Retrofit provideVoucherRetrofit(@VoucherEndpoint OkHttpClient okHttpClient,
				Converter.Factory converterFactory,
				CallAdapter.Factory adapterFactory)
	{
		return new Retrofit.Builder()
				.baseUrl(System.getProperty("voucher_endpoint", "https://vouchers.service-host.example/"))
				.addCallAdapterFactory(adapterFactory)
				.addConverterFactory(converterFactory)
				.client(okHttpClient)
				.build();
	}
}
