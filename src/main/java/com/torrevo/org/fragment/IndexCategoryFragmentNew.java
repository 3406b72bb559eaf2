/*
 * Shows one top-level category's subcategories as a one-item-per-row grid and opens a goods list
 * when a row is tapped. onActivityCreated reads the "category" list and "banner" string that
 * IndexCategoryMainFragment puts in the arguments, then initCommRecView hands both to
 * CategoryPart2Adapter. The tap handler indexes the same secondCategory list the adapter was
 * given. login() shows the Alibc login and, on success, asks the presenter to update or bind the
 * Taobao account depending on a stored flag.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.adapter.CategoryPart2Adapter;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.views.ITaobaoShopView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexCategoryFragmentNew extends BaseFragment<ITaobaoShopView, TaobaoShopPresenter> implements ITaobaoShopView, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, which runs before onActivityCreated, so it is
     * set by the time initCommRecView uses it.
     */
    @BindView(R.id.rv_index_category)
    RecyclerView rcShopGoods;
    /**
     * After onActivityCreated this is never null. The adapter and the click handler share this one
     * list, so a click position is an index into it.
     */
    private ArrayList<IndexCategoryBean> secondCategory;
    String banner;
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.tab2_category, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();

        // Unchecked cast of the list that IndexCategoryMainFragment stored with putSerializable
        // under "category".
        secondCategory = (ArrayList<IndexCategoryBean>) arguments.get("category");

        // A missing list becomes an empty one so the adapter and click handler get a list rather
        // than null.
        if (secondCategory == null){
            secondCategory = new ArrayList<>();
        }

        // IndexCategoryMainFragment stores "" here when the category has no banner, so this is
        // normally non-null.
        banner = arguments.getString("banner");

        String category_name = arguments.getString("category_name");
        initCommRecView();
    }

    public static final int TITLE_SIZE = 2;
    public static final int NUMAL_SIZE = 3;
    /**
     * IndexCategoryMainFragment gives this view type to the placeholder entry it inserts at index
     * 0 of a category's subcategory list when the category has a banner.
     */
    public static final int BANNER_SIZE = 1;

    private void initCommRecView() {
        // The three spans never produce columns, because getSpanSize below always returns the
        // whole span count.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rcShopGoods.setLayoutManager(gridLayoutManager);
        // every item spans the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridLayoutManager.getSpanCount();
            }
        });

        CategoryPart2Adapter categoryPart2Adapter = new CategoryPart2Adapter(getContext(), secondCategory,banner);
        rcShopGoods.setAdapter(categoryPart2Adapter);
        categoryPart2Adapter.setOnItemClickListener(new CategoryPart2Adapter.OnItemClickListener() {

            @Override
            public void itemClick(int position, int ViewType) {

                // The tapped entry goes to TaoBaoListActivity under "category", and its Name goes
                // under "title". For a category with a banner, index 0 may be the placeholder
                // entry whose Name is "Banner".
                startActivity(new Intent(getActivity(), TaoBaoListActivity.class).putExtra("category",
                        (Serializable) secondCategory.get(position)).putExtra("title",
                        secondCategory.get(position).Name));
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
    }


    public void logout() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String message, String tribeUrl) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    /**
     * The success callback reads the stored login bean. Only the exact string "true" in
     * TaobaoLogin leads to updateTaobao, and any other value leads to bindTaobao.
     */
    public void login() {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                String taobaoLogin = DaoHelper.getInstance().getLoginBean().TaobaoLogin;
                if (taobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> categoryBeans, List<CategoryBean> categoryGoodBeans, List<CategoryBean> slideshow, boolean success, String msg) {

    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBeans, List<MiaoShaBean> Miaosha, int type, String categoryId, boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onGetLoginBean(LoginBean Data, boolean success, String Message) {

    }
}
