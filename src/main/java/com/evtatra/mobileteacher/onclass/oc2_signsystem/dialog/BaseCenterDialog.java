package com.evtatra.mobileteacher.onclass.oc2_signsystem.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment in the middle of the screen: the subclass names its layout and fills the
 * views once they are inflated.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    protected abstract int layoutID();

    protected abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutID(), container, false);
        initViews(view);
        return view;
    }
}
