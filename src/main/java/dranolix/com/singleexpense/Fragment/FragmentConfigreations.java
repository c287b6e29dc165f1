/*
 * Builds a settings screen whose rows either swap the shared content container to a passcode
 * fragment or open the currency, category and account activities with a slide animation. At
 * creation it also reshapes the host activity's chrome: it hides the floating button, main header,
 * search bar, balance strip and bar, and shows the option header. A four-digit passcode dialog is
 * also defined here. Its eight single-character fields share one focus code in whoHasFocus, set by
 * the focus listener and read by the text watchers, so entry moves from field to field and
 * backspace moves back. checkPassword and the two done-key handlers read those fields, so they
 * only work after showPasscodeDialoug has created the dialog and bound them.
 */
package dranolix.com.singleexpense.Fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.activity.ActivityAccount;
import dranolix.com.singleexpense.activity.ActivityCategory;
import dranolix.com.singleexpense.activity.ActivityCurrency;

import timber.log.Timber;

/**
 * The fragment is itself the focus and key listener for the passcode fields, so one onFocusChange
 * and one onKey handle all of them by switching on the view id.
 */
public class FragmentConfigreations extends Fragment implements View.OnFocusChangeListener , View.OnKeyListener {

    private TextView txt_Switch, txtCategory, txtAccount, txtCurrency, txtBackup, txtGoogleDriveAutomated, txtSwitch;
    LinearLayout llPasscode,llCategory,llAccounts,llCurrency;
    LinearLayout rl_Search,llBar;
    FloatingActionButton fab;
    TextView txt_MainHeader, txt_OptionHeader,txt_Currency;
    RelativeLayout rl_MainHeader, rl_HeaderOption, rl_TotalBalance;
    RelativeLayout rl_ContentView;
    /**
     * Created anew on each showPasscodeDialoug call; checkPassword and the done handlers dismiss
     * whichever dialog was created last.
     */
    Dialog dialogPasscode;
    SessionManager sessionManager;
    EditText edt_ViewType;
    /**
     * Obtained once in onCreateView; checkPassword uses it to bring the keyboard back after a
     * wrong entry.
     */
    InputMethodManager imm_Edittext;
    /**
     * Loaded once and started on the four first-row fields when the two entries do not match.
     */
    Animation animation;

    // Variable For Password
    EditText edtPasswordOne, edtPasswordTwo, edtPasswordThree, edtPasswordFour,
            edtReEnterPasswordOne, edtReEnterPasswordTwo, edtReEnterPasswordThree, edtReEnterPasswordFour;
    /**
     * Focus code for the passcode fields: 1 to 4 for the first row, 11, 22, 33, 44 for the
     * re-entry row. It stays 0 until a field reports a focus change.
     */
    private int whoHasFocus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_configretions, container, false);
        sessionManager = new SessionManager(getActivity());
        imm_Edittext = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.sake);
        // sessionManager must exist before assignViews, which reads the stored passcode option.
        // assignViews must run before setAction, which attaches listeners to the rows it looks up.
        assignViews(v);
        setAction();
        return v;
    }

    /**
     * Wires the four settings rows; each listener only navigates and changes no stored state
     * itself.
     */
    private void setAction() {
        llPasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option and stored password are read and the option is logged; the navigation
                // below does not depend on them.
                String str_From = sessionManager.getKEY_UserPasswordOption();
                Timber.tag("Passcode").e(str_From);
                String strExist = sessionManager.getKEY_UserPassword();
                Fragment someFragment = new FragmentPasscode();
                // Replaces whatever is in the activity's rltv_contentView container, the same
                // container whose margins assignViews resets.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.rltv_contentView, someFragment).commit();
            }
        });

        // Currency, category and account rows all open a separate activity, passing custom enter
        // and exit animations through ActivityOptions.
        llCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent transitionIntent = new Intent(getActivity(), ActivityCurrency.class);
                ActivityOptions options =
                        ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_up, R.anim.slide_down);
                startActivity(transitionIntent, options.toBundle());
            }
        });

        llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent transitionIntent = new Intent(getActivity(), ActivityCategory.class);
                ActivityOptions options =
                        ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_up, R.anim.slide_down);
                startActivity(transitionIntent, options.toBundle());
            }
        });

        llAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent transitionIntent = new Intent(getActivity(), ActivityAccount.class);
                ActivityOptions options =
                        ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_up, R.anim.slide_down);
                startActivity(transitionIntent, options.toBundle());
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, so whoHasFocus holds the code of whichever field
        // last reported a change; ids outside the eight fields leave it unchanged.
        switch (v.getId()) {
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
            case R.id.edt__ReType_Password_One:
                whoHasFocus = 11;
                break;
            case R.id.edt__ReType_Password_Two:
                whoHasFocus = 22;
                break;
            case R.id.edt__ReType_Password_Three:
                whoHasFocus = 33;
                break;
            case R.id.edt__ReType_Password_Four:
                whoHasFocus = 44;
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of a delete press is handled, so one press is acted on once and not
        // again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                //this is for backspace
                switch (v.getId()) {

                    // Backspace in an empty field moves focus one field back; for example, an
                    // empty field three sends focus to field two. A field that still holds a digit
                    // keeps focus so the key can delete it.
                    case R.id.edt_Password_Two:
                        if (edtPasswordTwo.getText().toString().isEmpty()) {
                            edtPasswordOne.requestFocus();
                        }
                        break;
                    case R.id.edt_Password_Three:
                        if (edtPasswordThree.getText().toString().isEmpty()) {
                            edtPasswordTwo.requestFocus();
                        }
                        break;
                    case R.id.edt_Password_Four:
                        if (edtPasswordFour.getText().toString().isEmpty()) {
                            edtPasswordThree.requestFocus();
                        }
                        break;

                    case R.id.edt__ReType_Password_Two:
                        if (edtReEnterPasswordTwo.getText().toString().isEmpty()) {
                            edtReEnterPasswordOne.requestFocus();
                        }
                        break;
                    case R.id.edt__ReType_Password_Three:
                        if (edtReEnterPasswordThree.getText().toString().isEmpty()) {
                            edtReEnterPasswordTwo.requestFocus();
                        }
                        break;
                    case R.id.edt__ReType_Password_Four:
                        if (edtReEnterPasswordFour.getText().toString().isEmpty()) {
                            edtReEnterPasswordThree.requestFocus();
                        }
                        break;
                }
            }
        }
        // Returning false leaves the key unconsumed, so the EditText still performs its own
        // deletion.
        return false;
    }

    /**
     * One instance is attached to each of the eight fields. afterTextChanged picks the field to
     * advance from by whoHasFocus, not by the stored view, so all eight instances act alike.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // Move focus to the next digit field once the current one is filled
            switch (whoHasFocus) {
                // For example, typing a digit into field two with whoHasFocus 2 finds the field
                // non-empty and moves focus to field three. Clearing a field leaves it empty, so
                // focus stays put.
                case 1:
                    Timber.tag("Case").e("One");
                    if (!edtPasswordOne.getText().toString().isEmpty()) {
                        edtPasswordTwo.requestFocus();
                    }
                    break;
                case 2:
                    Timber.tag("Case").e("Two");
                    if (!edtPasswordTwo.getText().toString().isEmpty()) {
                        edtPasswordThree.requestFocus();
                    }
                    break;
                case 3:
                    Timber.tag("Case").e("Three");
                    if (!edtPasswordThree.getText().toString().isEmpty()) {
                        edtPasswordFour.requestFocus();
                    }
                    break;
                // The last field of each row has no next field, so these cases only log; the done
                // key on that field drives the next step instead.
                case 4:
                    Timber.tag("Case").e("Four");
                    break;

                case 11:
                    Timber.tag("Case").e("One");
                    if (!edtReEnterPasswordOne.getText().toString().isEmpty()) {
                        edtReEnterPasswordTwo.requestFocus();
                    }
                    break;
                case 22:
                    Timber.tag("Case").e("Two");
                    if (!edtReEnterPasswordTwo.getText().toString().isEmpty()) {
                        edtReEnterPasswordThree.requestFocus();
                    }
                    break;
                case 33:
                    Timber.tag("Case").e("Three");
                    if (!edtReEnterPasswordThree.getText().toString().isEmpty()) {
                        edtReEnterPasswordFour.requestFocus();
                    }
                    break;
                case 44:
                    Timber.tag("Case").e("Four");
                    break;

            }
        }
    }

    /**
     * str_From selects the mode: the literal "ON" means set a new passcode with confirmation, any
     * other value means verify the stored one.
     */
    public void showPasscodeDialoug(final String str_From) {
        dialogPasscode = new Dialog(getActivity());
        dialogPasscode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPasscode.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogPasscode.getWindow().setGravity(Gravity.CENTER);
        dialogPasscode.getWindow().getAttributes().windowAnimations = R.style.animationName;
        // Outside taps do not close the dialog; it closes through the back icon, a successful set
        // or a correct check.
        dialogPasscode.setCanceledOnTouchOutside(false);
        dialogPasscode.setContentView(R.layout.dialoug_passcode);

        final LinearLayout ll_main = dialogPasscode.findViewById(R.id.ll_Main);
        final TextView txtHeader = dialogPasscode.findViewById(R.id.txt_Header);
        ImageView ivBack = dialogPasscode.findViewById(R.id.iv_Back);
        RelativeLayout rlTop = dialogPasscode.findViewById(R.id.rl_Top);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                dialogPasscode.dismiss();
            }
        });
        txtHeader.setText("Passcode");
        final TextView txt_InfoText = dialogPasscode.findViewById(R.id.txt_InfoText);
        final LinearLayout ll_First = dialogPasscode.findViewById(R.id.ll_First);
        final LinearLayout ll_Second = dialogPasscode.findViewById(R.id.ll_Second);
        edtPasswordOne = dialogPasscode.findViewById(R.id.edt_Password_One);
        edtPasswordTwo = dialogPasscode.findViewById(R.id.edt_Password_Two);
        edtPasswordThree = dialogPasscode.findViewById(R.id.edt_Password_Three);
        edtPasswordFour = dialogPasscode.findViewById(R.id.edt_Password_Four);

        edtReEnterPasswordOne = dialogPasscode.findViewById(R.id.edt__ReType_Password_One);
        edtReEnterPasswordTwo = dialogPasscode.findViewById(R.id.edt__ReType_Password_Two);
        edtReEnterPasswordThree = dialogPasscode.findViewById(R.id.edt__ReType_Password_Three);
        edtReEnterPasswordFour = dialogPasscode.findViewById(R.id.edt__ReType_Password_Four);

        edtPasswordOne.addTextChangedListener(new MyTextWatcher(edtPasswordOne));
        edtPasswordTwo.addTextChangedListener(new MyTextWatcher(edtPasswordTwo));
        edtPasswordThree.addTextChangedListener(new MyTextWatcher(edtPasswordThree));
        edtPasswordFour.addTextChangedListener(new MyTextWatcher(edtPasswordFour));

        edtReEnterPasswordOne.addTextChangedListener(new MyTextWatcher(edtReEnterPasswordOne));
        edtReEnterPasswordTwo.addTextChangedListener(new MyTextWatcher(edtReEnterPasswordTwo));
        edtReEnterPasswordThree.addTextChangedListener(new MyTextWatcher(edtReEnterPasswordThree));
        edtReEnterPasswordFour.addTextChangedListener(new MyTextWatcher(edtReEnterPasswordFour));

        // All eight fields report focus here so whoHasFocus tracks them for the text watchers.
        edtPasswordOne.setOnFocusChangeListener(this);
        edtPasswordTwo.setOnFocusChangeListener(this);
        edtPasswordThree.setOnFocusChangeListener(this);
        edtPasswordFour.setOnFocusChangeListener(this);

        edtReEnterPasswordOne.setOnFocusChangeListener(this);
        edtReEnterPasswordTwo.setOnFocusChangeListener(this);
        edtReEnterPasswordThree.setOnFocusChangeListener(this);
        edtReEnterPasswordFour.setOnFocusChangeListener(this);

        // The first field of each row gets no key listener, as there is no earlier field for
        // backspace to return to.
        edtPasswordTwo.setOnKeyListener(this);
        edtPasswordThree.setOnKeyListener(this);
        edtPasswordFour.setOnKeyListener(this);
        edtReEnterPasswordTwo.setOnKeyListener(this);
        edtReEnterPasswordThree.setOnKeyListener(this);
        edtReEnterPasswordFour.setOnKeyListener(this);

        // Keeps the soft keyboard shown while the dialog is up, since entry is typed only.
        dialogPasscode.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        edtPasswordFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Timber.tag("Action").e("Done" + str_From);
                    // Setting mode swaps the first row for the re-entry row and focuses its first
                    // field. Verify mode checks the typed digits at once.
                    if (str_From.equals("ON")) {
                        txt_InfoText.setText("ReEnter Your Passcode");
                        ll_First.setVisibility(View.GONE);
                        ll_Second.setVisibility(View.VISIBLE);
                        edtReEnterPasswordOne.requestFocus();
                    } else {
                        checkPassword();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        edtReEnterPasswordFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Each row's four trimmed fields are concatenated into one string; for example
                    // "1", "2", "3", "4" give "1234".
                    String str_FirstNumber = edtPasswordOne.getText().toString().trim()
                            + edtPasswordTwo.getText().toString().trim()
                            + edtPasswordThree.getText().toString().trim()
                            + edtPasswordFour.getText().toString().trim();
                    String str_SecondNumber = edtReEnterPasswordOne.getText().toString().trim()
                            + edtReEnterPasswordTwo.getText().toString().trim()
                            + edtReEnterPasswordThree.getText().toString().trim()
                            + edtReEnterPasswordFour.getText().toString().trim();
                    Timber.tag("Passcode").e(str_FirstNumber.length() + " " + str_SecondNumber.length());
                    if (str_FirstNumber == null || str_FirstNumber.equals("")) {
                        Uttils.showToast(getActivity(), "Please Enter Your Password");
                    } else if (str_SecondNumber == null || str_SecondNumber.equals("")) {
                        Uttils.showToast(getActivity(), "Please ReEnter Password");
                    } else if (str_FirstNumber.length() < 4 || str_SecondNumber.length() < 4) {
                        Uttils.showToast(getActivity(), "Your Password Must Have More Than 4 Character");
                    } else if (!str_FirstNumber.equals(str_SecondNumber)) {
                        Uttils.showToast(getActivity(), "Your Password doesn't match! Please ReEnter Your Passcode");
                        ll_First.setVisibility(View.VISIBLE);
                        ll_Second.setVisibility(View.GONE);
                        edtPasswordOne.startAnimation(animation);
                        edtPasswordTwo.startAnimation(animation);
                        edtPasswordThree.startAnimation(animation);
                        edtPasswordFour.startAnimation(animation);
                        edtReEnterPasswordOne.setText("");
                        edtReEnterPasswordTwo.setText("");
                        edtReEnterPasswordThree.setText("");
                        edtReEnterPasswordFour.setText("");
                        edtPasswordOne.setText("");
                        edtPasswordTwo.setText("");
                        edtPasswordThree.setText("");
                        edtPasswordFour.setText("");
                        edtPasswordOne.requestFocus();

                    } else {
                        // Stores the confirmed digits and marks the passcode on before closing the
                        // dialog and updating the switch icon text.
                        sessionManager.setKEY_UserPassword(str_FirstNumber);
                        Uttils.showToast(getActivity(), "Your Password is Set Successfully");
                        hideKeyboard(getActivity());
                        sessionManager.setKEY_UserPasswordOption(Constant.str_Passcode_ON);
                        dialogPasscode.dismiss();
                        txt_Switch.setText(getActivity().getResources().getString(R.string.icon_switch_off));
                        txt_Switch.setTextColor(getActivity().getResources().getColor(R.color.main_bg));
                        sessionManager.setKEY_UserPasswordOption(Constant.str_Passcode_ON);

                    }
                    handled = true;
                }
                return handled;
            }
        });

        // The dialog is sized after its content has been measured. The listener removes itself
        // first so it runs only once. The API level check picks removeGlobalOnLayoutListener
        // before Jelly Bean, where removeOnGlobalLayoutListener does not exist.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        //set width here !
                        int width = ll_main.getMeasuredWidth();
                        int height = ll_main.getMeasuredHeight();

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // Width is the screen width less 100 pixels, for example 1080 gives 980.
                        // Height is the measured height of ll_main, so the dialog wraps its
                        // content.
                        int dialogWindowWidth = displayMetrics.widthPixels - 100;

                        dialogPasscode.getWindow().setLayout(dialogWindowWidth, height);
                    }
                });

        dialogPasscode.show();
    }

    /**
     * Verifies the first-row digits against the password held by sessionManager. A match marks the
     * passcode off, updates the switch icon and closes the dialog.
     */
    private void checkPassword() {
        String str_FirstNumber = edtPasswordOne.getText().toString().trim()
                + edtPasswordTwo.getText().toString().trim()
                + edtPasswordThree.getText().toString().trim()
                + edtPasswordFour.getText().toString().trim();
        String str_From = sessionManager.getKEY_UserPasswordOption();
        Timber.tag("Password").e(str_From);
        String strExist = sessionManager.getKEY_UserPassword();
        // Exact string comparison: with "1234" stored, typing 1, 2, 4, 3 gives "1243", which fails
        // and goes to the retry branch.
        if (str_FirstNumber.equals(strExist)) {
            txt_Switch.setText(getActivity().getResources().getString(R.string.icon_switch_on));
            txt_Switch.setTextColor(getActivity().getResources().getColor(R.color.main_bg));
            sessionManager.setKEY_UserPasswordOption(Constant.str_Passcode_OFF);
            hideKeyboard(getActivity());
            dialogPasscode.dismiss();
        } else {
            // A wrong entry clears all four fields, refocuses field one and asks for the keyboard
            // again so the user can retype at once.
            edtPasswordOne.requestFocus();
            imm_Edittext.showSoftInput(edtPasswordOne, InputMethodManager.SHOW_IMPLICIT);
            edtPasswordOne.setText("");
            edtPasswordTwo.setText("");
            edtPasswordThree.setText("");
            edtPasswordFour.setText("");
            Uttils.showToast(getActivity(), "Password InCorrect");
            edtPasswordOne.requestFocus();
        }
    }

    /**
     * Looks up views from the fragment layout and from the host activity. Views outside the
     * fragment layout come from getActivity(), so the host layout must contain those ids.
     */
    private void assignViews(View v) {
        txtGoogleDriveAutomated = v.findViewById(R.id.txt_GoogleDriveAutomated);
        txt_Switch = v.findViewById(R.id.txt_Switch);
        txtBackup = v.findViewById(R.id.txt_Backup);
        txt_Currency = v.findViewById(R.id.txt_Currency);
        txtCategory = v.findViewById(R.id.txt_Category);
        txtAccount = v.findViewById(R.id.txt_Account);
        llPasscode = v.findViewById(R.id.llPasscode);

        // These belong to the activity's shared chrome. The visibility changes below persist after
        // this fragment is replaced unless another screen resets them.
        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);

        fab = getActivity().findViewById(R.id.fab);
        // The floating button and llBar are hidden on this screen.
        fab.setVisibility(View.GONE);

        Uttils.setupFont(getActivity(), txt_Switch, "FontAwesome.otf");
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // Zeroes every margin of the shared content container so this screen fills the space.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        relativeParams.setMargins(0, 0, 0, 0);
        rl_ContentView.setLayoutParams(relativeParams);

        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.GONE);
        txt_OptionHeader.setText("Configurations");

        llCurrency = v.findViewById(R.id.llCurrency);
        llCategory = v.findViewById(R.id.llCategory);
        llAccounts = v.findViewById(R.id.llAccounts);

        llBar = getActivity().findViewById(R.id.llBar);
        llBar.setVisibility(View.GONE);

        // The switch icon text is chosen from the stored passcode option; only an option equal to
        // str_Passcode_OFF selects the icon_switch_on string. Both branches use the same color.
        String str_From = sessionManager.getKEY_UserPasswordOption();
        Timber.tag("Passcode").e(str_From);
        if (str_From.equals(Constant.str_Passcode_OFF)) {
            txt_Switch.setText(getActivity().getResources().getString(R.string.icon_switch_on));
            txt_Switch.setTextColor(getActivity().getResources().getColor(R.color.main_bg));
        } else {
            txt_Switch.setText(getActivity().getResources().getString(R.string.icon_switch_off));
            txt_Switch.setTextColor(getActivity().getResources().getColor(R.color.main_bg));
        }
        // Shows the selected country code; concatenating with "" turns the value into a String for
        // setText.
        if (txt_Currency!=null){
            txt_Currency.setText(""+sessionManager.getKEY_SelectedCountryCode());
        }
    }

    /**
     * Hides the keyboard only when the activity has a focused view to take a window token from;
     * otherwise it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Static helper that works on any activity; unlike hideSoftKeyboard it always calls the input
     * method manager.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (txt_Currency!=null){
            txt_Currency.setText(""+sessionManager.getKEY_SelectedCountryCode());
        }
    }
}
