/*
 * Posts a form with a single ID field to a URL given per call, overriding the base URL, and
 * returns the raw body as a String.
 */
package mobi.ixtevan.lbcinews.api.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Fetches a live stream link; the full request URL is passed with each call.
 */
public interface LiveStreamService {

  @FormUrlEncoded @POST Call<String> getLiveStreamLink(@Url String url, @Field("ID") String id);
}
