package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.R;

/**
 * Main page of LookCarEmptyFragment (空车). There is no empty-car list to load, so it only shows
 * the empty state "暂无车源".
 */
public class LookCarEmptyMainFragment extends BaseFragment {

    public LookCarEmptyMainFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lookcaremptymain, container, false);
    }
}
