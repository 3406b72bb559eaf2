/*
 * Displays the order layout in a fragment and, once the activity exists, shows its no-data panel.
 * The presenter comes from createPresenter, and its order results arrive in onOrder, which leaves
 * the screen unchanged, so the panel stays visible.
 */
package com.torrevo.org.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.OrderNowBeanInfo;
import com.torrevo.org.R;
import com.torrevo.org.presenters.OrderNowPresenter;
import com.torrevo.org.views.NowOrderView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

public class H_CoinFragment extends BaseFragment<NowOrderView, OrderNowPresenter> implements NowOrderView{

    //当前订单rlv
    @BindView(R.id.rlv_order)
    RecyclerView rlv_order;

    //下拉刷新
    @BindView(R.id.spr)
    SpringView spr;

    /**
     * Holds the hosting activity from onCreateView on.
     */
    private Context mContext;
    @BindView(R.id.nodata_root)
    LinearLayout nodataRoot;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the layout of the current-order screen; inflated with a null parent.
        View view = inflater.inflate(R.layout.activity_now_order, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty-state panel is made visible without any data being checked.
        nodataRoot.setVisibility(View.VISIBLE);

    }

    @Override
    protected OrderNowPresenter createPresenter() {
        return new OrderNowPresenter();
    }

    @Override
    public void onOrder(ArrayList<OrderNowBeanInfo> orderNowBeanInfos, boolean requestSystemError, String resultMessage) {

    }
}
