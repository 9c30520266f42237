/*
 * Declares a Retrofit GET call that takes its whole URL on each request and yields a list of
 * WebSiteModel.
 */
package com.school.portal.ng.interfaces;

import com.school.portal.ng.model.WebSiteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    Call<List<WebSiteModel>> getWebsites(@Url String url);
}
