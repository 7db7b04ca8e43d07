package com.draberia.shop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * @description 引导页 Fragment
 */
public class GuideFragment extends Fragment {
    /**
     * Layout resource inflated as the whole page; fixed at construction and kept in the
     * arguments, so a fragment the system recreates shows the same page.
     */
    private int layoutId;

    public GuideFragment() {
    }

    public GuideFragment(int layoutId) {
        this.layoutId = layoutId;
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = getArguments().getInt("layoutId");
        // false: the container adds the view itself, so the inflater must not attach it.
        return inflater.inflate(layoutId, container, false);
    }

}
