/*
 * Shows a scrolling screen of goods: a banner of stored items, a row of sort buttons, and a
 * two-column product grid fed by TaobaoShopPresenter in pages. Sort taps, pull-to-refresh and
 * load-more each change the shared order and page fields and then request goods. The result
 * arrives in onGetTaobaoGoodsList, which replaces or extends mcommBeans. The sort row exists
 * twice: once inside the scrolling content (the headerRootLl group) and once as a pinned copy (the
 * headerRoot group). A scroll listener shows the pinned copy only after the in-list row has moved
 * up under the search bar. Tapping a product opens a detail page, and the optional login flow
 * reopens the last tapped product once a login result arrives.
 */
package com.torrevo.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.TaobaoSearchActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.AlphaScrollView3;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HotFragment extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter>
                        implements View.OnClickListener, ITaobaoShopView {


    /**
     * The six ImageView/LinearLayout pairs below come in two groups. The Ll-prefixed ones sit in
     * the in-list sort row; the others sit in the pinned copy. Both groups get the same listener
     * and the same arrow state.
     */
    @BindView(R.id.header_root_ll_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.header_root_ll_discount)
    LinearLayout headerRootLlDiscount;
    @BindView(R.id.header_root_ll_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.header_root_ll_price)
    LinearLayout headerRootLlPrice;
    @BindView(R.id.header_root_ll_iv_salenum)
    ImageView LlIvSalenum;
    @BindView(R.id.header_root_ll_salenum)
    LinearLayout headerRootLlSalenum;
    @BindView(R.id.header_root_ll_hot)
    LinearLayout headerRootLl;

    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_hot)
    LinearLayout headerRoot;
    @BindView(R.id.layout_hot_banner_bannerview)
    BannerView mBannerView;//banner
    @BindView(R.id.layout_hot_banner_indicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.rc_hot_list)
    RecyclerView rcHotList;

    @BindView(R.id.spr)
    SpringView springView;

    @BindView(R.id.alphaScrollViewhot)
    AlphaScrollView3 alphaScrollView;
    @BindView(R.id.main_hot_search_root)
    LinearLayout mainhotSearchRoot;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;

    /**
     * Built once in initCommRecView. Later code changes mcommBeans in place and then notifies this
     * adapter.
     */
    CommonRecyclerViewAdapter<GoodsBean> adapter;
    List<GoodsBean> mcommBeans = new ArrayList<>();
    /**
     * The product whose item was tapped last. onGetLoginBean reads it, so that path needs a prior
     * tap.
     */
    GoodsBean goodsBean;
    /**
     * Sort code sent with every request. 1/2 sort by discount, 3/4 by sales, 5/6 by price, and 0
     * (the starting value) means no sort button has been chosen.
     */
    int order;
    /**
     * Page number of the next or current request. It is 1-based and goes back to 1 whenever the
     * list is rebuilt from the start.
     */
    int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given, so the view is not attached here; the fragment machinery attaches
        // the returned view.
        View view = inflater.inflate(R.layout.fg_hot_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views bound in onCreateView are used from here on. The first page of goods is requested
        // at the end, after the adapter exists to receive it.
        super.onActivityCreated(savedInstanceState);

        alphaScrollView.findToorbarAndHeadPic(mainhotSearchRoot, mBannerView);
        //Background的透明度在0-255，可自己调节

        //透明度
        mainhotSearchRoot.getBackground().setAlpha(0);
        // FOLLOW, together with the header and footer, makes pull-down call onRefresh and pull-up
        // call onLoadmore on onFreshListener.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        initBanner();

        headerRootLlDiscount.setOnClickListener(this);
        headerRootLlSalenum.setOnClickListener(this);
        headerRootLlPrice.setOnClickListener(this);

        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);

        rlSearchShopping.setOnClickListener(this);

        // Decides which sort row is visible. Suppose the in-list row's top is at screen y 300 and
        // the search bar is 120 high: h is 180, so the pinned row stays hidden. Once the row's top
        // reaches 120 or less, h is 0 or below and the pinned copy appears under the search bar.
        alphaScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] locations = new int[2];
                headerRootLl.getLocationOnScreen(locations);
                int h = locations[1] - mainhotSearchRoot.getMeasuredHeight();
                if (h > 0) {
                    headerRoot.setVisibility(View.GONE);
                } else {
                    headerRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        initCommRecView();
        // Resets the page before the first request so that the result clears the list instead of
        // appending to it.
        page = 1;
        mPresenter.getTaoBaoGoods(8, order, "", "", page);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alphaScrollView.scrollTo(0, 0);
            }
        }, 10);


    }

    private void initBanner() {
        // Keeps only the stored banners whose Position is 13. An empty result still sets up the
        // banner, but with no pages.
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        List<DialBannerBean> mbanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).Position == 13) {
                mbanners.add(banners.get(i));
            }
        }

        mBannerView.setPages(new DialNetworkImageHolderView(), mbanners)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        mBannerView.setcurrentitem(0);
        // Auto-turning every 5000 ms starts only when the banner is not already turning and the
        // fragment is marked visible to the user.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // Must run after setPages, so that the indicator reads the pager that already holds its
        // pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    //初始化完整商品列表
    private void initCommRecView() {
        // Two columns, with 10 passed as the item spacing.
        rcHotList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcHotList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<GoodsBean>(getActivity(), mcommBeans) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean bean, int position) {
                holder.setText(R.id.item_goods_title, bean.Title);
                holder.setText(R.id.item_goods_price, "¥" + bean.Money);
                holder.setText(R.id.item_goods_discount, "抵扣" + bean.Discount + "元");
                holder.setText(R.id.item_goods_discount_new, "立减" + bean.Discount + "元");
                holder.setText(R.id.item_goods_salenum, bean.SalesVolume + "人付款");
                // Any IsTmail value other than the exact string "true" shows the second icon.
                if (bean.IsTmail.equals("true")) {//是否是天猫
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                } else {
                    holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                }
                ComApp.displayImg(HotFragment.this.getActivity(), bean.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }
        };

        rcHotList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the tapped product so that onGetLoginBean can open the same one later.
                // The intent carries the detail url, the whole bean, and ishot set to true.
                goodsBean = mcommBeans.get(position);
                Intent it = new Intent(getActivity(), WebViewNewShopDetail.class)
                        .putExtra("url", mcommBeans.get(position).DetailUrl)
                        .putExtra("taobaoinfo", mcommBeans.get(position))
                        .putExtra("ishot", true);
                startActivity(it);


            }
        });
    }

    /**
     * Logs out of the Alibc session and ignores the result. onGetLoginBean calls this when the
     * server rejects the login.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int code, String msg, String userId) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each sort button and its pinned copy share one case. The first tap on a button picks
        // that button's odd code, and later taps switch between its odd and even codes. Example:
        // order 0, tap sales gives 3, tap sales again gives 4, then tap price gives 5. Every sort
        // tap restarts at page 1 and sets isScroll so that the result scrolls the list back to the
        // sort row. The cast means the host activity must be MainActivity.
        switch (v.getId()) {
            case R.id.header_root_salenum:
            case R.id.header_root_ll_salenum:
                if (order == 3 || order == 4) {//原来是3或者4
                    order = order == 3 ? 4 : 3;
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            case R.id.header_root_price:
            case R.id.header_root_ll_price:
                if (order == 5 || order == 6) {
                    order = order == 5 ? 6 : 5;
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            case R.id.header_root_discount:
            case R.id.header_root_ll_discount:
                if (order == 1 || order == 2) {
                    order = order == 1 ? 2 : 1;
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                page = 1;
                isScroll = true;
                ((MainActivity) getActivity()).showProgressBar("加载中");
                mPresenter.getTaoBaoGoods(8, order, "", "", page);
                break;
            // Opens search with type 8, the same value that is passed as the first argument of
            // every goods request here.
            case R.id.rl_search_shopping:
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("type", 8));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> categoryBeans, List<CategoryBean> sortBeen, List<CategoryBean> subCategoryBeans, boolean iosu, String errorMesage) {

    }



    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBeans, List<MiaoShaBean> miaoShaBeans, int type, String categoryId, boolean isSuccess, int code, String msg) {
        // Ends any refresh or load-more animation and hides the progress bar, whether or not the
        // request succeeded.
        springView.onFinishFreshAndLoad();
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess == true) {
            // Page 1 means a fresh list from refresh, a sort change or the first load, so old
            // items are dropped. Later pages append.
            if (page == 1) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            mcommBeans.addAll(goodsBeans);
            adapter.notifyDataSetChanged();
            final Handler handler = new Handler();
            //布局完成后记录排序栏在屏幕上的位置
            final Runnable changePoint = new Runnable() {
                @Override
                public void run() {
                    if (isFirstLoad || offy <= 0) {
                        int[] h = new int[2];
                        headerRootLl.getLocationOnScreen(h);
                        int hh = h[1];
                        offy = hh;
                        isFirstLoad = false;
                    }
                }
            };
            handler.postDelayed(changePoint, 1000);
            // On the very first load the delayed runnable has not yet cleared isFirstLoad, so no
            // scroll happens. After a sort tap, the view jumps so the sort row sits 80 dp below
            // the top. Example: with offy 900 px and 80 dp equal to 240 px, it scrolls to 660.
            if (isFirstLoad == false && isScroll) {
                alphaScrollView.scrollTo(0, 0);
                new DensityUtil(getActivity());
                alphaScrollView.scrollTo(0, offy - DensityUtil.dip2px(80));
            }
        } else {
            // Undoes the page++ from onLoadmore so that the next load-more asks for the same page
            // again. Example: loading page 3 fails, page goes back to 2, and the next pull asks
            // for 3 again.
            if (page > 1) {
                page--;
            }
            ((MainActivity) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String errorMesage) {
        // On success, opens the product stored by the last item tap. On failure, shows the server
        // message and ends the Alibc session.
        if (success == true) {
            Intent it = new Intent(getActivity(), WebViewNewShopDetail.class)
                    .putExtra("url", goodsBean.DetailUrl)
                    .putExtra("taobaoinfo", goodsBean)
                    .putExtra("ishot", true);
            startActivity(it);
        } else {
            ((MainActivity) getActivity()).showToast(errorMesage);
            logout();
        }
    }

    //授权
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // After an Alibc login succeeds, the stored login's TaobaoLogin flag chooses between
        // updating an existing link and creating one. A failed login is ignored.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {//登录成功时返回
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();

                }
            }

            @Override
            public void onFailure(int code, String msg) {//登录失败时返回
            }
        });
    }

    /**
     * Screen y of the in-list sort row, measured after the first successful load. It stays 0 until
     * then.
     */
    int offy;
    /**
     * True after a sort tap and false after refresh or load-more. Only a sort tap scrolls the list
     * to the sort row.
     */
    boolean isScroll;

    /**
     * Sets the arrows on both rows together. Codes 1, 3 and 5 show an up arrow on discount, sales
     * and price respectively. Codes 0, 2, 4 and 6 leave all six icons down, so order 4, for
     * example, shows no up arrow.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 0:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvSalenum.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);

                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            default:
                break;
        }
    }

    /**
     * Cleared by the delayed runnable in onGetTaobaoGoodsList once the sort row position has been
     * measured.
     */
    private boolean isFirstLoad = true;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Pulling does not jump the view to the sort row. Refresh starts over at page 1 and
            // keeps the current sort.
            isScroll = false;
            page = 1;
            mPresenter.getTaoBaoGoods(8, order, "", "", page);

        }

        @Override
        public void onLoadmore() {
            isScroll = false;
            // Asks for the next page with the current sort. If the request fails,
            // onGetTaobaoGoodsList undoes this increment.
            page++;
            mPresenter.getTaoBaoGoods(8, order, "", "", page);
        }
    };
}
