/*
 * Drives a phone-product search screen. The user types a keyword or taps a saved recent term; the
 * term moves to the front of the stored recent list, and the presenter is asked for a page of
 * results. The results arrive in onGetPhoneBeanListResult and fill a two-column grid. The fields
 * key, order and page hold the current query, and the search box, the two sort headers and
 * pull-to-refresh or load-more all reuse them for each request. Three sibling panels
 * (recent-search background, result list, no-data) are switched between visible and gone by the
 * text watcher and the result callback.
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
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.PhoneListPresenter;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.IPhoneListView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class PhoneSearchActivity extends BaseActivity<IPhoneListView, PhoneListPresenter> implements View.OnClickListener, IPhoneListView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    /**
     * Recent-search terms shown as chips. It is replaced by whatever list DaoHelper returns, both
     * here and on every search, so other code must not keep an older reference to it.
     */
    List<String> data = new ArrayList<>();
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_size)
    ImageView IvSize;
    @BindView(R.id.header_root_size)
    LinearLayout headerRootSize;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    private InputMethodManager imm;
    private LayoutInflater mInflater;
    /**
     * The adapter reads mcommBeans directly, so every change to that list must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    CommonRecyclerViewAdapter<PhoneBean2> adapter;
    List<PhoneBean2> mcommBeans = new ArrayList<>();
    /**
     * page starts at 1, load-more increments it and a failed load rolls it back. order is 0 until
     * a sort header sets it to a value from 1 to 4.
     */
    int page = 1;
    int order;
    String key;
    /**
     * Index of the grid row last tapped, used by onActivityResult to drop that row when the detail
     * screen returns RESULT_OK.
     */
    private int removePos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_search);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        headerRootSize.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        // Must run before initRecentSearch, which builds the chips from data.
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        initCommRecView();
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //hide input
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text with the list showing keeps the list and hides the other panels.
                // Non-empty text with the list hidden shows no-data only if the background panel
                // is already gone. Empty text always brings back the recent-search background.
                if (s.toString().length() > 0) {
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

    private void getSearchData() {
        // The untrimmed text is sent as the query, while the trimmed text is stored in the
        // history. The sort order is reset to 0 and paging to page 1 for every new search.
        key = edtSearch.getText().toString();
        page = 1;
        order = 0;
        // History is updated only for a non-empty key, but the request below is sent even when the
        // key is empty.
        if (!TextUtils.isEmpty(key)) {
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            // Inserts the term at the front, then removes any later copy. For example, with stored
            // ["a","b"] and a search for "b", the list becomes ["b","a","b"], the loop removes
            // index 2, and ["b","a"] is saved.
            data.add(0, edtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            initRecentSearch();
        }
        mPresenter.getPhoneBeanList(2, order, "", key, page);
    }

    /**
     * Sets the two sort arrows from order. 1 points the price arrow up, 3 points the size arrow
     * up, and 2 or 4 leave both pointing down. Any other value, such as 0, leaves the icons
     * unchanged.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_up);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvSize.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    /**
     * Rebuilds all chips from data, so it has to be called after every change to the list. An
     * empty list hides the whole recent-search section.
     */
    private void initRecentSearch() {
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
                    // Applies the same move-to-front and de-duplication as getSearchData, then
                    // queries page 1 with the chip's text. Unlike a typed search, it keeps the
                    // current sort order.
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
                    mPresenter.getPhoneBeanList(2, order, "", key, page);
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    private void initCommRecView() {
        // Two columns with 10 units of spacing between items.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean2>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PhoneBean2 bean, int position) {
                holder.setText(R.id.item_tel_title, bean.ProjectName);
                holder.setText(R.id.item_tel_price, "¥" + bean.QuotePrice);
                // Both labels show the rounded difference of the two price strings. For example, a
                // QuotePrice of 1999 and a SellingPrice of 1899.5 give 99.5, which rounds to 100.
                holder.setText(R.id.item_tel_discount, "抵扣" + Math.round(Double.valueOf(bean.QuotePrice) - Double.valueOf(bean.SellingPrice)) + "元");
                holder.setText(R.id.item_goods_discount_new, "立减" + Math.round(Double.valueOf(bean.QuotePrice) - Double.valueOf(bean.SellingPrice)) + "元");
                // A ProdSrc without "http" is treated as scheme-relative and gets "https:"
                // prepended before loading.
                if (bean.ProdSrc.contains("http")) {
                    ComApp.displayImg(PhoneSearchActivity.this, bean.ProdSrc, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
                } else {
                    ComApp.displayImg(PhoneSearchActivity.this, "https:" + bean.ProdSrc, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_tel_url));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                removePos = position;
                // Request code 1 opens the detail screen with the tapped bean, and the result
                // comes back in onActivityResult.
                startActivityForResult(new Intent(PhoneSearchActivity.this, PhoneDetailActivity2.class).putExtra("phonebean", mcommBeans.get(position)), 1);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK removes the row at removePos from the list.
        if (resultCode == RESULT_OK) {
            mcommBeans.remove(removePos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_close:
                finish();
                break;
            case R.id.iv_recent_search_del://delete recent search
                // Clears the stored history and hides the section. The in-memory data list and the
                // chip views are not rebuilt here.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.header_root_price:
                // Price clicks toggle between 1 and 2, and a first click from any other order
                // gives 1. For example, order 0 becomes 1, then 2, then 1.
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
                // The new order is sent with the current key and page. Page is not reset here.
                mPresenter.getPhoneBeanList(2, order, "", key, page);
                break;
            case R.id.header_root_size:
                // Size clicks toggle between 3 and 4 in the same way, starting at 3.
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
                mPresenter.getPhoneBeanList(2, order, "", key, page);
                break;
        }
    }

    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }

    @Override
    public void onGetPhoneListResult(List<PhoneBean> bean, boolean Succeed, int code, String msg) {

    }

    @Override
    public void onGetPhoneBeanListResult(List<PhoneBean2> bean, boolean Succeed, int code, String msg) {
        // Both the progress bar and the spring animation are stopped first, whatever the outcome.
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (Succeed) {
            // A successful but empty result changes neither the panels nor the list.
            if (bean != null && bean.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(bean);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the increment from onLoadmore. For example, a failed load of page 3 returns
            // page to 2, so the next pull asks for 3 again. Page 1 is never decremented.
            if (page > 1) {
                page--;
            }
            // With code -5 and results already showing, the list stays visible and a toast is
            // shown. Any other failure swaps in the no-data panel.
            if (code == -5 && sprRoot.getVisibility() == View.VISIBLE) {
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

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Empties the grid right away, then requests page 1 with the same key and order.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneBeanList(2, order, "", key, page);
        }

        @Override
        public void onLoadmore() {
            // Increments first, so the request asks for the next page. onGetPhoneBeanListResult
            // rolls this back on failure.
            page++;
            mPresenter.getPhoneBeanList(2, order, "", key, page);
        }
    };
}
