package dranolix.com.singleexpense.Model.GetFeedbackResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the feedback service. Gson writes the four strings under the keys name,
 * message, experience and email.
 */
public class SetFeedbackResponse {
    @SerializedName("name")
    String str_Name;
    @SerializedName("message")
    String str_Message;
    @SerializedName("experience")
    String str_Experience;
    @SerializedName("email")
    String str_Email;

    public SetFeedbackResponse(String str_Name, String str_Message, String str_Experience, String str_Email)
    {
        this.str_Name = str_Name;
        this.str_Message = str_Message;
        this.str_Experience = str_Experience;
        this.str_Email = str_Email;
    }
}
