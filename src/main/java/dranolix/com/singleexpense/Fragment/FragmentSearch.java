/*
 * Inflates R.layout.fragment_search without attaching it to the container and returns it. No
 * listeners, state or arguments are set up here.
 */
package dranolix.com.singleexpense.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dranolix.com.singleexpense.R;

public class FragmentSearch extends Fragment {

    public FragmentSearch() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        return view;
    }

}
