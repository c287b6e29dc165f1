/*
 * Collects name, email, mobile number and password for a new account and validates them before
 * reporting success. onCreate binds the views in findById, then setAction attaches the handlers,
 * which depend on those fields being set. The sign-up handler checks each input in a fixed order
 * and shows a toast for the first failure. Only when every check passes does it show success and
 * call callRegistrationApi, which passes this activity to Uttils.getInternetConnection.
 */
package dranolix.com.singleexpense.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;

public class ActivityRegistration extends AppCompatActivity {

    /**
     * Supplies the activity as Context inside the anonymous listeners, where this is the listener.
     */
    ActivityRegistration objRegistration;

    TextView txtLogin;
    EditText edtName,edtEmail,edtMobile,edtPassword,edtConfirmPassword;
    Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        objRegistration = this;
        findById();
        setAction();
    }

    private void setAction() {
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(objRegistration, ActivityLogin.class);
                startActivity(intent);
                // Finishing removes this screen, so back from sign-in does not return here.
                finish();
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are not trimmed, so a field holding only spaces counts as
                // non-empty, and spaces count toward the password length.
                String mName = edtName.getText().toString();
                String mEmail = edtEmail.getText().toString();
                String mMobile = edtMobile.getText().toString();
                String mPassword = edtPassword.getText().toString();
                String mConfirmPassword = edtConfirmPassword.getText().toString();

                if(TextUtils.isEmpty(mName))
                {
                    Toast.makeText(objRegistration, "Please Enter Name", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mEmail))
                {
                    Toast.makeText(objRegistration, "Please Enter Your Email Address", Toast.LENGTH_SHORT).show();
                }else if(!Uttils.isValidEmail(mEmail))
                {
                    Toast.makeText(objRegistration, "Please Enter Your Valid Email Address", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mMobile))
                {
                    Toast.makeText(objRegistration, "Please Enter Mobile No", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mPassword))
                {
                    Toast.makeText(objRegistration, "Please Enter Your Password", Toast.LENGTH_SHORT).show();
                }else if(mPassword.length() < 6)
                {
                    Toast.makeText(objRegistration, "Password must be grater than 6 characters", Toast.LENGTH_SHORT).show();
                }else if(!mPassword.equals(mConfirmPassword))
                {
                    Toast.makeText(objRegistration, "Confirm password is not matching with password", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(objRegistration, "Registration Successful", Toast.LENGTH_SHORT).show();
                    callRegistrationApi();
                }
            }
        });

    }

    private void callRegistrationApi() {
        Uttils.getInternetConnection(objRegistration);
    }

    private void findById() {
        txtLogin = findViewById(R.id.txtLogin);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtMobile = findViewById(R.id.edtMobile);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        btnSignUp = findViewById(R.id.btnSignUp);
    }
}
