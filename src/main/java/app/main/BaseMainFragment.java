package app.main;

import com.MainActivity;

public class BaseMainFragment extends androidx.fragment.app.Fragment {

    /**
     * Casts the result of getActivity() to MainActivity; this throws ClassCastException if the host is any
     * other type.
     */
    public MainActivity getMainActivity() {

        return (MainActivity) getActivity();
    }
}
