/*
 * Shows a paged list of DrawCrashBean records in a RecyclerView inside a SmartRefreshLayout, with
 * a no-data view as the alternative. onCreate binds the views, sets up the toolbar and adapter,
 * wires pull-to-refresh and load-more to mPresenter.getDrawCrashList, and asks for the first page.
 * The presenter answers through onGetDrawCrashList. That callback reads the shared page field to
 * decide whether to replace or append rows, and which of the list and the no-data view to show.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.DrawCrashBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.MyDrawCrashAdapter;
import com.torrevo.org.presenters.DrawCrashListPresenter;
import com.torrevo.org.views.IDrawCrashListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyDrawCrashListActivity extends BaseActivity<IDrawCrashListView,DrawCrashListPresenter> implements View.OnClickListener,IDrawCrashListView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_my_drawcrash)
    RecyclerView rcMyDrawcrash;
    @BindView(R.id.nodata_ms_root)
    LinearLayout nodataMsRoot;
    MyDrawCrashAdapter adapter;
    /**
     * 1-based index of the page last requested. The refresh listener resets it to 1 and load-more
     * increments it, both before calling the presenter. onGetDrawCrashList reads it to tell a
     * first page from a later one.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draw_crash);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("提现列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getDrawCrashList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request, so the first load-more asks for page 2.
                page++;
                mPresenter.getDrawCrashList(page);
            }
        });
        // The adapter must exist before addHeadView runs, because addHeadView calls
        // adapter.addHeaderView. The first request is made last, so the adapter is ready when the
        // callback arrives.
        initCommRecView();
        addHeadView();
        mPresenter.getDrawCrashList(page);
    }

    private void initCommRecView() {
        rcMyDrawcrash.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyDrawCrashAdapter(this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        rcMyDrawcrash.setAdapter(adapter);
    }
    @Override
    protected DrawCrashListPresenter createPresenter() {
        return new DrawCrashListPresenter();
    }

    private void addHeadView() {
        // The RecyclerView's parent supplies layout params, but attachToRoot is false. The
        // inflated view is added only as the adapter's header, never to that parent directly.
        View view= getLayoutInflater().inflate(R.layout.my_withdraw_head,(ViewGroup) rcMyDrawcrash.getParent(),false);
        adapter.addHeaderView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.comres_toolbar_back_icon){
            finish();
        }
    }

    @Override
    public void onGetDrawCrashList(List<DrawCrashBean> bean, boolean isSuccess, int ErrorCode, String Message) {
        if (isSuccess){
            nodataMsRoot.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (bean!=null&&bean.size()>0) {
                // The first page replaces all rows, including any left from before a refresh.
                // setNoMoreData(false) clears an end-of-data state from an earlier load so
                // load-more works again.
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
                // An empty success with no rows yet swaps the list for the no-data view. With rows
                // already shown, for example an empty page 3 after pages 1 and 2, it only marks
                // that there is no more data.
                if (adapter.getData().size()<=0){
                    refreshLayout.setVisibility(View.GONE);
                    nodataMsRoot.setVisibility(View.VISIBLE);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }else{
            // Error code -4 is handled on its own. Any other failure ends the indicators and shows the message.
            if (ErrorCode==-4){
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
            }else{
                // Other failures end both indicators without setting no-more-data, so load-more
                // can be pulled again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(Message);
            }
        }
    }

}
