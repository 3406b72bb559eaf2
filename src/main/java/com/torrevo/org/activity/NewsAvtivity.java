/*
 * Shows a paged news list with pull-to-refresh and load-more, and opens a tapped item in
 * WebViewActivity. The page field is the shared cursor: the refresh listener resets it to 1,
 * load-more advances it, and each change is followed by a NewsPresenter.getNewsList call. The
 * answer comes back through onGetNewsList. That callback reads the same page value to decide
 * whether to replace or append the data and which SmartRefreshLayout finish method to call.
 */
package com.torrevo.org.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.ShopNewsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.NewsAdapter;
import com.torrevo.org.presenters.NewsPresenter;
import com.torrevo.org.views.INewsView;
import com.torrevo.org.web.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @action 新闻列表
 */
public class NewsAvtivity extends BaseActivity<INewsView, NewsPresenter> implements View.OnClickListener, INewsView {


    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_news)
    RecyclerView rcNews;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based number of the page last requested; onGetNewsList relies on it still matching the
     * request it is answering.
     */
    int page = 1;

    NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_news_list);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("新闻列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));


        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes onGetNewsList replace the adapter data instead of appending
                // to it.
                page = 1;
                mPresenter.getNewsList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page = page + 1;
                mPresenter.getNewsList(page);
            }
        });


        initRecView();
        // The first load uses page 1, so its result goes through the replace branch of
        // onGetNewsList.
        mPresenter.getNewsList(page);

    }


    private void initRecView() {
        adapter = new NewsAdapter(this);
        rcNews.setLayoutManager(new LinearLayoutManager(this));
        rcNews.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are read back from the adapter's own data, which onGetNewsList fills with
                // ShopNewsBean lists, so the cast matches what this adapter holds.
                ShopNewsBean bean = (ShopNewsBean) adapter.getData().get(position);
                // The stored agent's name, or "话捞" when none is stored yet.
                String url = ApiHelper.BASE_URL + "Vm9pcEFwaQ/Ndetail?n=" + bean.ID + "&a=" + Uri.encode(DaoHelper.getInstance().getShopInfoBean() == null ? "话捞" : DaoHelper.getInstance().getShopInfoBean().getUserName());
                // The URL carries the item's ID and the percent-encoded name as query values;
                // Uri.encode keeps characters such as spaces, & or = in the name from splitting
                // the query.
                WebViewActivity.skip(NewsAvtivity.this, url, "新闻");
            }
        });
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                NewsAvtivity.this.finish();
                break;
        }
    }

    @Override
    public void onGetNewsList(List<ShopNewsBean> resp, boolean error, String msg) {
        // The true branch is the success path here; the false branch carries a message that is
        // shown as a toast.
        if (error) {
            if (resp != null && resp.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(resp);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    // Clearing the no-more-data state lets load-more work again after a refresh,
                    // even if an earlier empty page had marked the end.
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(resp);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else if (page == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (page == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                // Rolling back a failed load-more keeps the cursor on the last page that loaded.
                // If page 3 fails, page returns to 2 and the next load-more asks for 3 again.
                page = page - 1;
                refreshLayout.finishLoadMore(false);
            }
            showToast(msg);
        }
    }
}
