/*
 * Shows a single time string in a fragment whose whole view is one TextView created in code. The
 * value can arrive through setTimeNow before or after the view exists. It is kept in the time
 * field, copied into the TextView when onCreateView runs, and written directly when the view is
 * already present. The class implements the shop view contract, but every IShopView callback and
 * the click handler have empty bodies, so data delivered to it is dropped.
 */
package com.torrevo.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.StartBean;
import com.torrevo.org.presenters.ShopPresenter;
import com.torrevo.org.views.IShopView;

import java.util.List;

public class ShopFragmentText extends BaseFragment<IShopView, ShopPresenter> implements IShopView, View.OnClickListener {

    /**
     * Null until onCreateView runs, which is why setTimeNow checks it before touching it.
     */
    TextView textView;
    /**
     * Latest value passed to setTimeNow, kept so that a view created later can still show it.
     */
    String time;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        textView = new TextView(getContext());

        // A null or empty time leaves the new TextView blank, so a value stored before the view
        // existed only appears here if it carries text.
        if(!TextUtils.isEmpty(time))
            textView.setText(time);

        return textView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected ShopPresenter createPresenter() {
        // Supplies no presenter, so nothing in this class issues shop requests.
        return null;
    }

    @Override
    public void onGetShopAllInfo(List<DialBannerBean> dialCampaignBeen, List<MiaoShaBean> goodsGroupBeens, List<AdvBean> advStartBeens, List<NewsBean> advNewsBeens, List<IndexCategoryBean> homeCategoryBeens, List<CategoryBean> categoryBeens, List<PhoneCategoryBean> phoneCategoryBeens, List<GoodsBean> goodsBeens, List<StartBean> startBeens, String tradingMsg, boolean result, String error) {

    }

    @Override
    public void onDownSuccess(String url, boolean result, Object object) {

    }

    @Override
    public void onGetIndexCategory(List<IndexCategoryBean> homeCategoryBeens, List<IndexCategoryBean> elseBeens, boolean result, String error) {

    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean result, String error) {

    }

    @Override
    public void onGetExit(boolean result, String error) {

    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> list, List<MiaoShaBean> miaoshao, int type, String categoryId, boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {

    }

    @Override
    public void onGetVideoCallBack(boolean result, List<MianDanBean> mianDanBeens) {

    }

    @Override
    public void onGetCallBack(boolean safeValue, CallBackTelAllBean safeBean) {

    }

    public void setTimeNow( String time){
        this.time = time;

        // Unlike onCreateView, this writes the value even when it is null or empty, as long as the
        // view exists.
        if(textView != null){
            textView.setText(time);
        }
    }
}
