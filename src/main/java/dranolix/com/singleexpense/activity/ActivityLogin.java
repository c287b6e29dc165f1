/*
 * Shows a sign-in form and checks what the user types before showing any sign-in result. onCreate
 * loads the layout, keeps a reference to the activity, binds the views in findById and then
 * attaches click handlers in setAction. findById must run first, or the listeners would be set on
 * null fields. The sign-in button runs a chain of checks that stops at the first failure and shows
 * a toast. The two text links open the registration and forgot-password screens.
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

public class ActivityLogin extends AppCompatActivity {

    ActivityLogin objLogin;

    EditText edtEmail, edtPassword;
    Button btnLogin;
    TextView txtForgotPassword,txtRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Inside the anonymous listeners below, this refers to the listener and not the activity,
        // so this field supplies the Context they need.
        objLogin = this;

        findById();
        setAction();
    }

    private void setAction() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mEmail = edtEmail.getText().toString().trim();
                String mPassword = edtPassword.getText().toString().trim();

                if(TextUtils.isEmpty(mEmail)){
                    Toast.makeText(objLogin, "Please Enter Your Email Address", Toast.LENGTH_SHORT).show();
                }else if(!Uttils.isValidEmail(mEmail)){
                    Toast.makeText(objLogin, "Please Enter Your Valid Email Address", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mPassword)){
                    Toast.makeText(objLogin, "Please Enter Your Password", Toast.LENGTH_SHORT).show();
                }else if(mPassword.length() < 6){
                    Toast.makeText(objLogin, "Please Enter valid Password", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(objLogin, "Login Successful", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(objLogin, ActivityRegistration.class);
                startActivity(intent);
                // Finishing removes the sign-in screen from the back stack, so back from
                // registration does not return here. The forgot-password link below does not
                // finish, so back from that screen returns here.
                finish();
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(objLogin, ActivityForgotPassword.class);
                startActivity(intent);
            }
        });
    }

    private void findById() {
        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        txtRegistration = findViewById(R.id.txtRegistration);
    }

}
