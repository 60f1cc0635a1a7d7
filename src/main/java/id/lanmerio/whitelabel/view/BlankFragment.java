package id.lanmerio.whitelabel.view;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.z_2;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.sp21259.R;

/**
 * Fragment that only inflates a fixed layout; it keeps no state of its own.
 */
public final class BlankFragment extends z_2 {
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = mArguments;
        if (arguments != null) {
            // The two argument values are read but never stored, so passing them changes nothing.
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }
}
