package me.ele.kiwimobile.components.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the kit's dialogs: each names its layout and binds it in the container it is given.
 */
public abstract class KiwiBaseDialogFragment extends DialogFragment {

    /** The layout that processCustomView inflates into the container. */
    protected abstract int getCustomViewRes();

    /** Binds the dialog's own views in the container. */
    public abstract void processCustomView(ViewGroup container);

    /** True when processCustomView inflates the layout itself (through data binding). */
    public boolean useDataBinding() {
        return false;
    }

    /** Whether back and a touch outside close the dialog. */
    public boolean enableCancel() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        setCancelable(enableCancel());
        if (!useDataBinding()) {
            inflater.inflate(getCustomViewRes(), root, true);
        }
        processCustomView(root);
        return root;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
