/*
 * Stand-in for AndroidX's fragment (not served as a jar). Built on android.app.Fragment, whose
 * lifecycle (onCreateView, onViewCreated, onRequestPermissionsResult, onDestroy), arguments,
 * view, strings, permission requests and activity starts it keeps.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    /** The host activity, which must be there. */
    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** The host's context, which must be there. */
    public final android.content.Context requireContext() {
        android.content.Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
