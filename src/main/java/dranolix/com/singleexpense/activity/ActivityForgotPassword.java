/*
 * A forgot-password screen. The reset button checks the email, shows a token message and opens a
 * dialog. The dialog takes a new password, its confirmation and a token, and on valid input shows
 * Success, closes and finishes the activity. setAction depends on findById having bound btnReset,
 * and the dialog's listener uses fields that callDialog fills.
 */
package dranolix.com.singleexpense.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;

public class ActivityForgotPassword extends AppCompatActivity {

    /**
     * Holds this activity, used as the Context for toasts and for the dialog.
     */
    ActivityForgotPassword objForgot;
    EditText edtEmail, edtNewPassword, edtConfPassword;
    Button btnReset;
    TextView txtMessage;
    Dialog dialogForgotPassword;

    /*** Activity Lifecylcle ***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        objForgot = ActivityForgotPassword.this;
        Uttils.changeStatusbar(this);
        findById();
        setAction();
    }

    private void setAction() {
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String Email = edtEmail.getText().toString();
                // The empty check comes first, so an empty email never reaches
                // Uttils.isValidEmail. Only an email that passes both checks opens the dialog.
                if (TextUtils.isEmpty(Email))
                    Toast.makeText(objForgot, "Please Enter Email address.", Toast.LENGTH_SHORT).show();
                else if (!Uttils.isValidEmail(Email))
                    Toast.makeText(objForgot, "Please Enter valid Email address.", Toast.LENGTH_SHORT).show();
                else {

                    Toast.makeText(objForgot, "Please Check your Email for token.", Toast.LENGTH_SHORT).show();
                    // The same message is both toasted and written to the screen's own txtMessage.
                    txtMessage.setText("Please Check your Email for token.");

                    callDialog();

                }
            }
        });

    }

    /**
     * Builds a new Dialog on each call and points the edtNewPassword and edtConfPassword fields at
     * that dialog's views. A touch outside the dialog does not close it.
     */
    private void callDialog() {
        dialogForgotPassword = new Dialog(objForgot);
        dialogForgotPassword.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogForgotPassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogForgotPassword.getWindow().setGravity(Gravity.CENTER);
        dialogForgotPassword.setCanceledOnTouchOutside(false);

        dialogForgotPassword.setContentView(R.layout.dialog_forgot_password);

        // This local txtMessage refers to the dialog's text view, not the screen's field of the
        // same name.
        TextView txtMessage = dialogForgotPassword.findViewById(R.id.txtMessage);
        edtNewPassword = dialogForgotPassword.findViewById(R.id.edtNewPassword);
        edtConfPassword = dialogForgotPassword.findViewById(R.id.edtConfPassword);
        EditText edtEmailToken = dialogForgotPassword.findViewById(R.id.edtEmailToken);
        Button btnSubmit = dialogForgotPassword.findViewById(R.id.btnSubmit);

        txtMessage.setText("Verify token sent to your registered email. Please Check your Email for token.");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String strNewPassword = edtNewPassword.getText().toString();
                String strConfirmPassword = edtConfPassword.getText().toString();
                String strEmailToken = edtEmailToken.getText().toString();

                // The first message appears only when both fields are empty. If exactly one is
                // empty, the equality check fails instead: new "abc" with confirm "" gives the
                // confirm-password message.
                if (TextUtils.isEmpty(strNewPassword) && TextUtils.isEmpty(strConfirmPassword))
                    Uttils.showToast(objForgot, "Password fields should not be empty");
                else if (!strConfirmPassword.equals(strNewPassword))
                    Uttils.showToast(objForgot, "Please enter valid confirm password");
                else if (TextUtils.isEmpty(strEmailToken))
                    Uttils.showToast(objForgot, "Please enter token value");
                else {


                    Toast.makeText(ActivityForgotPassword.this, "Success", Toast.LENGTH_SHORT).show();
                    // The dialog is dismissed before finish so that it is not left attached to a
                    // finishing activity.
                    dialogForgotPassword.dismiss();

                    finish();
                }

            }
        });


        dialogForgotPassword.show();
    }

    private void findById() {
        edtEmail = findViewById(R.id.edtEmail);
        btnReset = findViewById(R.id.btnReset);
        txtMessage = findViewById(R.id.txtMessage);
    }

}
