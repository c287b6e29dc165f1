package dranolix.com.singleexpense.Model.GetFeedbackResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the feedback service, read by Gson from the keys isSuccess and message.
 */
public class GetFeedbackResponse {
    @SerializedName("isSuccess")
    Boolean isSuccess;
    @SerializedName("message")
    String str_Message;
}
