package com.dalvitor.app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The course server's requests, relative to Constant.PS_URL.
 */
public interface APi {

    /** Posts a PsListInfo as JSON; answers with a PSlistBean as JSON. */
    @POST("course/list")
    Call<ResponseBody> getPS_List(@Body RequestBody body);
}
