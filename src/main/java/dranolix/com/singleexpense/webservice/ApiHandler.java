/*
 * Hands out one shared WebServices instance that Retrofit builds against the constant base URL, so
 * every caller reaches the endpoints through getApiService.
 */
package dranolix.com.singleexpense.webservice;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dranolix.com.singleexpense.Contstant.Constant;

public class ApiHandler {
    private final static long HTTP_TIMEOUT = TimeUnit.SECONDS.toMillis(60);
    private static WebServices apiService;

    /**
     * Lazily builds the Retrofit service and reuses it afterwards.
     */
    public static WebServices getApiService() {
        if (apiService == null) {
            // Gson maps JSON bodies to and from the model classes, and the RxJava2 adapter lets an
            // endpoint return Observable; endpoints returning Call use Retrofit's built-in
            // adapter.
            apiService = new Retrofit.Builder()
                    .baseUrl(Constant.str_BaseUrl)

                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(WebServices.class);
        }
        return apiService;
    }
}
