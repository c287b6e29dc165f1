/*
 * Collects a name, an email, a free-text message and a five-level smile rating, checks the fields,
 * then posts them as JSON to the feedback endpoint through Retrofit. onCreateView inflates the
 * layout, findById binds the views and reconfigures the host activity's shared header, bar and
 * floating button, and setAction wires the rating listener and the submit button. The rating
 * listener keeps str_Experince current, so the label sent is whatever was selected last,
 * defaulting to "Great". A submit click reads the fields and stops with a toast at the first
 * failed check; otherwise submitExperience checks connectivity, shows a progress dialog, sends the
 * request and clears the form on success.
 */
package dranolix.com.singleexpense.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hsalf.smilerating.SmileRating;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dranolix.com.singleexpense.Model.GetFeedbackResponse.GetFeedbackResponse;
import dranolix.com.singleexpense.Model.GetFeedbackResponse.SetFeedbackResponse;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.webservice.ApiHandler;

import timber.log.Timber;

public class FragmentFeedback extends Fragment {

    SmileRating smileRating;
    EditText edt_Name, edt_Feedback, edt_Email;
    RelativeLayout rl_TotalBalance, rl_ContentView, rl_HeaderOption, rl_MainHeader;
    LinearLayout rl_Search, llBar;
    TextView txt_OptionHeader, txt_MainHeader;
    Button btn_Submit;
    /**
     * str_Experince holds the rating label sent with the request; the other three strings are
     * reread from the text fields on every submit click.
     */
    String str_Message, str_Name, str_Experince, str_EmailAddress;
    String TAG = "Smilely";

    FloatingActionButton fab;

    public FragmentFeedback() {
        // The default matches setSelectedSmile(4) in findById, so a user who never touches the
        // rating still sends "Great".
        str_Experince = "Great";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // findById must run before setAction, because setAction registers listeners on smileRating
        // and btn_Submit, which stay null until findById assigns them.
        findById(view);
        setAction();
        return view;
    }

    private void setAction() {
        smileRating.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // Selected smile index: -1 none, 0 terrible ... 4 great
                switch (smileRating.getSelectedSmile()) {
                    case 0:
                        Timber.tag(TAG).i("Terrible");
                        str_Experince = "Terrible";
                        break;
                    case 1:
                        Timber.tag(TAG).i("Bad");
                        str_Experince = "Bad";
                        break;
                    case 2:
                        Timber.tag(TAG).i("Okay");
                        str_Experince = "Okay";
                        break;
                    case 3:
                        Timber.tag(TAG).i("Good");
                        str_Experince = "Good";
                        break;
                    case 4:
                        Timber.tag(TAG).i("Great");
                        str_Experince = "Great";
                        break;
                    // -1 maps to "None"; any other index leaves str_Experince unchanged, since the
                    // switch has no default branch.
                    case -1:
                        Timber.tag(TAG).i("None");
                        str_Experince = "None";
                        break;
                }
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_Name = edt_Name.getText().toString();
                str_Message = edt_Feedback.getText().toString();
                str_EmailAddress = edt_Email.getText().toString();
                // The checks run in order: name present, email present, email format. Only the
                // first failing check's toast appears, so an empty name with a bad email reports
                // just the name. Whitespace-only input passes isEmpty.
                if (str_Name.isEmpty()) {
                    Uttils.showToast(getActivity(), "Please Enter Your Name");
                } else if (str_EmailAddress.isEmpty()) {
                    Uttils.showToast(getActivity(), "Please Enter Your Email Address");
                } else if (!Uttils.isValidEmail(str_EmailAddress)) {
                    Uttils.showToast(getActivity(), "Please Enter Your Valid Email Address");
                } else {
                    submitExperience();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void submitExperience() {
        if (Uttils.getInternetConnection(getActivity())) {
            // The rating label is the last value the listener stored, not a fresh read of the
            // widget.
            SetFeedbackResponse setFeedbackResponse = new SetFeedbackResponse(str_Name, str_Message, str_Experince, str_EmailAddress);
            Call<GetFeedbackResponse> call = ApiHandler.getApiService().AddUserFeedback("application/json", setFeedbackResponse);
            // The dialog is shown before enqueue and dismissed first in both callbacks, even when
            // the fragment has since detached.
            Uttils.showProgressDialoug(getActivity());
            call.enqueue(new Callback<GetFeedbackResponse>() {
                @Override
                public void onResponse(Call<GetFeedbackResponse> call, Response<GetFeedbackResponse> response) {
                    Uttils.dismissDialoug();
                    // Callbacks can arrive after the fragment has left its activity; getActivity
                    // is then null and the field and toast work is skipped.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        // The fields are cleared only on a 2xx response; the rating is left as
                        // selected, so the next submission reuses its label.
                        edt_Name.setText("");
                        edt_Email.setText("");
                        edt_Feedback.setText("");
                        Uttils.showToast(getActivity(), "Your Feedback Submitted Successfully");
                    } else {
                        // For a non-2xx status, the response summary is logged and the generic
                        // error string is shown.
                        Timber.e(response.toString());
                        Uttils.showToast(getActivity(), getActivity().getResources().getString(R.string.error_message));
                    }
                }

                @Override
                public void onFailure(Call<GetFeedbackResponse> call, Throwable t) {
                    Uttils.dismissDialoug();
                    // Retrofit calls onFailure for network errors and for failures to convert the
                    // response body.
                    t.printStackTrace();
                    if (getActivity() == null) return;
                    Uttils.showToast(getActivity(), getActivity().getResources().getString(R.string.error_message));
                }
            });
        } else {
            // Offline, no request is built and no dialog is shown.
            Uttils.showToast(getActivity(), "No Internet! Please Check Your Internet Connection");
        }
    }

    private void findById(View view) {
        smileRating = view.findViewById(R.id.smile_rating);
        // The listener is registered later, in setAction, so this preselection does not go through
        // it; the constructor default supplies the matching label.
        smileRating.setSelectedSmile(4);

        // These views come from the host activity, not from this fragment's layout, so getActivity
        // must be non-null here and the visibility changes act on the activity's own views.
        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);
        llBar = getActivity().findViewById(R.id.llBar);
        llBar.setVisibility(View.GONE);
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        txt_OptionHeader.setText("Feedback");
        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.GONE);
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // The cast requires the content container's parent to be a RelativeLayout; all four
        // margins are reset to zero.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        relativeParams.setMargins(0, 0, 0, 0);
        rl_ContentView.setLayoutParams(relativeParams);

        // Only these four views come from the fragment's own inflated layout.
        btn_Submit = view.findViewById(R.id.btn_Save);
        edt_Name = view.findViewById(R.id.edtName);
        edt_Feedback = view.findViewById(R.id.edt_Message);
        edt_Email = view.findViewById(R.id.edtEmail);
    }
}
