/*
 * Searches goods by keyword, keeps a recent-search history, and shows paged results in a grid or a
 * list that can be re-sorted. A typed search or a tap on a history chip updates the stored history
 * through DaoHelper, resets page to 1 and asks the presenter for goods using the shared type,
 * order and key fields. Refresh and load-more reuse those same fields, either resetting page or
 * advancing it. The presenter answers through onGetTaobaoGoodsList, which replaces or appends
 * adapter data by page and switches among the results, no-data and history panels. Tapping an item
 * opens WebViewNewShopDetail, and an OK result removes that item from the list.
 */
package com.torrevo.org.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.adapter.GoodsAdapter2;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.liaoinstan.springview.widget.SpringView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shy.andbase.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class TaobaoSearchActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {


    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tb_edt_search)
    ClearEditText tbEdtSearch;
    @BindView(R.id.iv_tb_search_close)
    RelativeLayout ivTbSearchClose;
    @BindView(R.id.recent_tb_search_root)
    LinearLayout recentTbSearchRoot;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView LlIvDiscount;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView LlIvPrice;
    @BindView(R.id.ll_header_root_iv_sell)
    ImageView LlIvSell;
    @BindView(R.id.rc_tb_search_recentsearch)
    FlowLayout rcTbSearchRecentsearch;
    @BindView(R.id.iv_tb_recent_search_del)
    ImageView ivTbRecentSearchDel;
    @BindView(R.id.rc_search)
    RecyclerView rcSearch;
    @BindView(R.id.bg_tb_search_root)
    LinearLayout bgTbSearchRoot;
    private LayoutInflater mInflater;

    private InputMethodManager imm;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    /**
     * Recent-search terms, newest first. The list is reloaded from DaoHelper before each change
     * and rebuilt into the flow layout by initRecentSearch.
     */
    List<String> data = new ArrayList<>();
    /**
     * Search term sent with every goods request. It stays null until the search key or a history
     * chip sets it.
     */
    String key;
    /**
     * Type passed to every request and checked when opening details. It is 6 when the intent
     * carries no "type" extra.
     */
    int type;
    GoodsAdapter2 adapter;
    /**
     * Sort code sent with each request, starting at 8. The header buttons toggle it within the
     * pairs 1/2, 3/4, 5/6 and 7/8.
     */
    int order = 8;
    /**
     * Page number for the next request. Page 1 replaces the list in the callback, and any larger
     * page appends to it.
     */
    int page = 1;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.rl_tb_search_shopping)
    LinearLayout rlTbSearchShopping;
    @BindView(R.id.ll_header_root_iv_change)
    ImageView llHeaderRootIvChange;
    @BindView(R.id.ll_header_root_sell)
    LinearLayout llHeaderRootSell;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;
    @BindView(R.id.ll_header_root_change)
    LinearLayout llHeaderRootChange;

    /**
     * Sets page to 1 on refresh or increments it on load-more, then requests with the current
     * type, order and key.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mPresenter.getTaoBaoGoods(type, order, "", key, page);

        }

        @Override
        public void onLoadmore() {
            page++;
            mPresenter.getTaoBaoGoods(type, order, "", key, page);

        }
    };
    /**
     * True while results use the two-column grid. It decides the item type stamped on newly loaded
     * goods.
     */
    private boolean isGrid = true;
    /**
     * Last tapped item. onGetLoginBean also opens it, so an item click must have set it first.
     */
    GoodsBean goodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_search);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
        // -1 marks a missing extra and is replaced by 6, which sends item taps down the branch
        // without "ishot".
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            type = 6;
        }
        ivTbSearchClose.setOnClickListener(this);
        ivTbRecentSearchDel.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);
        llHeaderRootSell.setOnClickListener(this);
        llHeaderRootChange.setOnClickListener(this);
        // Creates the adapter and the SmartRefresh listener that later requests and callbacks
        // depend on.
        initCommRecView();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The inflater and the history list must be set before initRecentSearch, which inflates
        // one chip per stored term.
        mInflater = LayoutInflater.from(this);
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        tbEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是“搜索”键
                    imm.hideSoftInputFromWindow(tbEdtSearch.getWindowToken(), 0);//隐藏软键盘
                    // key keeps the raw, untrimmed text, while only the history entry is trimmed.
                    key = tbEdtSearch.getText().toString();

                    bgTbSearchRoot.setVisibility(View.GONE);
                    getSearchData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });


        //对内容变化进行监听
        tbEdtSearch.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With text present, results stay visible if already shown; otherwise the no-data
                // panel appears only when the history panel is already hidden. Clearing the text
                // brings the history panel back and hides the other two.
                if (s.toString().length() > 0) {

                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgTbSearchRoot.setVisibility(View.GONE);
                    } else if (bgTbSearchRoot.getVisibility() == View.GONE) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                    }

                } else {

                    bgTbSearchRoot.setVisibility(View.VISIBLE);
                    sprRoot.setVisibility(View.GONE);
                    nodataSearchRoot.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void initCommRecView() {

        // Two columns, matching the initial true value of isGrid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcSearch.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter2(this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        rcSearch.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsBean is read before the fast-click check, but selectedPosition is updated
                // only for taps that pass it. onActivityResult later removes the row at
                // selectedPosition.
                goodsBean = (GoodsBean) adapter.getData().get(position);
                if (Util.isFastClick()) {
                    return;
                }
                selectedPosition = position;
                // Type 6 opens details without the "ishot" extra, and every other type adds
                // "ishot" true. Both branches use request code 1, which onActivityResult matches.
                if (type == 6) {
                    Intent intent = new Intent(TaobaoSearchActivity.this, WebViewNewShopDetail.class)
                            .putExtra("url", goodsBean.DetailUrl)
                            .putExtra("taobaoinfo", goodsBean);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(TaobaoSearchActivity.this, WebViewNewShopDetail.class)
                            .putExtra("url", goodsBean.DetailUrl)
                            .putExtra("taobaoinfo", goodsBean)
                            .putExtra("ishot", true);
                    startActivityForResult(intent, 1);
                }
            }
        });


    }

    /**
     * Shows the AlibcLogin screen. On success, the stored LoginBean's TaobaoLogin string decides
     * the next call: "true" makes the presenter update, and anything else makes it bind. Failures
     * are ignored.
     */
    public void login() {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }

            }

            @Override
            public void onFailure(int code, String msg) {


            }
        });

    }

    /**
     * 设置搜索的数据
     */
    private void getSearchData() {
        // Only a non-blank term updates the history: it is inserted at index 0 and later equal
        // entries are dropped. Example: history ["a","b"] and a search for "b" gives
        // ["b","a","b"], then index 2 is removed, leaving ["b","a"]. The request below runs even
        // for blank text.
        if (!TextUtils.isEmpty(tbEdtSearch.getText().toString().trim())) {
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            data.add(0, tbEdtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (tbEdtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }

            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }

        // A new search always restarts at page 1, so the callback replaces the results instead of
        // appending.
        page = 1;
        mPresenter.getTaoBaoGoods(type, order, "", key, page);
    }

    /**
     * 添加流式布局的数据
     */
    private void initRecentSearch() {

        // Old chips are removed first so repeated calls don't stack duplicates. Both history views
        // hide when the list is empty.
        rcTbSearchRecentsearch.removeAllViews();

        if (data.size() <= 0) {
            recentTbSearchRoot.setVisibility(View.GONE);
            rcTbSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentTbSearchRoot.setVisibility(View.VISIBLE);
            rcTbSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcTbSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same move-to-front as getSearchData, but with the chip's text, which then
                    // becomes key for a page-1 request.
                    data.clear();
                    data = DaoHelper.getInstance().getRecentSearchList();
                    data.add(0, tv.getText().toString());
                    for (int i = 1; i < data.size(); i++) {
                        if (tv.getText().toString().trim().equals(data.get(i))) {
                            data.remove(i);
                        }
                    }
                    DaoHelper.getInstance().saveRecentSearchListToSp(data);
                    // Rebuilding here replaces every chip, including the tapped one, so the new
                    // order shows at once.
                    initRecentSearch();
                    key = tv.getText().toString();
                    page = 1;
                    mPresenter.getTaoBaoGoods(type, order, "", key, page);


                }
            });
            rcTbSearchRecentsearch.addView(tv);
        }


    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tb_search_close:
                finish();
                break;
            case R.id.iv_tb_recent_search_del:
                // Stores an empty history and hides both history views.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentTbSearchRoot.setVisibility(View.GONE);
                rcTbSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.ll_header_root_discount:
                // Each sort header toggles within its own pair. A first tap from any other order
                // picks the odd code, and later taps swap between odd and even; from 8, price taps
                // give 5, then 6, then 5. Every change restarts at page 1.
                if (order != 1 && order != 2) {
                    order = 1;
                } else {
                    if (order == 1) {
                        order = 2;
                    } else {
                        order = 1;
                    }
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;
            case R.id.ll_header_root_price:
                if (order != 5 && order != 6) {
                    order = 5;
                } else {
                    if (order == 5) {
                        order = 6;
                    } else {
                        order = 5;
                    }
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;
            case R.id.ll_header_root_sell:
                if (order != 3 && order != 4) {
                    order = 3;
                } else {
                    if (order == 3) {
                        order = 4;
                    } else {
                        order = 3;
                    }
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;

            case R.id.ll_header_root_time:
                // Same pair toggle for 7/8, here starting from the default 8 gives 7 on the first
                // tap.
                if (order != 7 && order != 8) {
                    order = 7;
                } else {
                    if (order == 7) {
                        order = 8;
                    } else {
                        order = 7;
                    }
                }
                resetAllArrow(order);
                page = 1;
                mPresenter.getTaoBaoGoods(type, order, "", key, page);
                break;


            // Flips isGrid and the header icon, then rebuilds the list in the other layout from
            // the adapter's current data.
            case R.id.ll_header_root_change:
                if (isGrid) {
                    isGrid = false;
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_linear);
                    changeView(true, adapter.getData());
                } else {
                    isGrid = true;
                    llHeaderRootIvChange.setImageResource(R.drawable.ic_layout_grid);
                    changeView(false, adapter.getData());
                }
                break;

        }
    }

    /**
     * Remembers the first visible position, swaps the layout manager, reattaches the adapter and
     * restamps each item's type (2 for list, 0 for grid), then scrolls back to that position. The
     * cast holds in both modes because GridLayoutManager extends LinearLayoutManager.
     */
    private void changeView(final boolean change, List<GoodsBean> data) {

        int firstVisibleItem = ((LinearLayoutManager) rcSearch.getLayoutManager()).findFirstVisibleItemPosition();

        if (change) {
            rcSearch.setLayoutManager(new LinearLayoutManager(this));
            rcSearch.setAdapter(adapter);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setType(2);
            }
            adapter.notifyDataSetChanged();
        } else {
            GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
            rcSearch.setLayoutManager(layoutManager2);
            rcSearch.setAdapter(adapter);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setType(0);
            }
            adapter.notifyDataSetChanged();
        }

        rcSearch.scrollToPosition(firstVisibleItem);

    }


    /**
     * New items are stamped with the current layout's type so they match the rows changeView
     * already set. Page 1 replaces the data, finishes the refresh and clears the no-more-data
     * state; later pages append and finish load-more.
     */
    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> list, List<MiaoShaBean> mlist, int type, String categoryId, boolean isSuccess, int code, String msg) {
        if (isSuccess) {
            // A successful but empty or null first page clears the results and shows the no-data
            // panel. An empty later page ends loading with no more data.
            if (list != null && list.size() > 0) {

                if (isGrid) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setType(2);
                    }
                }
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgTbSearchRoot.setVisibility(View.GONE);
                if (page == 1) {
                    adapter.setNewData(list);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(list);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }

            } else if (page == 1) {
                adapter.setNewData(new ArrayList<GoodsBean>());
                refreshLayout.finishRefresh();
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgTbSearchRoot.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // On failure, code -5 while results are visible ends loading with no more data and
            // shows a toast, keeping the results on screen. Any other failure hides the results
            // and shows the no-data panel.
            if (code == -5 && sprRoot.getVisibility() == View.VISIBLE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                showToast("已全部加载");
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgTbSearchRoot.setVisibility(View.GONE);
            } else {
                sprRoot.setVisibility(View.GONE);
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgTbSearchRoot.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> list, List<CategoryBean> list2, List<CategoryBean> list3, boolean isOk, String errstr) {

    }

    /**
     * When the login bean is OK, the detail page opens for goodsBean with the same type split as
     * an item tap. Otherwise the error text is shown and logout is called.
     */
    @Override
    public void onGetLoginBean(LoginBean obj, boolean isOk, String errstr) {
        if (isOk) {
            if (type == 6) {
                Intent intent = new Intent(TaobaoSearchActivity.this, WebViewNewShopDetail.class)
                        .putExtra("url", goodsBean.DetailUrl)
                        .putExtra("taobaoinfo", goodsBean);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(TaobaoSearchActivity.this, WebViewNewShopDetail.class)
                        .putExtra("url", goodsBean.DetailUrl)
                        .putExtra("taobaoinfo", goodsBean)
                        .putExtra("ishot", true);
                startActivityForResult(intent, 1);
            }
        } else {
            showToast(errstr);
            logout();
        }
    }

    /**
     * Adapter index of the last tapped item that passed the fast-click check.
     */
    int selectedPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 1 removes the row at selectedPosition from the adapter
        // data and notifies the removal. Any other result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                adapter.getData().remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);
            }
        } else {
            return;
        }
    }

    /**
     * Logs out through AlibcLogin, and both callbacks ignore the outcome.
     */
    public void logout() {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Only codes 1, 3 and 5 show an up arrow, on discount, sell and price respectively. Every
     * other handled code (0, the even codes and 7) sets all three arrows down. Codes outside 0–8
     * leave the icons unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 1:
                LlIvDiscount.setImageResource(R.drawable.ic_love_up);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 0:
            case 2:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_up);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
            case 8:
                LlIvDiscount.setImageResource(R.drawable.ic_love_down);
                LlIvPrice.setImageResource(R.drawable.ic_love_down);
                LlIvSell.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }
}
