/*
 * Shows flash-sale items from the fragment arguments as a horizontal pager of cards, one inflated
 * card per item, with left and right arrow buttons and a surrounding area that also swipes the
 * pager. Tapping a card records its position and item in msPs and miaoShaBean, then opens the
 * product detail screen for a result. An OK result removes the card at msPs. The login result
 * callback reads the same miaoShaBean, so a card must have been tapped before it runs. A missing
 * or empty list shows a no-data view and hides both arrows.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.adapter.HomeShufAdapter;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

//有banner
public class MiaoShaItemFragment extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    @BindView(R.id.banner_bannerview_miaoshao)
    BannerView mBannerView;
    @BindView(R.id.banner_indicator_miaoshao)
    CircleIndicator mCircleIndicator;
    /**
     * Pager whose pages are the card views in mShufImages, built in the same order as youGouBeans.
     */
    @BindView(R.id.vp_home_shuf_miaoshao) ViewPager vpHomeShuf;
    @BindView(R.id.item_go_left_miaoshao) ImageView itemGoLeftMiaoshao;
    @BindView(R.id.item_go_right_miaoshao) ImageView itemGoRightMiaoshao;
    @BindView(R.id.rl_home_shuf_miaoshao) RelativeLayout rlHomeShufMiaoshao;

    @BindView(R.id.nodata_recom_root) RelativeLayout nodataRecomRoot;
    @BindView(R.id.nodata_goods_below_root) RelativeLayout nodataGoodsBelowRoot;
    @BindView(R.id.nodata_goods_root) RelativeLayout nodataGoodsRoot;
    @BindView(R.id.item_fg_common_root) FrameLayout itemFgCommonRoot;
    /**
     * Card views given to HomeShufAdapter. onActivityResult removes one from this list and then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<View> mShufImages;
    private HomeShufAdapter mShufAdapter;
    /**
     * The empty list set in the constructor is replaced in onActivityCreated by whatever the
     * "bean" argument holds, which may be null.
     */
    List<MiaoShaBean> youGouBeans;

    public MiaoShaItemFragment() {
        mShufImages = new ArrayList<>();
        youGouBeans = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the inflated root are not applied.
        View view = inflater.inflate(R.layout.item_fg_root2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The common root stays hidden, although its height is still set below.
        itemFgCommonRoot.setVisibility(View.GONE);
        itemGoLeftMiaoshao.setOnClickListener(this);
        itemGoRightMiaoshao.setOnClickListener(this);
        // The loaded animation is cast to AnimationSet, so the more_alpha resource must have a set
        // as its root or a ClassCastException is thrown. The same instance is started on both
        // arrows.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.more_alpha);
        Animation operatingAnim = animationSet;
        itemGoLeftMiaoshao.startAnimation(operatingAnim);
        itemGoRightMiaoshao.startAnimation(operatingAnim);

        DisplayMetrics metric = getResources().getDisplayMetrics();
        // The cast needs itemFgCommonRoot's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();
        // The height keeps a 375:1065 ratio to the screen width. For example, 1080 px wide gives
        // 1080 * 375 / 1065 = 380 px after integer division.
        layoutParams.height = (metric.widthPixels * 375 / 1065);
        itemFgCommonRoot.setLayoutParams(layoutParams);

        // getArguments() must not be null. The "bean" entry is cast to a list without a check.
        youGouBeans = (List<MiaoShaBean>) getArguments().getSerializable("bean");
        if(youGouBeans!=null&&youGouBeans.size()>0) {
            // Clearing first means a repeated onActivityCreated does not add a second set of
            // cards.
            mShufImages.clear();
            mShufAdapter = new HomeShufAdapter(mShufImages);
            vpHomeShuf.setAdapter(mShufAdapter);
            // The same adapter object is also registered for page-change events.
            vpHomeShuf.addOnPageChangeListener(mShufAdapter);
            // Keeps up to five pages on each side of the current one alive.
            vpHomeShuf.setOffscreenPageLimit(5);


            for (int i = 0; i < youGouBeans.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fg_taobao_ms, null);
                // Each card is inset by the adapter's static padding values on all four sides.
                view.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);

                ImageView iv1 = (ImageView) view.findViewById(R.id.item_miaosha_iv_1);

                // An empty Pic leaves the image view as inflated. A Pic with no "http" in it, such
                // as one starting with "//", gets "http:" put in front of it.
                if(!TextUtils.isEmpty(youGouBeans.get(i).Pic)) {
                    if (youGouBeans.get(i).Pic.contains("http")) {
                        ComApp.displayImg(getActivity(), youGouBeans.get(i).Pic, R.drawable.bg_default_iv, iv1);
                    } else {
                        ComApp.displayImg(getActivity(), "http:" + youGouBeans.get(i).Pic, R.drawable.bg_default_iv, iv1);
                    }
                }

                TextView titile = (TextView) view.findViewById(R.id.item_miaosha_tv_title_1);
                TextView original = (TextView) view.findViewById(R.id.item_miaosha_tv_price_1);
                TextView profit = (TextView) view.findViewById(R.id.item_miaosha_tv_sell_1);
                titile.setText(youGouBeans.get(i).Title);
                original.setText("¥"+youGouBeans.get(i).Org_Price);
                profit.setText("已售:"+youGouBeans.get(i).Sales_num);

                final MiaoShaBean bean = youGouBeans.get(i);
                // A final copy of the bean, since the anonymous listener can only capture final
                // locals.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position and item are recorded before the fast-click check, so a tap
                        // rejected by the check still changes what onActivityResult will remove.
                        msPs = mShufImages.indexOf(v);
                        miaoShaBean = bean;
                        if(!Util.isFastClick()){
                            GoodsBean goodsBean = new GoodsBean(miaoShaBean.Title, miaoShaBean.Pic, "00000000-0000-0000-0000-000000000001",
                                    miaoShaBean.Org_Price, miaoShaBean.Quan_id, miaoShaBean.GoodsID,miaoShaBean.IsTmall,miaoShaBean.Sales_num, miaoShaBean.Quan_price);
                            // Request code 2 is passed, but onActivityResult does not check it.
                            // The URL is built from the GoodsBean's Tmid field.
                            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class)
                                    .putExtra("url", "http://item.taobao.com/item.htm?id=" + goodsBean.Tmid)
                                            .putExtra("taobaoinfo", goodsBean)
                                            .putExtra("isms",true)
                                    ,2);

                        }
                    }
                });

                mShufImages.add(view);
            }

            if (mShufImages.size() > 0) {
                mShufAdapter.notifyDataSetChanged();
                // Opens on the second card. With only one card, ViewPager clamps the index to 0.
                vpHomeShuf.setCurrentItem(1);
            } else {
                nodataGoodsBelowRoot.setVisibility(View.VISIBLE);
                itemGoLeftMiaoshao.setVisibility(View.GONE);
                itemGoRightMiaoshao.setVisibility(View.GONE);
                return;
            }

            // Touches on the surrounding layout are passed to the pager, so swipes outside the
            // card bounds still page it. The pager's own return value is handed back.
            rlHomeShufMiaoshao.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return vpHomeShuf.dispatchTouchEvent(event);
                }
            });
        }else {
            // Reached when the argument list is null or empty. No adapter is set in this case.
            nodataGoodsRoot.setVisibility(View.VISIBLE);
            itemGoLeftMiaoshao.setVisibility(View.GONE);
            itemGoRightMiaoshao.setVisibility(View.GONE);
        }

    }

    /**
     * Set together with miaoShaBean on each card tap. onActivityResult and onGetLoginBean read
     * them later.
     */
    int msPs;
    MiaoShaBean miaoShaBean;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            // Any OK result removes the tapped card. For example, after tapping the third card,
            // msPs is 2 and page 2 is dropped.
            mShufImages.remove(msPs);
            mShufAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Each arrow steps the pager by one page. At either end, ViewPager clamps the index, so
        // nothing moves.
        switch (v.getId()){
            case R.id.item_go_left_miaoshao:
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);
                break;
            case R.id.item_go_right_miaoshao:
                vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }


    /**
     * This and onGetTaobaoShopBean have empty bodies; they exist to satisfy ITaobaoShopView.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> beanList, List<MiaoShaBean> miaoShaList, int type, String categoryId,boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> lunBo, List<CategoryBean> category, List<CategoryBean> haoDians, boolean isSuccess, String errmsg) {

    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        // Presenter whose updateTaobao and bindTaobao calls are made from login().
        return new TaobaoShopPresenter();
    }


    @Override
    public void onGetLoginBean(LoginBean result, boolean isSuccess, String errmsg) {
        // On success, opens the detail screen for the last tapped item, in the same way as the
        // card click handler.
        if(isSuccess) {
            GoodsBean goodsBean = new GoodsBean(miaoShaBean.Title, miaoShaBean.Pic, "00000000-0000-0000-0000-000000000001",
                    miaoShaBean.Org_Price, miaoShaBean.Quan_id, miaoShaBean.GoodsID,miaoShaBean.IsTmall,miaoShaBean.Sales_num, miaoShaBean.Quan_price);
            startActivityForResult(new Intent(getActivity(), WebViewNewShopDetail.class)
                    .putExtra("url", "http://item.taobao.com/item.htm?id=" + goodsBean.Tmid)
                            .putExtra("taobaoinfo", goodsBean)
                            .putExtra("isms",true)
                    ,2);
        }else {
            ((MainActivity)getActivity()).showToast(errmsg);
            logout();
        }
    }

    public  void login(){
        // After the Alibc login succeeds, the stored TaobaoLogin flag decides between updateTaobao
        // and bindTaobao.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // DaoHelper's LoginBean and its TaobaoLogin value must be non-null here. Only the
                // exact string "true" selects updateTaobao.
                if(DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                }else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public  void logout(){
        // Both callbacks are empty, so the logout outcome is not acted on.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
}
