/*
 * Fragment whose view is a SmartRefreshLayout around a RecyclerView; onCreateView inflates the
 * layout, binds both fields and gives the list a vertical layout manager.
 */
package com.torrevo.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Nearby shops list page (nothing shows it): a refreshable list, empty until given an adapter.
 */
public class SudderyFragment extends Fragment {
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.surrend_shop_goods)
    RecyclerView rcShopGoods;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_suddery, container, false);
        // Binds against the inflated view, since the fragment has no view of its own until this
        // method returns.
        ButterKnife.bind(this, view);
        rcShopGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }
}
