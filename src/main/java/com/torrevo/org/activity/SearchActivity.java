/*
 * Runs a product search screen on top of SearchPresenter. The text box, recent-search chips, hot
 * category chips, sort headers, source tabs and pull gestures each set the shared fields
 * optionType, keyword, categoryId, page and order, then call getSearchList. Results come back
 * through onGetSearchResult, which fills or appends to mcommBeans. That list backs one adapter
 * whose rows switch between a grid and a single-column look by each GoodsBean's type (0 or 2).
 * Recent searches are loaded from and saved to DaoHelper with the newest first. The background,
 * no-data and result panels are switched between the text watcher and the result callback.
 */
package com.torrevo.org.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.SearchPresenter;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.utils.MyIm;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.ISearchView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: keyword, recent and hot searches, a paged two-column or single-column result
 * list, and sort and source toggles. Every query goes through mPresenter.getSearchList(optionType,
 * keyword, categoryId, page, order), so those fields must be set before each call.
 */
public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements View.OnClickListener, ISearchView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView comres_toolbar_back_icon;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.rc_search_hotsearch)
    FlowLayout rcSearchHotsearch;
    @BindView(R.id.rc_search_recentsearch)
    FlowLayout rcSearchRecentsearch;
    /**
     * Despite its name, clicking this view submits the query in onClick, and the clipboard
     * shortcut in onCreate clicks it from code.
     */
    @BindView(R.id.iv_search_close)
    RelativeLayout ivSearchClose;
    @BindView(R.id.iv_recent_search_del)
    ImageView ivRecentSearchDel;
    @BindView(R.id.recent_search_root)
    LinearLayout recentSearchRoot;
    @BindView(R.id.hot_search_root)
    LinearLayout hotSearchRoot;
    /**
     * Result panel holding the SpringView; it is shown after a non-empty result and hidden when
     * the text box is cleared or by a failure other than code -5.
     */
    @BindView(R.id.spr_root)
    LinearLayout sprRoot;
    @BindView(R.id.spr)
    SpringView springView;
    /**
     * No-data panel, shown on a failed result and by the text watcher when results are hidden.
     */
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    /**
     * Background panel with recent and hot searches, shown while the text box is empty.
     */
    @BindView(R.id.bg_search_root)
    LinearLayout bgSearchRoot;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;

    //排序
    @BindView(R.id.header_root_discount)
    LinearLayout headerRootDiscount;
    @BindView(R.id.header_root_salenum)
    LinearLayout headerRootSalenum;
    @BindView(R.id.header_root_price)
    LinearLayout headerRootPrice;
    @BindView(R.id.header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.header_root_iv_salenum)
    ImageView IvSalenum;
    @BindView(R.id.header_root_iv_price)
    ImageView IvPrice;

    @BindView(R.id.rl_search_shopping)
    LinearLayout rlSearchShopping;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.header_root_iv_change)
    ImageView header_root_iv_change;
    /**
     * Sort bar. Its visibility also tells the item click which tab is active ("quanwan" extra), so
     * it must stay in step with the checked tab of rgType.
     */
    @BindView(R.id.ll_order)
    LinearLayout ll_order;

    /**
     * Hides the soft keyboard before searches, sort clicks, tab changes and on list touch.
     */
    private InputMethodManager imm;

    /**
     * Recent searches, newest at index 0; before each update it is replaced by a fresh list from
     * DaoHelper, then saved back.
     */
    List<String> data = new ArrayList<>();
    /**
     * Hot categories from the latest result that carried any; it feeds initHotSearch.
     */
    List<CategoryBean> data2 = new ArrayList<>();

    CommonRecyclerViewAdapter<GoodsBean> adapter;
    /**
     * Passed to the adapter at creation and only changed in place here (clear, addAll, remove), so
     * the adapter and this class see the same rows.
     */
    List<GoodsBean> mcommBeans = new ArrayList<>();
    /**
     * 6 for a keyword or category search; getSearchData sets 0 when the text box is blank.
     */
    private int optionType;
    private String keyword;
    /**
     * Null until a hot chip sets it; each sort click resets it to an empty string when the text
     * box has text.
     */
    private String categoryId;
    /**
     * 1-based page of the current query; any new query sets it to 1 and load-more adds 1.
     */
    private int page = 1;
    /**
     * Sort code, 0 by default; the headers toggle it between 1/2 (discount), 3/4 (sales) and 5/6
     * (price).
     */
    int order;
    /**
     * Starts true and is not changed in this class, so the start-up block in onCreate always runs.
     */
    private boolean firstenter = true;

    /**
     * Pull-down reloads page 1 of the current query and pull-up appends the next page, both
     * keeping keyword, categoryId and order.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Clearing before the request empties the list at once; onGetSearchResult also clears
            // on page 1.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            optionType = 6;
            mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
        }

        @Override
        public void onLoadmore() {
            // The page is raised before the request. An empty reply for a page above 1 leaves the
            // list as it is, so the extra page just adds nothing.
            page = page + 1;

            optionType = 6;
            mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        ivSearchClose.setOnClickListener(this);
        ivRecentSearchDel.setOnClickListener(this);
        comres_toolbar_back_icon.setOnClickListener(this);
        headerRootDiscount.setOnClickListener(this);
        headerRootSalenum.setOnClickListener(this);
        headerRootPrice.setOnClickListener(this);
        header_root_iv_change.setOnClickListener(this);

        // Must be set before initRecentSearch below, which inflates chips with it.
        mInflater = LayoutInflater.from(this);

        //最近搜索和热门搜索初始化
        data = DaoHelper.getInstance().getRecentSearchList();
        initRecentSearch();
        // Stays hidden until a result carries categories, because initHotSearch is only called
        // from onGetSearchResult.
        hotSearchRoot.setVisibility(View.GONE);

        // Sets up the two-column grid and the adapter before the SpringView listener can trigger a
        // load.
        initCommRecView();

        //设置拉动模式为 FOLLOW
        springView.setType(SpringView.Type.FOLLOW);
        //设置监听器
        springView.setListener(onFreshListener);
        //设置单独拉下的头
        springView.setHeader(new MyHeaderNoStatusView4(this));
        //设置加载数据的 Footer
        springView.setFooter(new DefaultFooter(this));
        rcShopGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the keyboard. Returning false leaves the event to the
                // RecyclerView, so scrolling still works.
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                return false;
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. The check uses the untrimmed text, so
                // whitespace-only text still reaches getSearchData, which treats it as blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    keyword = edtSearch.getText().toString();
                    if (keyword.isEmpty()) {
                        bgSearchRoot.setVisibility(View.VISIBLE);
                    } else {
                        bgSearchRoot.setVisibility(View.GONE);
                        page = 1;
                        getSearchData();
                    }
                }
                // Returning false lets the editor carry on with its default handling of the
                // action.
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing while results are visible hides the no-data and background panels. Typing
                // while results are hidden does nothing if the background is showing; otherwise
                // the no-data panel replaces the results.
                if (s.toString().length() > 0) {
                    if (sprRoot.getVisibility() == View.VISIBLE) {
                        nodataSearchRoot.setVisibility(View.GONE);
                        bgSearchRoot.setVisibility(View.GONE);
                    } else {
                        if (bgSearchRoot.getVisibility() != View.GONE) {
                            return;
                        } else {
                            nodataSearchRoot.setVisibility(View.VISIBLE);
                            sprRoot.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Clearing the text always returns to the background panel with recent and hot
                    // searches.
                    bgSearchRoot.setVisibility(View.VISIBLE);
                    nodataSearchRoot.setVisibility(View.GONE);
                    sprRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The tab is checked before the listener is attached, so start-up selects rbt_type_taobao
        // without running a search; setDsr(1) and the hidden sort bar match that tab.
        if (firstenter) {
            mPresenter.setDsr(1);
            ll_order.setVisibility(View.GONE);
            rgType.check(R.id.rbt_type_taobao);
        }
        // Switching source resets paging and runs the current keyword again. The sort bar is shown
        // only for the rbt_type_torrevo tab. Empty or blank text only changes the tab state.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page is reset even when the text is blank and no search follows, so the next
                // query starts from page 1.
                page = 1;
                switch (checkedId) {
                    case R.id.rbt_type_torrevo:
                        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                        mPresenter.setDsr(0);
                        ll_order.setVisibility(View.VISIBLE);
                        // A blank box returns right after the tab state is changed, so no request
                        // is sent.
                        if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                            return;
                        } else {
                            getSearchData();
                        }
                        break;
                    case R.id.rbt_type_taobao:
                        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                        mPresenter.setDsr(1);
                        ll_order.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                            return;
                        } else {
                            getSearchData();
                        }
                        break;
                }

            }

        });
        // Clipboard text ending in "com.torrevo.org" has every occurrence of that text removed and
        // is then searched at once. The clipboard is emptied so the same text does not trigger
        // again.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Both getText checks guard against an empty clipboard before the suffix test.
        if (cmb != null && cmb.getText() != null && cmb.getText().toString().endsWith("com.torrevo.org")) {
            edtSearch.setText(cmb.getText().toString().replaceAll("com.torrevo.org", ""));
            cmb.setText("");
            // The click runs the iv_search_close branch of onClick, which sets page 1 and calls
            // getSearchData with the cleaned text. setText above also fires the text watcher
            // first.
            ivSearchClose.performClick();
        }
    }

    /**
     * Sends the current query. Non-blank text uses optionType 6 with the trimmed keyword, and blank
     * text uses optionType 0 with keyword left unchanged. Callers set page and order beforehand.
     */
    private void getSearchData() {
        // For text "  shoes " the keyword becomes "shoes" with optionType 6. For "   " optionType
        // becomes 0 and keyword keeps whatever the caller left in it.
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            optionType = 6;
            keyword = edtSearch.getText().toString().trim();
        } else {
            optionType = 0;
        }
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            //保存到最近搜索列表
            data.clear();
            data = DaoHelper.getInstance().getRecentSearchList();
            data.add(0, edtSearch.getText().toString().trim());
            for (int i = 1; i < data.size(); i++) {
                if (edtSearch.getText().toString().trim().equals(data.get(i))) {
                    data.remove(i);
                }
            }
            DaoHelper.getInstance().saveRecentSearchListToSp(data);
            // Rebuilds the recent chips so the moved term shows first at once.
            initRecentSearch();
        }
        // The progress bar is dismissed in onGetSearchResult, so every path that shows it relies
        // on the presenter answering.
        showProgressBar("加载中...");
        mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
    }

    /**
     * Rebuilds the recent-search chips from data. It is called after each change to the recent
     * list.
     */
    private void initRecentSearch() {
        // Old chips are removed first; without this each rebuild would append duplicates.
        rcSearchRecentsearch.removeAllViews();
        // The section header stays visible either way; only the chip layout hides when the list is
        // empty.
        if (data.size() <= 0) {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.GONE);
        } else {
            recentSearchRoot.setVisibility(View.VISIBLE);
            rcSearchRecentsearch.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchRecentsearch, false);
            tv.setText(data.get(i));
            // Each chip click moves its text to the top of the stored list, the same way
            // getSearchData does, then searches for it with page 1 and sort 0.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //最近搜索列表去重，将要搜索的东西置顶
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
                    // Resetting order to 0 drops any sort chosen earlier, but categoryId is kept
                    // as it was.
                    order = 0;
                    keyword = tv.getText().toString();
                    // setText fires the text watcher, which switches panels as for typed text.
                    edtSearch.setText(keyword);
                    optionType = 6;
                    showProgressBar("加载中...");
                    mPresenter.getSearchList(optionType, tv.getText().toString(), categoryId, page, order);
                }
            });
            rcSearchRecentsearch.addView(tv);
        }
    }

    /**
     * Adds one chip per category in data2. It does not remove old chips, so onGetSearchResult
     * clears rcSearchHotsearch before calling it.
     */
    private void initHotSearch() {
        if (data2.size() <= 0) {
            hotSearchRoot.setVisibility(View.GONE);
        } else {
            hotSearchRoot.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data2.size(); i++) {
            CategoryBean bean = data2.get(i);
            TextView tv = (TextView) mInflater.inflate(R.layout.item_search, rcSearchHotsearch, false);
            // The chip shows the category name, and its click searches with the category ID and
            // page 1.
            tv.setText(bean.Cate);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRecentSearch();
                    page = 1;
                    order = 0;
                    // A hot chip searches by category ID. The chip text is passed as the keyword,
                    // but keyword is not changed.
                    categoryId = bean.ID;
                    optionType = 6;
                    showProgressBar("加载中...");
                    mPresenter.getSearchList(optionType, tv.getText().toString(), bean.ID, page, order);
                }
            });
            rcSearchHotsearch.addView(tv);
        }
    }

    private LayoutInflater mInflater;

    /**
     * True when Float.valueOf can parse s, false on NumberFormatException. Here it decides whether
     * Discount can be subtracted to work out the commission.
     */
    private static boolean isNumber(String s) {
        try {
            Float.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sets up the result list: a two-column grid at start, which matches isGrid = true, with one
     * adapter that draws either row style.
     */
    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing decoration is added once here; changeView swaps only the layout manager, so
        // it is not added again.
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<GoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GoodsBean item, final int position) {
                // Type 0 shows the grid_root view and hides linear_root. Any other type, 2 in this
                // class, does the reverse inside the same inflated layout.
                if (item.getType() == 0) {
                    final LinearLayout grid_root = (LinearLayout) holder.getView(R.id.grid_root);
                    final RelativeLayout linear_root = (RelativeLayout) holder.getView(R.id.linear_root);
                    grid_root.setVisibility(View.VISIBLE);
                    linear_root.setVisibility(View.GONE);
                    holder.setText(R.id.item_goods_title, item.Title);
                    // The leading character is a placeholder that the span below replaces with the
                    // source icon. Tmall-flagged items ("true") get ic_item_goods_tianmao, the
                    // rest ic_item_goods_taobao.
                    SpannableString span = new SpannableString("图" + item.Title);
                    int id = R.drawable.ic_item_goods_taobao;
                    if ("true".equals(item.IsTmail)) {
                        id = R.drawable.ic_item_goods_tianmao;
                    }
                    MyIm image = new MyIm(SearchActivity.this, id);
                    span.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView = holder.getView(R.id.item_goods_title);
                    textView.setText(span);

                    // Price is shown as given. When it is empty it falls back to Money minus
                    // Discount, e.g. Money "30.5" and Discount "10" give "20.50".
                    holder.setText(R.id.item_goods_price, item.Price + "");
                    if (TextUtils.isEmpty(item.Price)) {
                        holder.setText(R.id.item_goods_price, new DecimalFormat("#0.00").format(Float.valueOf(item.Money) - Float.valueOf(item.Discount)) + "");
                    }
                    holder.setText(R.id.item_goods_discount, "抵扣" + item.Discount + "元");
                    // A Discount containing the character 满 is shown as it is; a plain amount such
                    // as "10" becomes 可减10元.
                    if (item.Discount.contains("满")) {
                        holder.setText(R.id.item_goods_discount_new, item.Discount);
                    } else {
                        holder.setText(R.id.item_goods_discount_new, "可减" + item.Discount + "元");
                    }
                    // Commission shows only when CommissionRatio is set and Discount parses as a
                    // number. Example: Money "30", Discount "10" gives price "20.00"; with ratio
                    // "15", 20 × 15 / 100 × 0.40 = 1.20, or 1.80 at the 0.60 rate.
                    if (!TextUtils.isEmpty(item.CommissionRatio) && isNumber(item.Discount)) {

                        TextView item_goods_reword1 = holder.getView(R.id.item_goods_reword1);
                        String price = new DecimalFormat("0.00").format(Float.valueOf(item.Money) - Float.valueOf(item.Discount));
                        // No login or Level 0 still sets the text but keeps the view INVISIBLE so
                        // the row keeps its height. Level 3 shows the 0.40 amount, and every other
                        // level shows the 0.60 amount.
                        if (DaoHelper.getInstance().getLoginBean() == null) {
                            holder.setText(R.id.item_goods_reword1, "预估佣金¥ " + new DecimalFormat("0.00").format(Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100 * 0.40));
                            item_goods_reword1.setVisibility(View.INVISIBLE);
                        } else if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                            holder.setText(R.id.item_goods_reword1, "预估佣金¥ " + new DecimalFormat("0.00").format(Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100 * 0.40));
                            item_goods_reword1.setVisibility(View.INVISIBLE);
                        } else if (DaoHelper.getInstance().getLoginBean().Level == 3) {
                            holder.setText(R.id.item_goods_reword1, "预估佣金¥ " + new DecimalFormat("0.00").format((Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100) * 0.40));
                            item_goods_reword1.setVisibility(View.VISIBLE);
                        } else {
                            holder.setText(R.id.item_goods_reword1, "预估佣金¥ " + new DecimalFormat("0.00").format(Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100 * 0.60));
                            item_goods_reword1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        TextView item_goods_reword1 = holder.getView(R.id.item_goods_reword1);
                        item_goods_reword1.setVisibility(View.INVISIBLE);
                    }

                    // SalesVolume is appended as given, so an empty value shows only the suffix in
                    // the grid row.
                    holder.setText(R.id.item_goods_salenum, item.SalesVolume + "人付款");

                    if (item.IsTmail.equals("true")) {
                        holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                    } else {
                        holder.setImage(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                    }
                    if (item.IsTmail.equals("true")) {
                        // Both branches print Money with two decimals, e.g. "25" becomes ¥25.00;
                        // the strike-through is applied below.
                        holder.setText(R.id.item_goods_grid_pricebefore, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.Money)));
                    } else {
                        holder.setText(R.id.item_goods_grid_pricebefore, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.Money)));
                    }
                    TextView item_goods_grid_pricebefore = holder.getView(R.id.item_goods_grid_pricebefore);
                    // Strikes through the original price, keeping the paint's other flags.
                    item_goods_grid_pricebefore.getPaint().setFlags(item_goods_grid_pricebefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Grid rows load Pic as given, unlike linear rows, which add a scheme when it
                    // is missing.
                    ComApp.displayImg(SearchActivity.this, item.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_goods_url));
                } else {
                    // Linear row: the same data shown in the linear_root view, using its own view
                    // IDs.
                    final LinearLayout grid_root = (LinearLayout) holder.getView(R.id.grid_root);
                    final RelativeLayout linear_root = (RelativeLayout) holder.getView(R.id.linear_root);
                    grid_root.setVisibility(View.GONE);
                    linear_root.setVisibility(View.VISIBLE);

                    SpannableString span = new SpannableString("图" + item.Title);
                    int id = R.drawable.ic_item_goods_taobao;
                    if ("true".equals(item.IsTmail)) {
                        id = R.drawable.ic_item_goods_tianmao;
                    }
                    MyIm image = new MyIm(SearchActivity.this, id);
                    span.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView = holder.getView(R.id.item_tv_love_title);
                    textView.setText(span);
                    // Shown as given here and replaced below by Money minus Discount when Price is
                    // empty.
                    holder.setText(R.id.item_tv_love_money, item.Price + "");
                    if (item.IsTmail.equals("true")) {
                        holder.setText(R.id.item_goods_line_pricebefore, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.Money)));
                    } else {
                        holder.setText(R.id.item_goods_line_pricebefore, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.Money)));
                    }
                    // Same commission rule and worked numbers as the grid row, written into
                    // item_goods_reword2.
                    if (!TextUtils.isEmpty(item.CommissionRatio) && isNumber(item.Discount)) {
                        TextView item_goods_grid_pricebefore = holder.getView(R.id.item_goods_reword2);
                        String price = new DecimalFormat("0.00").format(Float.valueOf(item.Money) - Float.valueOf(item.Discount));

                        if (DaoHelper.getInstance().getLoginBean() == null) {
                            holder.setText(R.id.item_goods_reword2, "预估佣金¥ " + new DecimalFormat("0.00").format((Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100) * 0.40));
                            item_goods_grid_pricebefore.setVisibility(View.INVISIBLE);
                        } else if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                            holder.setText(R.id.item_goods_reword2, "预估佣金¥ " + new DecimalFormat("0.00").format((Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100) * 0.40));
                            item_goods_grid_pricebefore.setVisibility(View.INVISIBLE);
                        } else if (DaoHelper.getInstance().getLoginBean().Level == 3) {
                            holder.setText(R.id.item_goods_reword2, "预估佣金¥ " + new DecimalFormat("0.00").format((Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100) * 0.40));
                            item_goods_grid_pricebefore.setVisibility(View.VISIBLE);
                        } else {
                            holder.setText(R.id.item_goods_reword2, "预估佣金¥ " + new DecimalFormat("0.00").format(Double.parseDouble(price) * Double.parseDouble(item.CommissionRatio) / 100 * 0.60));
                            item_goods_grid_pricebefore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        TextView item_goods_grid_pricebefore = holder.getView(R.id.item_goods_reword2);
                        item_goods_grid_pricebefore.setVisibility(View.INVISIBLE);
                    }
                    TextView item_tv_goods_line_title = holder.getView(R.id.item_goods_line_pricebefore);
                    item_tv_goods_line_title.getPaint().setFlags(item_tv_goods_line_title.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Unlike the grid row, the linear row always uses the 可减…元 form, even when
                    // Discount contains 满.
                    holder.setText(R.id.item_love_discount_new, "可减" + item.Discount + "元");
                    // The sales text is only set when SalesVolume is non-empty, so a recycled row
                    // can keep an earlier value.
                    if (!TextUtils.isEmpty(item.SalesVolume)) {
                        holder.setText(R.id.item_tv_love_salenum, item.SalesVolume + "人付款");
                    }
                    if (TextUtils.isEmpty(item.Price)) {
                        holder.setText(R.id.item_tv_love_money, new DecimalFormat("#0.00").format(Float.valueOf(item.Money) - Float.valueOf(item.Discount)) + "");
                        if (item.IsTmail.equals("true")) {
                            holder.setText(R.id.item_goods_line_pricebefore, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.Money)));
                        } else {
                            holder.setText(R.id.item_goods_line_pricebefore, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.Money)));
                        }
                    }
                    ImageView view = holder.getView(R.id.item_goods_isTmail);
                    if (item.IsTmail.equals("true")) {
                        view.setImageResource(R.drawable.ic_item_goods_tianmao);
                    } else {
                        view.setImageResource(R.drawable.ic_item_goods_taobao);
                    }
                    if (item.Pic.contains("http")) {
                        ComApp.displayImg(SearchActivity.this, item.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_love_iv));
                    } else {
                        ComApp.displayImg(SearchActivity.this, "https:" + item.Pic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_love_iv));
                    }
                }
            }

            // Both row styles live in this one layout, so viewType is not used and convert picks
            // the look.
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_shop_goods_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is stored before the fast-click check, so onActivityResult removes
                // the row clicked most recently.
                ps = position;
                if (!Util.isFastClick()) {
                    // Request code 1 is matched in onActivityResult. "quanwan" is "false" when the
                    // sort bar is visible (the rbt_type_torrevo tab) and "true" otherwise.
                    startActivityForResult(new Intent(SearchActivity.this, WebViewNewShopDetail.class)
                            .putExtra("searchinfo", (Serializable) mcommBeans.get(position))
                            .putExtra("search", true).putExtra("quanwan", ll_order.getVisibility() == View.VISIBLE ? "false" : "true"), 1);
                }

            }
        });
    }

    /**
     * Opens the AlibcLogin sign-in. On success, updateTaobao runs if the stored LoginBean already
     * has TaobaoLogin "true", otherwise bindTaobao. Failures are ignored.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // Reads getLoginBean() without a null check, so a stored LoginBean is expected
                // when this runs.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;

            case R.id.iv_recent_search_del:
                // Saves an empty recent list and hides the section. The in-memory data list is not
                // changed here; the next update reloads it from storage.
                DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
                recentSearchRoot.setVisibility(View.GONE);
                rcSearchRecentsearch.setVisibility(View.GONE);
                break;
            case R.id.iv_search_close:
                // The emptiness test does not trim, so "  " is sent on by getSearchData with
                // optionType 0 and keyword "  ".
                keyword = edtSearch.getText().toString();
                if (keyword.isEmpty()) {
                    bgSearchRoot.setVisibility(View.VISIBLE);
                } else {
                    bgSearchRoot.setVisibility(View.GONE);
                    page = 1;
                    getSearchData();
                }
                break;

            //筛选
            case R.id.header_root_discount:
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                // Toggles between 1 and 2: from 1 it goes to 2, from 2 back to 1, and from any
                // other order to 1.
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

                //筛选
                page = 1;
                showProgressBar("加载中...");
                // With text in the box the category filter is dropped, so the sort applies to the
                // keyword search; with an empty box a category from a hot chip stays in force.
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    categoryId = "";
                }
                optionType = 6;
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
                break;
            case R.id.header_root_iv_change:
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                // Nothing happens with an empty list, so the icon and layout switch only once
                // results exist.
                if (mcommBeans.size() <= 0) {
                    return;
                } else if (isGrid) {
                    isGrid = false;
                    header_root_iv_change.setImageResource(R.drawable.ic_layout_grid);
                    changeView(true, mcommBeans);
                } else {
                    isGrid = true;
                    header_root_iv_change.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, mcommBeans);
                }
                break;
            case R.id.header_root_price:
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                // Price sort toggles between 5 and 6 the same way discount toggles between 1 and
                // 2.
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

                //筛选
                page = 1;
                showProgressBar("加载中...");
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    categoryId = "";
                }
                optionType = 6;
                showProgressBar("加载中...");
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);

                break;
            case R.id.header_root_salenum:
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                // Sales sort toggles between 3 and 4; starting from any other order it begins at
                // 3.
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

                //筛选
                page = 1;
                showProgressBar("加载中...");
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    categoryId = "";
                }
                optionType = 6;
                mPresenter.getSearchList(optionType, keyword, categoryId, page, order);
                break;


        }
    }

    private boolean isGrid = true;

    /**
     * Swaps the layout manager, retypes every loaded item so convert draws the matching look, and
     * tries to keep the scroll position. The parameter true selects the linear list.
     */
    private void changeView(boolean isGrid, List<GoodsBean> mcommBeans) {
        // The cast holds for both managers in use, since GridLayoutManager extends
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // Position and offset are read before the manager is replaced, while the old layout still
        // holds them.
        int scollYDistance = getScollYDistance();
        if (!isGrid) {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            rcShopGoods.setLayoutManager(manager);
            // The adapter is set again with the new manager, then notified because every item's
            // type has changed.
            rcShopGoods.setAdapter(adapter);
            for (int i = 0; i < mcommBeans.size(); i++) {
                GoodsBean goodsBean = mcommBeans.get(i);
                goodsBean.setType(0);
            }
            adapter.notifyDataSetChanged();
        } else {
            rcShopGoods.setLayoutManager(new LinearLayoutManager(this));
            rcShopGoods.setAdapter(adapter);
            for (int i = 0; i < mcommBeans.size(); i++) {
                GoodsBean goodsBean = mcommBeans.get(i);
                goodsBean.setType(2);
            }
            adapter.notifyDataSetChanged();
        }
        // At position 0 the pixel offset is restored with scrollBy; otherwise it jumps to the
        // first visible item, and the offset within it is lost.
        if (position == 0) {
            rcShopGoods.scrollBy(0, scollYDistance);
        } else {
            rcShopGoods.scrollToPosition(position);
        }
    }

    /**
     * Estimates the scroll offset as position × first item height − its top. For position 3,
     * height 200 and top −50 that gives 650; at position 0 with top −40 it gives 40.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcShopGoods.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Odd sort codes (1, 3, 5) put the up arrow on their own header. Even codes and 0 show every
     * arrow pointing down.
     */
    private void resetAllArrow(int order) {
        switch (order) {
            case 1://优惠
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 2://优惠
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 3://销量
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_up);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 4://销量
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 5://价格
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_up);
                break;
            case 6://价格
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
            case 0://默认
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                IvSalenum.setImageResource(R.drawable.ic_love_down);
                IvPrice.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Presenter callback for every search request. It ends the progress bar and pull animation,
     * then refreshes hot chips and appends or replaces results depending on page.
     */
    @Override
    public void onGetSearchResult(List<CategoryBean> topCategoryBeanList,
                                  List<GoodsBean> goodsBeanList, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        // Finishes either pull direction, whichever started this request.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            // Hot categories are replaced only when the reply has some, so an empty list keeps the
            // chips already shown.
            if (topCategoryBeanList != null && topCategoryBeanList.size() > 0) {
                rcSearchHotsearch.removeAllViews();
                data2.clear();
                data2.addAll(topCategoryBeanList);
                initHotSearch();
            }
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                nodataSearchRoot.setVisibility(View.GONE);
                bgSearchRoot.setVisibility(View.GONE);
                sprRoot.setVisibility(View.VISIBLE);
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    this.mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // New items take the type of the current layout, so appended pages match rows
                // already on screen.
                if (isGrid) {
                    for (int i = 0; i < goodsBeanList.size(); i++) {
                        GoodsBean goodsBean = goodsBeanList.get(i);
                        goodsBean.setType(0);
                    }
                } else {
                    for (int i = 0; i < goodsBeanList.size(); i++) {
                        GoodsBean goodsBean = goodsBeanList.get(i);
                        goodsBean.setType(2);
                    }
                }
                this.mcommBeans.addAll(goodsBeanList);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page 1 clears the list and shows a toast, but leaves the panels as they
                // are. An empty later page changes nothing.
                if (page == 1) {
                    this.mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                    showToast("本站暂无商品，请尝试全网搜索");
                }
            }
        } else {
            // Code -5 empties the list and shows the no-data panel without hiding sprRoot. Any
            // other failure keeps the list but hides the result panel.
            if (code == -5) {
                this.mcommBeans.clear();
                adapter.notifyDataSetChanged();
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
            } else {
                nodataSearchRoot.setVisibility(View.VISIBLE);
                bgSearchRoot.setVisibility(View.GONE);
                sprRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter position of the item last clicked; onActivityResult removes it on RESULT_OK.
     */
    int ps;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 changes the list: the detail screen's success removes that
        // item from the results.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        mcommBeans.remove(ps);
                        adapter.notifyItemRemoved(ps);
                        break;
                }
                break;
        }
    }

    @Override
    public void onGetLoginBean(LoginBean bean, boolean isSuccess, String message) {
        if (!isSuccess) {
            showToast(message);
            logout();
        }
    }

    /**
     * Signs out through AlibcLogin; both callbacks are empty, so the screen does not react to the
     * outcome.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
