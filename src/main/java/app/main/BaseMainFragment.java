package app.main;

import com.MainActivity;

public class BaseMainFragment extends b.l.a.g_2 {

    /**
     * Casts the result of h() to MainActivity; this throws ClassCastException if the host is any
     * other type.
     */
    public MainActivity getMainActivity() {

        return (MainActivity) h();
    }
}
