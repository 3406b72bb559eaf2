/*
 * Lists commission records page by page from YongJinPresenter in a RecyclerView with a header view
 * and pull-to-refresh and load-more. The page field is shared: refresh sets it to 1, load-more
 * raises it, and onGetYongJinList reads it to either replace or extend the data. Adapter data is a
 * list of YongJinBeanEntity, with one type-1 group per page and sureBean kept as the last entry.
 * onItemSureClicked sums the checked records across every entry but the last, and opens
 * MyDrawCrashDetailActivity with the totals and the joined ids.
 */
package com.torrevo.org.activity;

import android.content.Intent;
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

import com.evlaza.library_comres.bean.MyShouyiBeanInfo;
import com.evlaza.library_comres.bean.YongJinBean;
import com.evlaza.library_comres.bean.YongJinBeanEntity;
import com.torrevo.org.R;
import com.torrevo.org.adapter.MyYongJinAdapter;
import com.torrevo.org.presenters.YongJinPresenter;
import com.torrevo.org.views.IYongJinView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的佣金
 */
public class MyYongJinActivity extends BaseActivity<IYongJinView, YongJinPresenter> implements View.OnClickListener,
        IYongJinView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.nodata_ms_root)
    LinearLayout nodataMsRoot;
    @BindView(R.id.rc_my_yongjin)
    RecyclerView rcMyYongjin;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initCommRecView; it must exist before addHeadView and the first request use it.
     */
    MyYongJinAdapter adapter;
    /**
     * One type-2 entity created once and reused on every page-1 reset, so the confirm row is
     * always this same object.
     */
    YongJinBeanEntity sureBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yongjin);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的佣金");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setText("提现");
        tvRight.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the request sends the reply down the page-1 path, which
                // replaces the whole list.
                page = 1;
                mPresenter.getYongJinList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; a failure other than -4 lowers it again, so
                // the next pull-up asks for the same page.
                page++;
                mPresenter.getYongJinList(page);
            }
        });
        // initCommRecView must run first, because addHeadView adds to the adapter it creates.
        // sureBean is set up before the first request, since the page-1 reply inserts it.
        initCommRecView();
        addHeadView();
        sureBean = new YongJinBeanEntity(2);
        sureBean.setItemOne(1);
        mPresenter.getYongJinList(page);
    }

    /**
     * 初始化佣金列表
     */
    private void initCommRecView() {
        rcMyYongjin.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyYongJinAdapter(this, this);
        adapter.openLoadAnimation(2);
        adapter.setPreLoadNumber(3);
        rcMyYongjin.setAdapter(adapter);
        // 汇总勾选的佣金并跳转到提现详情
        adapter.setOnItemSureClickListener(new MyYongJinAdapter.OnItemSureClickListener() {
            @Override
            public void onItemSureClicked() {
                // Checked IDs build up with a trailing comma that is cut off when sent: IDs 7 and
                // 9 give "7,9," and then "7,9".
                String ids = "";
                float mPrice = 0.0f;
                float totalPrice = 0.0f;
                // Stopping at size minus one skips sureBean; every earlier entry is cast as a page
                // group.
                for (int k = 0; k < adapter.getData().size() - 1; k++) {
                    List<YongJinBean> childrenList = ((YongJinBeanEntity) adapter.getData().get(k)).getItemList();
                    for (int i = 0; i < childrenList.size(); i++) {
                        if (childrenList.get(i).isChecked()) {
                            // mPrice sums only checked records, while totalPrice sums all records.
                            // With 1.5 checked and 2.25 unchecked, price is "1.50" and total is
                            // "3.75".
                            mPrice += Float.valueOf(childrenList.get(i).Commission);
                            ids += childrenList.get(i).ID + ",";
                        }
                        totalPrice += Float.valueOf(childrenList.get(i).Commission);
                    }
                }
                // Returning here also means ids is never empty when the substring below runs,
                // unless a checked record's commission is zero.
                if (mPrice == 0) {
                    showToast("请选择提现的佣金");
                    return;
                }
                startActivity(new Intent(MyYongJinActivity.this, MyDrawCrashDetailActivity.class)
                        .putExtra("total", String.format("%.2f", totalPrice))
                        .putExtra("price",String.format("%.2f", mPrice))
                        .putExtra("ids",ids.substring(0, ids.length() - 1)));
            }
        });
    }

    private void addHeadView() {
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter places it as its header.
        View headView = getLayoutInflater().inflate(R.layout.my_yongjin_header, (ViewGroup) rcMyYongjin.getParent(), false);
        adapter.addHeaderView(headView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                // Opens the detail screen with no extras, unlike the confirm path, which passes
                // total, price and ids.
                startActivity(new Intent(this, MyDrawCrashDetailActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * Request page shared by the listeners and onGetYongJinList; it starts at 1, so onCreate's
     * first request takes the replace path.
     */
    int page = 1;

    @Override
    protected YongJinPresenter createPresenter() {
        return new YongJinPresenter();
    }

    /**
     * Each page arrives as one type-1 YongJinBeanEntity group, so the adapter holds one entity per
     * loaded page. A successful but empty or null list only ends the header and footer. Of the
     * failures, status -4 shows the empty view when nothing is loaded, otherwise ends the header
     * and footer with no-more-data plus a toast; any other failure steps a later page back, ends both
     * and shows the message.
     */
    @Override
    public void onGetYongJinList(List<YongJinBean> list, boolean success, int statusCode, String errorText) {
        if (success) {

            nodataMsRoot.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (null != list && list.size() > 0) {
                if (page == 1) {
                    List<YongJinBeanEntity> entityList = new ArrayList<>();
                    YongJinBeanEntity entity = new YongJinBeanEntity(1);
                    entity.setItemList(list);
                    entityList.add(entity);
                    // The confirm row goes last: the sure listener sums every entry but the last.
                    entityList.add(sureBean);
                    adapter.setNewData(entityList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    // Clearing the no-more-data flag after a reset lets a later pull-up request
                    // page 2, even if an earlier page ended the list.
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore();
                } else {
                    List<YongJinBeanEntity> entityList = new ArrayList<>();
                    YongJinBeanEntity entity = new YongJinBeanEntity(1);
                    entity.setItemList(list);
                    entityList.add(entity);
                    // Later pages go in ahead of the confirm row, which stays last.
                    adapter.addData(adapter.getData().size() - 1, entityList);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                // An empty page marks the end of the list, so further pull-ups show no more data
                // until a refresh clears the flag.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (statusCode == -4) {
                if (adapter.getData().size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    nodataMsRoot.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast(errorText);
                }
            } else {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(errorText);
            }
        }
    }

    @Override
    public void onGetYongJin(MyShouyiBeanInfo info, boolean isSuccess, int code, String result) {

    }
}
