/*
 * Declares the two HTTP endpoints that Retrofit implements at runtime: a feedback POST returned as
 * a Call that the caller executes or enqueues, and a country list GET returned as an Observable.
 */
package dranolix.com.singleexpense.webservice;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import dranolix.com.singleexpense.Model.GetCurrencyListResponse.GetCurrencyListResponse;
import dranolix.com.singleexpense.Model.GetFeedbackResponse.GetFeedbackResponse;
import dranolix.com.singleexpense.Model.GetFeedbackResponse.SetFeedbackResponse;

public interface WebServices {
    /**
     * Each caller passes the Content-Type header value, and the converter serializes the body
     * object.
     */
    @POST("feedback/add")
    Call<GetFeedbackResponse> AddUserFeedback(@Header("Content-Type") String content_type,
                                              @Body SetFeedbackResponse setFeedbackResponse);


    @GET("country/countrylist")
    Observable<GetCurrencyListResponse> getCurrencyListNew();
}
