/*
 * Shows a two-column grid of categories fetched through CategoryPresenter, and opens
 * TaoBaoListActivity for the tapped one. onCreate binds the views and builds the adapter over
 * mcommBeans before asking the presenter for the list. onGetCategoryResult then appends the
 * results to that same list and refreshes the grid, or shows the message as a toast on failure.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.CategoryPresenter;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.ICategoryView;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<ICategoryView, CategoryPresenter> implements View.OnClickListener, ICategoryView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_search)
    RecyclerView rcShopGoods;

    /**
     * Starts empty. It is filled only by onGetCategoryResult, and the adapter and the item click
     * both index into it.
     */
    List<CategoryBean> mcommBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        //标题
        tvTitle.setText("更多分类");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        initCommRecView();
        // Requested only after initCommRecView, so the adapter already exists when the result
        // callback refreshes it.
        mPresenter.getCategoryList();
    }

    CommonRecyclerViewAdapter<CategoryBean> adapter;

    private void initCommRecView() {
        // Each row holds two cells, spaced by SpaceItemDecoration with a value of 10.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<CategoryBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_category;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, CategoryBean commBean, int position) {
                holder.setText(R.id.item_tv_title, commBean.Cate);
                // The image URL is ApiHelper.BASE_URL with Depic appended, so Depic is used as a
                // path relative to that base.
                ComApp.displayImg(CategoryActivity.this, ApiHelper.BASE_URL + commBean.Depic, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_iv_category));
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped CategoryBean is passed whole as the category extra, found by the
                // clicked position in mcommBeans.
                startActivity(new Intent(CategoryActivity.this, TaoBaoListActivity.class).putExtra("category", mcommBeans.get(position)));
            }
        });
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                this.finish();
                break;
        }
    }

    @Override
    public void onGetCategoryResult(List<CategoryBean> data, boolean isSuccess, String msg) {
        if(isSuccess){
            // Appends to the existing list. The grid shows the new rows only after
            // notifyDataSetChanged.
            mcommBeans.addAll(data);
            adapter.notifyDataSetChanged();
        }else{
            showToast(msg);
        }
    }
}
