/*
 * Shows flash-sale items from the fragment arguments as a vertical RecyclerView list through
 * MainMiaoshaAdapter. Tapping a row records its position and item, then calls login(). Despite its
 * name, login() opens the product detail screen for a result directly. A missing or empty list
 * shows the no-data view instead. An OK result from the detail screen triggers nothing here.
 * onGetLoginBean opens the same screen as login() on success, or shows a toast on failure.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.MainMiaoshaAdapter;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;

import java.util.ArrayList;
import java.util.List;

//没有banner
public class MiaoShaItemFragment2 extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    @BindView(R.id.nodata_goods_root)
    RelativeLayout nodataGoodsRoot;
    /**
     * Vertical list of items. It is given an adapter only when the argument list has entries.
     */
    @BindView(R.id.rv_miaosha) RecyclerView rv_miaosha;
    List<MiaoShaBean> youGouBeans;
    CommonRecyclerViewAdapter<MiaoShaBean> adapter;

    public MiaoShaItemFragment2() {
        youGouBeans = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_fg_root3, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must not be null. The "bean" entry is cast to a list of MiaoShaBean
        // without a check.
        youGouBeans = (List<MiaoShaBean>) getArguments().getSerializable("bean");
        if(youGouBeans!=null&&youGouBeans.size()>0) {
            // The layout manager and adapter are set only on the non-empty path, so the no-data
            // path leaves the list without an adapter.
            rv_miaosha.setLayoutManager(new LinearLayoutManager(getActivity()));
            // This local adapter is the one attached to the list and fed the data.
            MainMiaoshaAdapter adapter = new MainMiaoshaAdapter(getActivity());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position and item are recorded before the fast-click check, so a rejected
                    // tap still updates them.
                    msPs =position;
                    // The item is read from the adapter's data at the tapped position.
                    miaoShaBean = (MiaoShaBean) adapter.getData().get(position);
                    if(!Util.isFastClick()){
                        login();
                    }
                }
            });
            rv_miaosha.setAdapter(adapter);
            // The adapter gets its data after it is attached to the RecyclerView.
            adapter.setNewData(youGouBeans);
        }else {
            nodataGoodsRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written on each row tap, together with miaoShaBean. login() and onGetLoginBean read
     * miaoShaBean.
     */
    int msPs;
    MiaoShaBean miaoShaBean;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result is accepted but leaves the list unchanged.
        if(resultCode==Activity.RESULT_OK){
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The ITaobaoShopView callbacks here have empty bodies.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> beanList, List<MiaoShaBean> miaoShaList, int type, String categoryId,boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> lunBo, List<CategoryBean> category, List<CategoryBean> haoDians, boolean isSuccess, String errmsg) {

    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }


    @Override
    public void onGetLoginBean(LoginBean result, boolean isSuccess, String errmsg) {
        // Uses the item from the last row tap, so miaoShaBean must already be set.
        if(isSuccess) {
            GoodsBean goodsBean = new GoodsBean(miaoShaBean.Title, miaoShaBean.Pic, "00000000-0000-0000-0000-000000000001",
                    miaoShaBean.Org_Price, miaoShaBean.Quan_id, miaoShaBean.GoodsID,miaoShaBean.IsTmall,miaoShaBean.Sales_num, miaoShaBean.Quan_price);
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class)
                            .putExtra("url", "http://item.taobao.com/item.htm?id=" + goodsBean.Tmid)
                            .putExtra("taobaoinfo", goodsBean)
                            .putExtra("isms",true),2);
        }else {
            ((MainActivity)getActivity()).showToast(errmsg);
        }
    }

    /**
     * Does nothing when no row has been tapped yet.
     */
    public  void login(){

        if(miaoShaBean!=null) {

            GoodsBean goodsBean = new GoodsBean(miaoShaBean.Title, miaoShaBean.Pic, "00000000-0000-0000-0000-000000000001",
                    miaoShaBean.Org_Price, miaoShaBean.Quan_id, miaoShaBean.GoodsID,miaoShaBean.IsTmall,miaoShaBean.Sales_num, miaoShaBean.Quan_price);
            // Commission_jihua is copied after construction. Quan_price and Org_Price are assigned
            // again with the values already passed to the constructor.
            goodsBean.Commission_jihua = miaoShaBean.Commission_jihua;
            goodsBean.Quan_price = miaoShaBean.Quan_price;
            goodsBean.Org_Price = miaoShaBean.Org_Price;
            // Request code 2. The detail screen gets the Tmid-based URL, the GoodsBean and the
            // "isms" flag.
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class)
                                    .putExtra("url", "http://item.taobao.com/item.htm?id=" + goodsBean.Tmid)
                                    .putExtra("taobaoinfo", goodsBean)
                                    .putExtra("isms",true),
                            2);

        }
    }
}
