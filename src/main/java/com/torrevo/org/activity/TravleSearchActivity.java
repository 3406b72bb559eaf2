/*
 * Searches travel listings by keyword and shows them in a two-column grid with pull-to-refresh and
 * paging. A search starts either from the keyboard's search action or from a tap on a
 * recent-search chip. Both paths push the term to the front of the stored recent list, reset page
 * to 1 and type to 3, and call the presenter's getTravleShop with key. The presenter answers
 * through onGetTravleShop, which replaces or appends mDatas depending on page and switches among
 * three panels: recent searches (bgSearchRoot), results (sprRoot) and no data (nodataSearchRoot).
 * The fields page, type and key carry the current query between the search, refresh and load-more
 * paths.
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
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.TravleShopPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.ITravleShopView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TravleSearchActivity extends BaseActivity<ITravleShopView, TravleShopPresenter> implements View.OnClickListener,ITravleShopView {
    private InputMethodManager imm;
    private LayoutInflater mInflater;
    /**
     * Recent search terms, newest first, backing the chip row; reassigned from DaoHelper before
     * each update and then saved back.
     */
    List<String> data = new ArrayList<>();
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;

    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;

    @BindView(R.id.rc_search)
    RecyclerView rcTravleShopList;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;

    /**
     * Backing list of the grid adapter, only cleared and refilled in place and never reassigned,
     * because the adapter was built around this instance.
     */
    List<TravleBean> mDatas = new ArrayList<>();
    CommonRecyclerViewAdapter<TravleBean> adapter;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    /**
     * Paging state for the current query: page starts at 1 and grows by one per load-more, type is
     * only ever set to 3, and key is the last submitted term reused by refresh and load-more.
     */
    int page = 1;
    int type = 3;
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_search);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        mInflater = LayoutInflater.from(this);
        // The recent terms must be loaded before initRecentSearch, which builds the chips from
        // data, and the grid is set up before any response can arrive.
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
                // Only the keyboard search action starts a query; the recent panel is hidden first
                // so the response decides between the results and no-data panels, and returning
                // false leaves the event to default handling.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text keeps the results panel if it is showing; otherwise, once the
                // recent panel is hidden after a search, the no-data panel appears. Clearing the
                // text brings back the recent panel and hides both result panels.
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        sprRoot.setVisibility(View.VISIBLE);
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else if (bgSearchRoot.getVisibility() == View.GONE) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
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
     * Rebuilds the chip row from data; old chips are removed first so repeated calls do not stack
     * duplicates, and an empty list hides both the section and the row.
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
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the tapped term to the front of the stored list, saves it and redraws
                    // the chips. For example, stored ["b","a"] and a tap on "a" gives
                    // ["a","b","a"]; the loop then drops the later "a", leaving ["a","b"].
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
                    type = 3;
                    // Setting key here lets refresh and load-more continue this term; unlike
                    // getSearchData, no progress dialog is shown on this path.
                    key=tv.getText().toString();
                    mPresenter.getTravleShop(type, page,  tv.getText().toString());
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    /**
     * Always sends a page-1 request with the text as typed, but only non-empty text is recorded in
     * the recent list, and the recorded term is trimmed.
     */
    private void getSearchData() {
        key = edtSearch.getText().toString();
        page = 1;
        type = 3;
        if (!TextUtils.isEmpty(key)) {
            // 将搜索词置顶并去重后保存到最近搜索
            data.clear();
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
        // Shown before the request and dismissed at the start of onGetTravleShop.
        showProgressBar("加载中...");
        mPresenter.getTravleShop(type,page,key);
    }

    @Override
    protected TravleShopPresenter createPresenter() {
        return new TravleShopPresenter();
    }

    private void initCommRecView() {

        // Two columns, with 10 passed to SpaceItemDecoration as the gap between items.
        rcTravleShopList.setLayoutManager(new GridLayoutManager(this, 2));
        rcTravleShopList.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<TravleBean>(this, mDatas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, TravleBean item, int position) {
                holder.setText(R.id.item_travle_title, item.Title);
                // Shows only the part after the first "|": "A|B" gives "B", and with no "|"
                // indexOf returns -1, so the whole string is shown.
                holder.setText(R.id.item_travle_address, item.Area.substring(item.Area.indexOf("|") + 1));
                // CreateTime is turned into milliseconds by AppUtils and then formatted as
                // two-digit year, month and day.
                holder.setText(R.id.item_travle_time, new SimpleDateFormat("yy/MM/dd", Locale.CHINA).format(AppUtils.parseTimeToLong(item.CreateTime)));
                ComApp.displayImg(TravleSearchActivity.this, item.ImgPath, R.drawable.bg_default_iv, holder.getView(R.id.item_travle_url));
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_travle_good_grid;
            }

        };
        rcTravleShopList.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped TravleBean under the extra key "travleBean", so the bean must
                // be Serializable or Parcelable for putExtra to accept it.
                startActivity(new Intent(TravleSearchActivity.this, TravleDetailActivity.class).putExtra("travleBean", mDatas.get(position)));
            }
        });
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Empties the grid at once, then requests page 1 again with the same key so the
            // response replaces the list.
            if (mDatas!=null&&mDatas.size()>0){
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            type = 3;
            mPresenter.getTravleShop(type, page, key);
        }

        @Override
        public void onLoadmore() {
            // page is raised before the request, so onGetTravleShop sees page above 1 and appends
            // instead of replacing.
            page++;
            mPresenter.getTravleShop(type, page, key);

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_close:
                finish();
                break;

            case R.id.iv_recent_search_del:
                // Stores an empty history and hides the section; the in-memory data list and the
                // chip views stay as they are until initRecentSearch runs again.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onGetTravleShop(List<TravleBean> travleBeanList, List<TravleBean> travleBeans, List<TravleBean> travleShopList, boolean isSucc, String msg, int result) {
        dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (isSucc) {
            if (travleShopList != null && travleShopList.size() > 0) {
                sprRoot.setVisibility(View.VISIBLE);
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                // A page-1 response replaces the grid contents; any later page is appended to what
                // is already shown.
                if (page == 1) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                mDatas.addAll(travleShopList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // When result is -5 while results are showing, the list is kept and a toast is shown;
            // any other failure hides the list and shows the no-data panel. A success with a null
            // or empty list changes nothing.
            if (result == -5&&sprRoot.getVisibility()==View.VISIBLE) {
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
