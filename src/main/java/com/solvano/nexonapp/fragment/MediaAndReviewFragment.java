/*
 * Inflates no layout of its own. onCreateView defers to the platform Fragment, whose default
 * returns null, so this fragment shows no view.
 */
package com.solvano.nexonapp.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MediaAndReviewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
