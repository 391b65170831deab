/*
 * Stand-in for the support library's fragment (not served as a jar), under the name the code uses.
 * Built on android.app.Fragment: the short names hand on to the framework's lifecycle.
 */
package b.l.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g_2 extends android.app.Fragment {

    /** The fragment's view, set once it is created. */
    public View K;
    /** The arguments. */
    public Bundle i;

    /** Creates the view; the screens override it. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the view is created. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** The permission result. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        K = a(inflater, container, savedInstanceState);
        return K;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        A();
    }

    /** Destroyed. */
    public void A() {
        super.onDestroy();
    }

    /** The host activity. */
    public i_2 h() {
        return (i_2) getActivity();
    }

    /** The host's context, which must be there. */
    public Context J() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** Sets the arguments. */
    public void f(Bundle args) {
        setArguments(args);
        i = args;
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
