package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shim over AndroidX's Fragment under the build's shortened name: H is onCreateView,
 * g() getActivity() and x() requireContext().
 */
public class o_2 extends Fragment {

    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return H(inflater, container, savedInstanceState);
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    public final Context x() {
        return requireContext();
    }
}
