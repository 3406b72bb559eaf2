/*
 * Implements a product search screen in which a typed keyword or a tapped recent term is saved to
 * a recent-search list through DaoHelper and sent to FxhShopPresenter. The results come back
 * through onGetFxhShopList and are shown in a two-column grid. The fields page, order and key hold
 * the current query: keyword searches, recent-term taps, sort-header taps and pull-to-refresh
 * rewrite some of them before calling getFxhShop, while load-more only advances page. Three panels
 * trade visibility: bgSearchRoot for recent searches, sprRoot for results and nodataSearchRoot for
 * the empty state. The text watcher, the search action and the presenter callback each switch
 * between them.
 */
package com.torrevo.org.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.FxhShopPresenter;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.IFxhShopView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */

public class FxhSearchActivity extends BaseActivity<IFxhShopView, FxhShopPresenter> implements View.OnClickListener, IFxhShopView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    @BindView(R.id.hot_search_root)
    LinearLayout hotSearchRoot;
    @BindView(R.id.rc_search_hotsearch)
    FlowLayout rcSearchHotsearch;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.ll_header_root_iv_all)
    ImageView IvAll;
    @BindView(R.id.ll_header_root_all)
    LinearLayout llHeaderRootAll;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView IvTime;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    private LayoutInflater mInflater;
    /**
     * Grid adapter built in initCommRecView over mcommBeans; each change to that list is followed
     * by notifyDataSetChanged.
     */
    CommonRecyclerViewAdapter<FxhShopGoodsBean> adapter;
    /**
     * Current result rows, handed to the adapter and indexed by the item click handler, so results
     * are cleared and appended in place rather than replaced.
     */
    List<FxhShopGoodsBean> mcommBeans = new ArrayList<>();
    /**
     * Recent search terms shown as chips in rcSearchRecentsearch; reloaded from DaoHelper before
     * each update and saved back after it.
     */
    List<String> data = new ArrayList<>();
    /**
     * One-based page index: reset to 1 for any new query or sort, incremented by load-more, and
     * stepped back by onGetFxhShopList when a request fails.
     */
    int page = 1;
    /**
     * Sort code from 1 to 8, in pairs toggled by the header taps: 1/2 price, 3/4 time, 5/6 all,
     * 7/8 discount; every keyword search and refresh sets it to 5.
     */
    int order = 1;//排序类型
    private InputMethodManager imm;
    /**
     * Keyword of the last search, reused by refresh, load-more and sort taps; null until a search
     * or recent-term tap sets it.
     */
    String key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_search);
        // Binding must come before any listener or adapter setup below, since the @BindView fields
        // are null until then.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        llHeaderRootAll.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        // Loads the saved terms before initRecentSearch renders them as chips.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();

        initCommRecView();

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        // On the keyboard's search action, hides the soft keyboard and the recent-search panel,
        // then runs the search; returning false leaves the event to default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    bgSearchRoot.setVisibility(View.GONE);
                    getSearchData();
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sq, int start, int before, int count) {
                if (sq.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else {
                        if (bgSearchRoot.getVisibility() == View.GONE) {
                            nodataSearchRoot.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    bgSearchRoot.setVisibility(View.VISIBLE);
                    sprRoot.setVisibility(View.GONE);
                    nodataSearchRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    /**
     * Starts a fresh query from the edit text: page 1, sort 5, arrows redrawn, and the term saved
     * to history before the request is sent.
     */
    private void getSearchData() {
        key = edtSearch.getText().toString().toString();
        page = 1;
        order = 5;//综合排序
        resetAllArrow(order);
        // An empty keyword is still searched but is not added to the history.
        if (!TextUtils.isEmpty(key)) {
            //存储关键词
            data.clear();
            // Puts the trimmed term first and drops later equal entries, moving it to the top:
            // saved ["b","a"] and search "a" give ["a","b","a"], then ["a","b"].
            data = DaoHelper.getInstance().getRecentSearchList();
            data.add(0, edtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        showProgressBar("加载中...");
        mPresenter.getFxhShop(3, order, page, key, "", "");
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        // Pull-down empties the grid at once, then re-requests page 1 of the same key in sort 5,
        // discarding any header sort choice.
        @Override
        public void onRefresh() {
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            order = 5;//综合排序
            resetAllArrow(order);
            mPresenter.getFxhShop(3, order, page, key, "", "");
        }

        @Override
        public void onLoadmore() {
            page++;
            mPresenter.getFxhShop(3, order, page, key, "", "");
        }
    };

    @Override
    protected FxhShopPresenter createPresenter() {
        return new FxhShopPresenter();
    }

    /**
     * 键盘搜索，最近搜索词
     */
    private void initRecentSearch() {
        // Old chips are removed first so that each call rebuilds the list rather than appending to
        // it.
        rcSearchRecentsearch.removeAllViews();
        if (data.size() <= 0) {
            recentSearchRoot.setVisibility(View.GONE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.clear();
                    data = DaoHelper.getInstance().getRecentSearchList();
                    data.add(0, tv.getText().toString());
                    for (int i = 1; i < data.size(); i++) {
                        if (tv.getText().toString().trim().equals(data.get(i))) {
                            data.remove(i);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(data);
                    initRecentSearch();
                    page = 1;
                    key = tv.getText().toString();
                    mPresenter.getFxhShop(3, order, page, tv.getText().toString(), "", "");
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    private void initCommRecView() {
        // Two items per row, with a SpaceItemDecoration of 10 between items.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<FxhShopGoodsBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_goods;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, FxhShopGoodsBean shopGoods, int position) {
                // Shows the title, the market price with a ¥ prefix, and the remaining stock as
                // "仅剩N件".
                holder.setText(R.id.item_rm_fxh_goods_tv_title, shopGoods.Title);
                holder.setText(R.id.item_rm_fxh_goods_tv_price, "¥" + shopGoods.MarketPrice);
                holder.setText(R.id.item_rm_fxh_goods_tv_salenumber, "仅剩" + shopGoods.Total + "件");
                String Thumb = shopGoods.Thumb;
                // A thumbnail without "http" in it is treated as relative and prefixed with the
                // fixed image host; absolute http and https URLs pass through unchanged.
                if (!shopGoods.Thumb.contains("http")) {
                    Thumb = "https://img.shop.example/" + shopGoods.Thumb;
                }
                ComApp.displayImg(FxhSearchActivity.this, Thumb, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_rm_fxh_goods_iv));
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the tapped bean under the "fxhgooddsbean" extra;
                // putExtra accepts it only as a Serializable or Parcelable.
                startActivity(new Intent(FxhSearchActivity.this, FxhGoodsDetailActivity.class)
                        .putExtra("fxhgooddsbean", mcommBeans.get(position)));
            }
        });
    }

    /**
     * 重置所有图标
     */
    private void resetAllArrow(int value) {
        // Odd codes 1, 3, 5 and 7 show the up icon on price, time, all and discount respectively,
        // with down on the other three. Even codes 2 to 8 show all four down, and values outside 1
        // to 8 change nothing.
        switch (value) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                break;
            case 8:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_close:
                finish();
                break;
            case R.id.iv_recent_search_del:
                // Clears the saved history by writing an empty list, and hides the recent section.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.ll_header_root_all:
                // A tap inside the current pair flips it, and a tap from any other sort starts at
                // the odd code: order 5 gives 6, then 5 again, while order 2 gives 5. Each tap
                // re-requests page 1 with the current key.
                if (order == 5 || order == 6) {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                } else {
                    order = 5;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
            case R.id.ll_header_root_discount:
                // Same toggle for discount, between 7 and 8.
                if (order == 7 || order == 8) {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;
                    }
                } else {
                    order = 7;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
            case R.id.ll_header_root_price:
                // Same toggle for price, between 1 and 2.
                if (order == 1 || order == 2) {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
            case R.id.ll_header_root_time:
                // Same toggle for time, between 3 and 4.
                if (order == 3 || order == 4) {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getFxhShop(3, order, page, key, "", "");
                break;
        }
    }

    @Override
    public void onGetFxhShopList(List<FxhShopCategoryAllBean> fxhShopCategoryAllBeenList, List<FxhShopGoodsBean> fxhShopGoodsBeanList, boolean succese, String msg, int status) {
        // Progress and the spring animation are stopped on every outcome, so neither stays on
        // after a failure.
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (succese) {
            // A successful but empty page changes no panels and no rows.
            if (fxhShopGoodsBeanList != null && fxhShopGoodsBeanList.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                // Page 1 replaces the rows and later pages append, so paging depends on page still
                // matching the page that was requested.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(fxhShopGoodsBeanList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed later page is given back, so the next load-more asks for the same page
            // again.
            if (page > 1) {
                page--;
            }
            // Status -5 while results are showing keeps them and shows the "已全部加载" (all loaded)
            // toast; any other failure shows the empty-state panel.
            if (status == -5 && sprRoot.getVisibility() == View.VISIBLE) {
                showToast("已全部加载");
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
            } else {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            }
        }
    }
}
