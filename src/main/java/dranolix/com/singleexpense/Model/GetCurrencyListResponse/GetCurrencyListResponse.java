package dranolix.com.singleexpense.Model.GetCurrencyListResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the country list service, read by Gson from the keys isSuccess and response.
 */
public class GetCurrencyListResponse {
    @SerializedName("isSuccess")
    Boolean isSuccess;
    @SerializedName("response")
    ArrayList<GetCurrencyListDetail> response;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public ArrayList<GetCurrencyListDetail> getResponse() {
        return response;
    }
}
