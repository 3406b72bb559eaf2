/*
 * Builds a management screen with a toolbar, a search header that opens and closes a dropdown
 * filter panel, and a pull-to-refresh list of AdminManagerBean rows. onCreate inflates the layout,
 * binds the annotated view fields through ButterKnife, styles the toolbar, registers this activity
 * as the click listener and fills the list once through initCommRecView. onClick then handles the
 * back icon and the filter panel toggle, which is the only state that changes after start-up.
 */
package com.torrevo.org.admin.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.adminBean.AdminManagerBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.admin.adapter.AdminManagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own View.OnClickListener, so every view registered in onCreate reports to
 * the single onClick switch keyed by view id.
 */
public class AdminManagerActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;//返回键

    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.admin_manager_more_root)
    LinearLayout adminManagerMoreRoot;
    @BindView(R.id.dropdown_root)
    RelativeLayout dropdownRoot;
    @BindView(R.id.search_root)
    LinearLayout searchRoot;
    @BindView(R.id.edt_key)
    EditText edtKey;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edt_time)
    EditText edtTime;
    @BindView(R.id.edt_blance)
    EditText edtBlance;
    @BindView(R.id.edt_id)
    EditText edtId;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.rc_admin_list)
    RecyclerView rcAdminList;
    @BindView(R.id.spr)
    SmartRefreshLayout refreshLayout;
    /**
     * Assigned in initCommRecView, so it stays null until onCreate has run.
     */
    AdminManagerAdapter adminManagerAdapter;
    /**
     * The rows given to the adapter; the list starts empty and initCommRecView appends five
     * entries.
     */
    List<AdminManagerBean> adminBeans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks up each
        // annotated field in the inflated content view; the other order would fail on the first
        // required view.
        setContentView(R.layout.activity_admin_manager);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商户管理");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        adminManagerMoreRoot.setOnClickListener(this);

        tvCheck.setOnClickListener(this);

        // The header and footer give the list its pull-down and pull-up indicators; the listener
        // below receives both gestures.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //控制上拉加载的函数
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //控制下拉刷新的函数

            }
        });
        initCommRecView();
    }

    /**
     * Adds five beans built from the same literal, then sets a vertical LinearLayoutManager and
     * the adapter before handing over the data, so the RecyclerView already has both when the rows
     * arrive.
     */
    private void initCommRecView(){
        adminBeans.add(new AdminManagerBean("哈哈"));
        adminBeans.add(new AdminManagerBean("哈哈"));
        adminBeans.add(new AdminManagerBean("哈哈"));
        adminBeans.add(new AdminManagerBean("哈哈"));
        adminBeans.add(new AdminManagerBean("哈哈"));
        adminManagerAdapter = new AdminManagerAdapter(this);
        rcAdminList.setLayoutManager(new LinearLayoutManager(this));
        rcAdminList.setAdapter(adminManagerAdapter);
        adminManagerAdapter.setNewData(adminBeans);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the more-root toggle have cases; a click from any other view
        // matches no case and changes nothing.
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.admin_manager_more_root:
                // The toggle keeps dropdownRoot and ivSearch in opposite states. An open panel is
                // hidden, the search icon is shown and colorItemPress2 becomes the background.
                // Otherwise the panel opens, the icon hides and bg_btn_code_normal is used, so two
                // taps return to the starting state.
                if (dropdownRoot.getVisibility()==View.VISIBLE){
                    searchRoot.setBackground(getResources().getDrawable(R.color.colorItemPress2));
                    dropdownRoot.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                }else {
                    searchRoot.setBackground(getResources().getDrawable(R.drawable.bg_btn_code_normal));
                    dropdownRoot.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                }

                break;
        }
    }
}
