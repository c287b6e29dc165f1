/*
 * Lets the user set or remove the app passcode through two rows of four entry fields. Continue on
 * the first row calls checkpassword. With the option ON and a passcode stored, it compares the
 * entry and, on a match, turns the option OFF; otherwise it shows the second row for confirmation.
 * Confirming through the Save button or the Done key on the last re-type field stores the passcode
 * and turns the option ON. Both outcomes replace the content container with FragmentTransactions.
 * Focus moves between fields through the shared whoHasFocus code, which onFocusChange sets and
 * MyTextWatcher reads, while onKey steps back on backspace.
 */
package dranolix.com.singleexpense.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;

import timber.log.Timber;

/**
 * Acts as its own focus and key listener for all eight fields, so onFocusChange and onKey branch
 * on the id of the view that fired.
 */
public class FragmentPasscode extends Fragment implements View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Only one of these two cards is meant to be visible at a time: the entry row or the
     * confirmation row. checkpassword and the mismatch branches switch between them.
     */
    private CardView carTypePasscode, carReTypePasscode;
    private Button btnReTypPassordSave, btn_Passord_Cont;
    private EditText edtPasswordOne, edtPasswordTwo, edtPasswordThree, edtPasswordFour;
    private EditText edtReTypePasswordOne, edtReTypePasswordTwo, edtReTypePasswordThree, edtReTypePasswordFour;
    /**
     * These views are looked up in the host activity, not in this fragment's layout, so
     * assignViews needs the activity's layout to contain them.
     */
    RelativeLayout rl_MainHeader, rl_HeaderOption;
    RelativeLayout rl_TotalBalance;
    TextView txt_OptionHeader;
    FloatingActionButton fab;
    RelativeLayout rl_ContentView;
    LinearLayout rl_Search;
    SessionManager sessionManager;
    /**
     * Code of the field that last reported a focus change: 1 to 4 for the entry row, and 11, 22,
     * 33, 44 for the re-type row. It stays 0 until the first callback.
     */
    private int whoHasFocus;
    /**
     * Loaded from R.anim.sake in onCreateView and replayed on the entry row whenever a passcode is
     * rejected.
     */
    Animation animation;
    TextView txt_Lock;
    TextView txt_ThisMonthHeader;
    LinearLayout llBar;
    TextView txt_MainHeader;
    TextView txt_Instruction;
    EditText edt_ViewType;

    public FragmentPasscode() {
        // Required empty public constructor
    }

    /**
     * Builds the screen in a fixed order and returns the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_passcode, container, false);
        // The session manager and animation must exist before setAction and setPasscodeOption run,
        // since the listeners and the icon choice use them. assignViews comes before setAction
        // because the listeners attach to the views it finds.
        sessionManager = new SessionManager(getActivity());
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.sake);
        assignViews(view);
        setAction();
        setPasscodeOption();
        return view;
    }

    /**
     * Shows the locked icon only when the stored option is non-empty and differs from
     * Constant.str_Passcode_OFF. A null or empty option counts as unlocked.
     */
    private void setPasscodeOption() {
        String key_UserPasswordOption = sessionManager.getKEY_UserPasswordOption();
        if (key_UserPasswordOption != null && !key_UserPasswordOption.equals("")) {
            if (key_UserPasswordOption.equals(Constant.str_Passcode_OFF)) {
                txt_Lock.setText(getActivity().getResources().getString(R.string.icon_unlock));
            } else {
                txt_Lock.setText(getActivity().getResources().getString(R.string.icon_lock));
            }
        } else {
            txt_Lock.setText(getActivity().getResources().getString(R.string.icon_unlock));
        }
    }

    /**
     * Wires the Continue button, the Done key on both fourth fields, the Save button and the
     * activity's month header.
     */
    private void setAction() {
        btn_Passord_Cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the four trimmed fields. An empty field adds nothing, so 7, empty, 3, 9
                // gives "739" with length 3, which is refused as too short.
                String str_Passowrd1 = edtPasswordOne.getText().toString().trim()
                        + edtPasswordTwo.getText().toString().trim()
                        + edtPasswordThree.getText().toString().trim()
                        + edtPasswordFour.getText().toString().trim();

                if (str_Passowrd1 != null && !str_Passowrd1.equals("")) {
                    if (str_Passowrd1.length() < 4) {
                        Uttils.showToast(getActivity(), "Your Passcode should be 4 Character");
                    } else {
                        // The joined entry has at least four characters here. checkpassword
                        // decides whether this is an unlock attempt or the first step of setting a
                        // passcode.
                        checkpassword();
                    }
                } else {
                    Uttils.showToast(getActivity(), "Please Enter Your Passcode");
                }
            }
        });


        // Done on the last entry field behaves exactly like tapping Continue. Returning true only
        // for IME_ACTION_DONE leaves other editor actions to the default handling.
        edtPasswordFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Timber.tag("Action").e("Done");
                    btn_Passord_Cont.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // Runs the same checks as the Save button listener when Done is pressed on the last
        // re-type field. It reports the action as handled whether or not the passcode is accepted.
        edtReTypePasswordFour.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Both rows are read fresh from the fields on each Done, so any edit to the
                    // entry row made after Continue is what gets compared and saved.
                    String str_Password = edtPasswordOne.getText().toString().trim()
                            + edtPasswordTwo.getText().toString().trim()
                            + edtPasswordThree.getText().toString().trim()
                            + edtPasswordFour.getText().toString().trim();

                    String str_ReTypPassword = edtReTypePasswordOne.getText().toString().trim()
                            + edtReTypePasswordTwo.getText().toString().trim()
                            + edtReTypePasswordThree.getText().toString().trim()
                            + edtReTypePasswordFour.getText().toString().trim();

                    // Checks run in order: entry empty, re-type empty, length, then match. Each
                    // failure shows one toast or message and stops.
                    if (str_Password != null && !str_Password.equals("")) {
                        if (str_ReTypPassword != null && !str_ReTypPassword.equals("")) {
                            // Length is tested before equality, so a short confirmation gets the
                            // length toast rather than the mismatch reset.
                            if (str_Password.length() >= 4 && str_ReTypPassword.length() >= 4) {
                                // On mismatch the flow restarts from the entry row: both rows are
                                // cleared, the entry row shakes and takes focus, and nothing is
                                // saved.
                                if (!str_Password.equals(str_ReTypPassword)) {
                                    txt_Instruction.setText("Your Passcode doesn't match! Please Reenter Your Passcode");
                                    carTypePasscode.setVisibility(View.VISIBLE);
                                    carReTypePasscode.setVisibility(View.GONE);
                                    // Clearing fires MyTextWatcher, but an empty field never moves
                                    // focus, so the requestFocus on the first field below decides
                                    // where typing resumes.
                                    edtPasswordOne.setText("");
                                    edtPasswordTwo.setText("");
                                    edtPasswordThree.setText("");
                                    edtPasswordFour.setText("");
                                    edtReTypePasswordOne.setText("");
                                    edtReTypePasswordTwo.setText("");
                                    edtReTypePasswordThree.setText("");
                                    edtReTypePasswordFour.setText("");
                                    edtPasswordOne.startAnimation(animation);
                                    edtPasswordTwo.startAnimation(animation);
                                    edtPasswordThree.startAnimation(animation);
                                    edtPasswordFour.startAnimation(animation);
                                    edtPasswordOne.requestFocus();
                                } else {
                                    // The keyboard is hidden before the fragment is replaced,
                                    // while a focused view still exists for hideSoftKeyboard to
                                    // use.
                                    hideSoftKeyboard();
                                    // Stores the passcode and then marks the option ON, so the
                                    // next Continue on this screen goes down checkpassword's
                                    // compare path.
                                    sessionManager.setKEY_UserPassword(str_Password);
                                    Uttils.showToast(getActivity(), "Your Passcode is Set Successfully");
                                    sessionManager.setKEY_UserPasswordOption(Constant.str_Passcode_ON);
                                    // Replacing the fragment in rltv_contentView ends this screen.
                                    // Nothing is added to the back stack here.
                                    Fragment fragment = new FragmentTransactions();
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fTransaction = fragmentManager.beginTransaction();
                                    fTransaction.replace(R.id.rltv_contentView, fragment).commit();
                                }
                            }else {
                                Uttils.showToast(getActivity(), "Your Passcode should be 4 Character");
                            }
                        } else {
                            Uttils.showToast(getActivity(), "Please ReEnter Passcode");
                        }
                    } else {
                        Uttils.showToast(getActivity(), "Please Enter Your Passcode");
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Save button: the same validation order and outcomes as the Done handler on the last
        // re-type field.
        btnReTypPassordSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_Password = edtPasswordOne.getText().toString().trim()
                        + edtPasswordTwo.getText().toString().trim()
                        + edtPasswordThree.getText().toString().trim()
                        + edtPasswordFour.getText().toString().trim();

                String str_ReTypPassword = edtReTypePasswordOne.getText().toString().trim()
                        + edtReTypePasswordTwo.getText().toString().trim()
                        + edtReTypePasswordThree.getText().toString().trim()
                        + edtReTypePasswordFour.getText().toString().trim();

                if (str_Password != null && !str_Password.equals("")) {
                    if (str_ReTypPassword != null && !str_ReTypPassword.equals("")) {
                        if (str_Password.length() >= 4 && str_ReTypPassword.length() >= 4) {
                            if (!str_Password.equals(str_ReTypPassword)) {
                                txt_Instruction.setText("Your Passcode doesn't match! Please Reenter Your Passcode");
                                carTypePasscode.setVisibility(View.VISIBLE);
                                carReTypePasscode.setVisibility(View.GONE);
                                edtPasswordOne.setText("");
                                edtPasswordTwo.setText("");
                                edtPasswordThree.setText("");
                                edtPasswordFour.setText("");
                                edtReTypePasswordOne.setText("");
                                edtReTypePasswordTwo.setText("");
                                edtReTypePasswordThree.setText("");
                                edtReTypePasswordFour.setText("");
                                edtPasswordOne.startAnimation(animation);
                                edtPasswordTwo.startAnimation(animation);
                                edtPasswordThree.startAnimation(animation);
                                edtPasswordFour.startAnimation(animation);
                                edtPasswordOne.requestFocus();
                            } else {
                                hideSoftKeyboard();
                                sessionManager.setKEY_UserPassword(str_Password);
                                Uttils.showToast(getActivity(), "Your Passcode is Set Successfully");
                                sessionManager.setKEY_UserPasswordOption(Constant.str_Passcode_ON);
                                Fragment fragment = new FragmentTransactions();
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fTransaction = fragmentManager.beginTransaction();
                                fTransaction.replace(R.id.rltv_contentView, fragment).commit();
                            }
                        }else {
                            Uttils.showToast(getActivity(), "Your Passcode should be 4 Character");
                        }
                    } else {
                        Uttils.showToast(getActivity(), "Please ReEnter Passcode");
                    }
                } else {
                    Uttils.showToast(getActivity(), "Please Enter Your Passcode");
                }
            }
        });


        // Only logs when the activity's month header is tapped while this screen is shown.
        txt_ThisMonthHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.tag("year").e("true");
            }
        });
    }

    /**
     * Finds this fragment's views and attaches the same text, key and focus listeners to all eight
     * fields. It then reshapes the host activity for this screen: the bar, floating button, main
     * header, search row and balance area are hidden, and the option header shows the title
     * Passcode.
     */
    private void assignViews(View view) {
        // Taken from the activity, not from view, because the month header belongs to the host
        // layout.
        txt_ThisMonthHeader = getActivity().findViewById(R.id.txt_Month);
        txt_Lock = view.findViewById(R.id.txt_Lock);
        txt_Instruction = view.findViewById(R.id.txt_Instructions);
        llBar = getActivity().findViewById(R.id.llBar);
        // Hidden for this screen; this fragment does not show it again.
        llBar.setVisibility(View.GONE);
        carTypePasscode = view.findViewById(R.id.car_TypePasscode);
        edtPasswordOne = view.findViewById(R.id.edt_Password_OneF);
        edtPasswordTwo = view.findViewById(R.id.edt_Password_TwoF);
        edtPasswordThree = view.findViewById(R.id.edt_Password_ThreeF);
        edtPasswordFour = view.findViewById(R.id.edt_Password_FourF);
        carReTypePasscode = view.findViewById(R.id.car_ReTypePasscode);
        edtReTypePasswordOne = view.findViewById(R.id.edt_ReType_Password_OneF);
        edtReTypePasswordTwo = view.findViewById(R.id.edt_ReType_Password_TwoF);
        edtReTypePasswordThree = view.findViewById(R.id.edt_ReType_Password_ThreeF);
        edtReTypePasswordFour = view.findViewById(R.id.edt_ReType_Password_FourF);
        btnReTypPassordSave = view.findViewById(R.id.btn_ReTyp_Passord_Save);
        btn_Passord_Cont = view.findViewById(R.id.btn_Passord_Cont);
        // Each watcher keeps its own view but acts on whoHasFocus, so the shared focus code
        // decides which field is checked and where focus jumps.
        edtPasswordOne.addTextChangedListener(new MyTextWatcher(edtPasswordOne));
        edtPasswordTwo.addTextChangedListener(new MyTextWatcher(edtPasswordTwo));
        edtPasswordThree.addTextChangedListener(new MyTextWatcher(edtPasswordThree));
        edtPasswordFour.addTextChangedListener(new MyTextWatcher(edtPasswordFour));
        edtReTypePasswordOne.addTextChangedListener(new MyTextWatcher(edtReTypePasswordOne));
        edtReTypePasswordTwo.addTextChangedListener(new MyTextWatcher(edtReTypePasswordTwo));
        edtReTypePasswordThree.addTextChangedListener(new MyTextWatcher(edtReTypePasswordThree));
        edtReTypePasswordFour.addTextChangedListener(new MyTextWatcher(edtReTypePasswordFour));

        edtPasswordOne.setOnKeyListener(this);
        edtPasswordTwo.setOnKeyListener(this);
        edtPasswordThree.setOnKeyListener(this);
        edtPasswordFour.setOnKeyListener(this);
        edtReTypePasswordOne.setOnKeyListener(this);
        edtReTypePasswordTwo.setOnKeyListener(this);
        edtReTypePasswordThree.setOnKeyListener(this);
        edtReTypePasswordFour.setOnKeyListener(this);

        edtPasswordOne.setOnFocusChangeListener(this);
        edtPasswordTwo.setOnFocusChangeListener(this);
        edtPasswordThree.setOnFocusChangeListener(this);
        edtPasswordFour.setOnFocusChangeListener(this);
        edtReTypePasswordOne.setOnFocusChangeListener(this);
        edtReTypePasswordTwo.setOnFocusChangeListener(this);
        edtReTypePasswordThree.setOnFocusChangeListener(this);
        edtReTypePasswordFour.setOnFocusChangeListener(this);

        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.GONE);
        txt_OptionHeader.setText("Passcode");

        // Zeroes the margins of the shared content container. The cast requires that container's
        // layout params to be RelativeLayout.LayoutParams.
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        rl_ContentView.setLayoutParams(params);
        // txt_Lock shows R.string.icon_lock or icon_unlock, drawn with the FontAwesome.otf font
        // set here.
        Uttils.setupFont(getActivity(), txt_Lock, "FontAwesome.otf");
        // Entry starts in the first field, which makes onFocusChange record code 1.
        edtPasswordOne.requestFocus();
    }

    /**
     * Records the field's code on every focus change, gained or lost, since the boolean is
     * ignored. Ids outside the eight fields leave the code unchanged.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case (R.id.edt_Password_FourF):
                whoHasFocus = 4;
                break;
            case (R.id.edt_Password_TwoF):
                whoHasFocus = 2;
                break;
            case (R.id.edt_Password_ThreeF):
                whoHasFocus = 3;
                break;
            case (R.id.edt_Password_OneF):
                whoHasFocus = 1;
                break;
            case (R.id.edt_ReType_Password_OneF):
                whoHasFocus = 11;
                break;
            case (R.id.edt_ReType_Password_TwoF):
                whoHasFocus = 22;
                break;
            case (R.id.edt_ReType_Password_ThreeF):
                whoHasFocus = 33;
                break;
            case (R.id.edt_ReType_Password_FourF):
                whoHasFocus = 44;
                break;
        }
    }

    /**
     * Acts only on backspace key down: in an empty field it moves focus to the previous field of
     * the same row. Returning false lets the field still process the key, so backspace in a filled
     * field deletes its character without moving. The first field of each row has nothing before
     * it.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // this is for backspace
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    switch (view.getId()) {
                        case (R.id.edt_Password_FourF):
                            if (edtPasswordFour.getText().toString().isEmpty())
                                edtPasswordThree.requestFocus();
                            break;
                        case (R.id.edt_Password_TwoF):
                            if (edtPasswordTwo.getText().toString().isEmpty())
                                edtPasswordOne.requestFocus();
                            break;
                        case (R.id.edt_Password_ThreeF):
                            if (edtPasswordThree.getText().toString().isEmpty())
                                edtPasswordTwo.requestFocus();
                            break;
                        case (R.id.edt_ReType_Password_OneF):
                            break;
                        case (R.id.edt_ReType_Password_TwoF):
                            if (edtReTypePasswordTwo.getText().toString().isEmpty())
                                edtReTypePasswordOne.requestFocus();
                            break;
                        case (R.id.edt_ReType_Password_ThreeF):
                            if (edtReTypePasswordThree.getText().toString().isEmpty())
                                edtReTypePasswordTwo.requestFocus();
                            break;
                        case (R.id.edt_ReType_Password_FourF):
                            if (edtReTypePasswordFour.getText().toString().isEmpty())
                                edtReTypePasswordThree.requestFocus();
                            break;
                    }
                    break;
            }
        }
        return false;
    }

    private void showKeyBoard() {
        edtPasswordOne.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(edtPasswordOne.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Advances focus after each edit: when the field named by whoHasFocus is non-empty, the next
     * field in its row gets focus. For example, typing 5 into field two (code 2) moves focus to
     * field three, whose focus change then sets the code to 3.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            switch (whoHasFocus) {
                // The fourth field of each row has no next field and only logs. Submission from
                // there goes through Done or the buttons.
                case 44:
                    Timber.tag("Case").e("Four");

                    break;
                case 33:
                    Timber.tag("Case").e("Three");
                    if (!edtReTypePasswordThree.getText().toString().isEmpty())
                        edtReTypePasswordFour.requestFocus();
                    break;
                case 22:
                    Timber.tag("Case").e("Two");
                    if (!edtReTypePasswordTwo.getText().toString().isEmpty())
                        edtReTypePasswordThree.requestFocus();
                    break;
                case 11:
                    Timber.tag("Case").e("One");
                    if (!edtReTypePasswordOne.getText().toString().isEmpty())
                        edtReTypePasswordTwo.requestFocus();
                    break;
                case 4:
                    Timber.tag("Case").e("Four");

                    break;
                case 3:
                    Timber.tag("Case").e("Three");
                    if (!edtPasswordThree.getText().toString().isEmpty())
                        edtPasswordFour.requestFocus();
                    break;
                case 2:
                    Timber.tag("Case").e("Two");
                    if (!edtPasswordTwo.getText().toString().isEmpty())
                        edtPasswordThree.requestFocus();
                    break;
                case 1:
                    Timber.tag("Case").e("One");
                    if (!edtPasswordOne.getText().toString().isEmpty())
                        edtPasswordTwo.requestFocus();
                    break;
            }

        }
    }

    /**
     * Chooses between unlocking and setting. With the option equal to Constant.str_Passcode_ON and
     * a stored passcode, it compares the entry against it. Otherwise it switches to the re-type
     * row so the entry can be confirmed and saved.
     */
    private void checkpassword() {
        String str_PasscodeOptin = sessionManager.getKEY_UserPasswordOption();
        Timber.tag("Passcode").e(str_PasscodeOptin);
        if (str_PasscodeOptin.equals(Constant.str_Passcode_ON)) {
            String str_Passowrd1 = edtPasswordOne.getText().toString().trim()
                    + edtPasswordTwo.getText().toString().trim()
                    + edtPasswordThree.getText().toString().trim()
                    + edtPasswordFour.getText().toString().trim();
            String str_UserPassord = sessionManager.getKEY_UserPassword();
            if (str_UserPassord != null && !str_UserPassord.equals("")) {
                // Wrong entry: the entry row shakes and is cleared, and the option stays ON.
                if (!str_Passowrd1.equals(str_UserPassord)) {
                    txt_Instruction.setText("Wrong Passcode! Please Try Again.");
                    edtPasswordOne.startAnimation(animation);
                    edtPasswordTwo.startAnimation(animation);
                    edtPasswordThree.startAnimation(animation);
                    edtPasswordFour.startAnimation(animation);
                    edtPasswordOne.setText("");
                    edtPasswordTwo.setText("");
                    edtPasswordThree.setText("");
                    edtPasswordFour.setText("");
                    edtPasswordOne.requestFocus();
                } else {
                    // A correct passcode turns protection off rather than just admitting the user.
                    // The stored passcode is left in place, but with the option OFF a later
                    // Continue takes the re-type path and can save a new one.
                    hideSoftKeyboard();

                    sessionManager.setKEY_UserPasswordOption(Constant.str_Passcode_OFF);
                    // The icon is updated directly because setPasscodeOption only runs in
                    // onCreateView.
                    txt_Lock.setText(getActivity().getResources().getString(R.string.icon_unlock));
                    txt_Instruction.setText("Passcode Unlocked Successfully");
                    Uttils.showToast(getActivity(), "Passcode Off Successfully");
                    Fragment fragment = new FragmentTransactions();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fTransaction = fragmentManager.beginTransaction();
                    fTransaction.replace(R.id.rltv_contentView, fragment).commit();
                }

            } else {
                // Option ON but nothing stored is treated like the option being off: the entry
                // becomes a new passcode to confirm.
                carTypePasscode.setVisibility(View.GONE);
                carReTypePasscode.setVisibility(View.VISIBLE);
                txt_Instruction.setText("Re-enter Passcode");
                edtReTypePasswordOne.requestFocus();
            }
        } else {
            carTypePasscode.setVisibility(View.GONE);
            carReTypePasscode.setVisibility(View.VISIBLE);
            txt_Instruction.setText("Reenter Passcode");
            edtReTypePasswordOne.requestFocus();
        }
    }

    /**
     * Hides the keyboard using the window token of the activity's currently focused view. With no
     * focused view, nothing is hidden.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
