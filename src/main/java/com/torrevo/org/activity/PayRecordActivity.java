/*
 * Shows the user's pay records as a paged list in a RecyclerView inside a pull-to-refresh layout.
 * onCreate binds the views, sets up the toolbar, and wires the refresh and load-more gestures so
 * that each one sets `page` and asks the presenter for that page, then requests page 1. The
 * presenter answers through onGetPayRecordList, which reads the same `page` field to decide
 * whether to replace or append rows and which gesture to end. So `page` must still hold the number
 * of the request in flight when its reply arrives.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.PayRecordBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.PayRecordAdapter;
import com.torrevo.org.presenters.PayRecordPresenter;
import com.torrevo.org.views.IPayRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PayRecordActivity extends BaseActivity<IPayRecordView, PayRecordPresenter> implements View.OnClickListener, IPayRecordView {


    /**
     * Created in initCommRecView before the first request, because onGetPayRecordList reads it on
     * every reply, including failures.
     */
    PayRecordAdapter adapter;
    /**
     * Number of the most recent page request. It starts at 1, refresh resets it to 1, and load
     * more adds 1 to it.
     */
    int page = 1;

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.rc_pay_record_list)
    RecyclerView rcPayRecordList;

    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("充值记录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        // Without a header and footer set here, the layout has no views to show for the pull-down
        // refresh and pull-up load-more gestures.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting over at page 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                mPresenter.doGetPayRecordList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with pages 1 and 2 already shown, pulling up asks for page 3, and
                // its rows are appended by onGetPayRecordList.
                page = page + 1;
                mPresenter.doGetPayRecordList(page);
            }
        });

        // The adapter is attached before the first request so that the reply has a list to fill.
        initCommRecView();
        mPresenter.doGetPayRecordList(page);
    }

    private void initCommRecView() {
        adapter = new PayRecordAdapter(this);
        rcPayRecordList.setLayoutManager(new LinearLayoutManager(this));
        rcPayRecordList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rcPayRecordList.setAdapter(adapter);
    }

    @Override
    protected PayRecordPresenter createPresenter() {
        return new PayRecordPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so only that id is handled.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onGetPayRecordList(List<PayRecordBean> data, boolean isSuccess, String msg) {
        if (isSuccess) {
            if (data != null && data.size() > 0) {
                nodataSearchRoot.setVisibility(View.GONE);
                // A first page replaces every row and clears the footer's no-more-data state, so
                // that loading more works again after a refresh that followed the end of the list.
                if (page == 1) {
                    adapter.setNewData(data);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages are added after the rows already shown.
                    adapter.addData(data);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            // A failure with no rows shown brings up the empty view. A failed refresh with rows
            // shown only ends the refresh. A failed later page counts as the end of the list, so
            // the footer is locked to no more data.
            if (adapter.getData().size() <= 0) {
                nodataSearchRoot.setVisibility(View.VISIBLE);
            } else if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                showToast("已全部加载");
            }
        }
    }
}
