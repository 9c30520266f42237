/*
 * Builds one Retrofit instance the first time it is asked for, using Config.BaseUrl and Gson
 * conversion, and hands back that same instance on every later call.
 */
package com.school.portal.ng.interfaces;

import com.school.portal.ng.util.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance on Config.BaseUrl that ApiInterface runs through.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        if (retrofit == null) {
            // BaseUrl is read only here, so changing Config.BaseUrl after the first call does not
            // affect the cached client.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
