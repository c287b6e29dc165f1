/*
 * Inflates the fragment_test layout without attaching it to the container, creates a
 * SessionManager for the host activity, and then binds the layout's main view to ll_main.
 */
package dranolix.com.singleexpense.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

public class FragmentTest extends Fragment {
    LinearLayout ll_main;
    TextView txt_Switch;
    SessionManager sessionManager;

    public FragmentTest() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);
        sessionManager=new SessionManager(getActivity());
        findById(rootView);

        return rootView;
    }

    /**
     * Searches only the inflated root, so the id main must exist in fragment_test; if it doesn't,
     * ll_main stays null.
     */
    private void findById(View rootView) {
        ll_main = rootView.findViewById(R.id.main);
    }


}
