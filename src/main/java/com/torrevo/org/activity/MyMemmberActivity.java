/*
 * Shows a paged list of MyMemberBean records with pull-to-refresh and load-more, following the
 * same flow as the draw list screen. onCreate wires the refresh listener to
 * mPresenter.getMyMemmber through the shared page field, and onGetMyMemmberBean applies each
 * result. Unlike that screen, an empty success never shows the no-data view. Error code 100 gets
 * its own branch, and other failures step page back so a failed load-more can be repeated.
 */
package com.torrevo.org.activity;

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

import com.evlaza.library_comres.bean.MyMemberBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.MyMemmberAdapter;
import com.torrevo.org.presenters.MyMemmberPresenter;
import com.torrevo.org.views.IMyMemmberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyMemmberActivity extends BaseActivity<IMyMemmberView, MyMemmberPresenter> implements View.OnClickListener, IMyMemmberView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_my_memmber)
    RecyclerView rcMyMemmber;
    @BindView(R.id.nodata_ms_root)
    LinearLayout nodataMsRoot;
    MyMemmberAdapter adapter;
    /**
     * 1-based page last requested. It is reset to 1 on refresh, incremented before load-more, and
     * decremented again by the generic failure branch.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_memmber);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的团队");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getMyMemmber(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page moves ahead before the request, and a generic failure moves it back.
                page++;
                mPresenter.getMyMemmber(page);
            }
        });
        initCommRecView();
        addHeadView();
        mPresenter.getMyMemmber(page);
    }

    private void addHeadView() {
    }

    private void initCommRecView() {
        rcMyMemmber.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before the first request in onCreate, so the callback
        // always has an adapter to fill.
        adapter = new MyMemmberAdapter(this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        rcMyMemmber.setAdapter(adapter);
    }

    @Override
    protected MyMemmberPresenter createPresenter() {
        return new MyMemmberPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.comres_toolbar_back_icon){
            finish();
        }
    }

    @Override
    public void onGetMyMemmberBean(List<MyMemberBean> bean, boolean isSuccess, int ErrorCode, String Message) {
        if (isSuccess){
            nodataMsRoot.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (bean!=null&&bean.size()>0) {
                // The first page replaces all rows. setNoMoreData(false) clears any earlier
                // end-of-data state on the footer.
                if (page==1){
                    adapter.setNewData(bean);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                }else {
                    // Later pages are appended, and only the load-more footer is finished.
                    adapter.addData(bean);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            }else{
                // An empty success only ends the header and footer. The no-data view is not shown
                // here, even when the list is empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else{
            if (ErrorCode==-4) {
                // With no rows, -4 only switches to the no-data view. With rows, it ends both
                // indicators, marks no more data and shows the message.
                if (adapter.getData().size()<=0){
                    refreshLayout.setVisibility(View.GONE);
                    nodataMsRoot.setVisibility(View.VISIBLE);
                }else{
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast(Message);
                }
            }else if (ErrorCode==100){
                // Code 100 shows the no-data view only when there are no rows. In every case it
                // ends both indicators and marks no more data, with no toast.
                if (adapter.getData().size()<=0){
                    refreshLayout.setVisibility(View.GONE);
                    nodataMsRoot.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                // Steps back so the next load-more asks for the same page again: a failed page 3
                // leaves page at 2, and the retry increments it to 3. At page 1 nothing changes,
                // so page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Ends both indicators without marking no more data, so load-more stays available
                // for the retry.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(Message);
            }
        }
    }
}
