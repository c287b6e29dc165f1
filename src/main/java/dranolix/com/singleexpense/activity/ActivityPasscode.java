/*
 * Asks for a passcode entered across four fields and opens the home screen when the joined value
 * matches the one kept by SessionManager. The focus listener records the active field in
 * whoHasFocus. The text watcher reads that value to move focus forward once a field has text, and
 * the key listener moves focus back when delete is pressed in an empty field. Pressing Done on the
 * fourth field runs checkPassword, which either opens ActivityHome or shakes and clears all four
 * fields. findById must run before setAction and before the first requestFocus, since both use the
 * bound fields.
 */
package dranolix.com.singleexpense.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;

import timber.log.Timber;

public class ActivityPasscode extends Activity implements View.OnFocusChangeListener, View.OnKeyListener {


    ActivityPasscode obj_Passcode;

    private EditText edtPasswordOne, edtPasswordTwo, edtPasswordThree, edtPasswordFour;
    InputMethodManager imm_Edittext;
    TextView txt_Instruction;
    SessionManager sessionManager;
    RelativeLayout rl_TopHeader;
    Animation animation;
    /**
     * Holds 1 to 4 for the field last reported to onFocusChange, and 0 until the first focus
     * event.
     */
    private int whoHasFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);

        obj_Passcode=this;
        animation = AnimationUtils.loadAnimation(this,R.anim.sake);

        Uttils.changeStatusbar(obj_Passcode);
        sessionManager = new SessionManager(obj_Passcode);
        findById();
        setAction();

        edtPasswordOne.requestFocus();
    }

    private void findById() {
        edtPasswordOne = findViewById(R.id.edt_Password_One);
        edtPasswordTwo = findViewById(R.id.edt_Password_Two);
        edtPasswordThree = findViewById(R.id.edt_Password_Three);
        edtPasswordFour = findViewById(R.id.edt_Password_Four);

        edtPasswordOne.addTextChangedListener(new MyTextWatcher(edtPasswordOne));
        edtPasswordTwo.addTextChangedListener(new MyTextWatcher(edtPasswordTwo));
        edtPasswordThree.addTextChangedListener(new MyTextWatcher(edtPasswordThree));
        edtPasswordFour.addTextChangedListener(new MyTextWatcher(edtPasswordFour));

        txt_Instruction = findViewById(R.id.txt_Instructions);
        rl_TopHeader = findViewById(R.id.rl_Top);

        edtPasswordOne.setOnKeyListener(this);
        edtPasswordTwo.setOnKeyListener(this);
        edtPasswordThree.setOnKeyListener(this);
        edtPasswordFour.setOnKeyListener(this);

        edtPasswordOne.setOnFocusChangeListener(this);
        edtPasswordTwo.setOnFocusChangeListener(this);
        edtPasswordThree.setOnFocusChangeListener(this);
        edtPasswordFour.setOnFocusChangeListener(this);
    }

    // Moves focus to the next digit field once the focused one is filled
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        public void afterTextChanged(Editable editable) {
            // Branches on whoHasFocus rather than on the field this watcher was built for, so the
            // field checked is the one focus last moved to. Example: with focus on field two,
            // typing a character makes field two non-empty and focus moves to field three. Case 4
            // only logs, so filling the last field does not submit; Done does.
            switch (whoHasFocus) {
                case 1:
                    Timber.tag("Case").e("One");
                    if (!edtPasswordOne.getText().toString().isEmpty())
                        edtPasswordTwo.requestFocus();
                    break;
                case 2:
                    Timber.tag("Case").e("Two");
                    if (!edtPasswordTwo.getText().toString().isEmpty())
                        edtPasswordThree.requestFocus();
                    break;
                case 3:
                    Timber.tag("Case").e("Three");
                    if (!edtPasswordThree.getText().toString().isEmpty())
                        edtPasswordFour.requestFocus();
                    break;
                case 4:
                    Timber.tag("Case").e("Four");
                    break;
                default:
                    break;
            }
        }
    }

    private void setAction() {
        // Only the fourth field submits; Done pressed in fields one to three is not handled here.
        edtPasswordFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    Timber.tag("Action").e("Done");
                    checkPassword();
                    // Returning true marks the Done action as consumed by this listener.
                    handled = true;
                }
                return handled;
            }
        });
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is not checked, so whoHasFocus is set both when a field gains focus and when it
        // loses it. The value ends on whichever field reported last.
        switch (view.getId())
        {
            case R.id.edt_Password_One:
                whoHasFocus = 1;
                break;
            case R.id.edt_Password_Two:
                whoHasFocus = 2;
                break;
            case R.id.edt_Password_Three:
                whoHasFocus = 3;
                break;
            case R.id.edt_Password_Four:
                whoHasFocus = 4;
                break;
        }
    }

    // On delete in an empty field, step focus back to the previous field
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down event is acted on, so a single press steps back once. Field one has no
        // case because there is no earlier field.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            switch (view.getId()) {
                case R.id.edt_Password_Four:
                    if(edtPasswordFour.getText().toString().isEmpty())
                        edtPasswordThree.requestFocus();
                    break;
                case R.id.edt_Password_Three:
                    if(edtPasswordThree.getText().toString().isEmpty())
                        edtPasswordTwo.requestFocus();
                    break;
                case R.id.edt_Password_Two:
                    if(edtPasswordTwo.getText().toString().isEmpty())
                        edtPasswordOne.requestFocus();
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the field still handle the key, so delete in a non-empty field
        // removes its text as usual.
        return false;
    }

    private void checkPassword() {
        String pinOne = edtPasswordOne.getText().toString().trim();
        String pinTwo = edtPasswordTwo.getText().toString().trim();
        String pinThree = edtPasswordThree.getText().toString().trim();
        String pinFour = edtPasswordFour.getText().toString().trim();

        // The parts are trimmed and joined in field order. For "1", "2", "3", "4" the result is
        // "1234", which must equal the stored value exactly.
        String mPasscode = pinOne+pinTwo+pinThree+pinFour;

        if(mPasscode.equals(sessionManager.getKEY_UserPassword()))
        {
            Intent intent = new Intent(obj_Passcode, ActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // CLEAR_TOP closes activities above an existing ActivityHome in the task, and finish
            // removes this screen so back does not return to the passcode.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else
        {
            Uttils.closeKeyboard(obj_Passcode);
            edtPasswordOne.startAnimation(animation);
            edtPasswordTwo.startAnimation(animation);
            edtPasswordThree.startAnimation(animation);
            edtPasswordFour.startAnimation(animation);
            edtPasswordOne.requestFocus();
            // Clearing the fields fires the text watchers, but each field is then empty, so none
            // of them moves focus forward and field one stays focused.
            edtPasswordOne.setText("");
            edtPasswordTwo.setText("");
            edtPasswordThree.setText("");
            edtPasswordFour.setText("");
            txt_Instruction.setText("Wrong Password");
            edtPasswordOne.requestFocus();
        }
    }

    /**
     * The view argument is not read. Focus goes to field one first so its window token is used.
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    public void hideSoftKeyboard(View view) {
        edtPasswordOne.requestFocus();
        InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmethodmanager.hideSoftInputFromWindow(edtPasswordOne.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
