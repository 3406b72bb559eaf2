/*
 * Shows an administrator dashboard. onCreate binds the views, asks the presenter for account
 * figures using a token, and sets up two grids: one of three percentage rings and one of two
 * navigation tiles. The presenter answers through AdminInfo, which turns the returned strings into
 * ring entries or shows the failure message as a toast. Tapping a tile opens another admin screen
 * chosen by its position, and the toolbar back icon closes the activity.
 */
package com.torrevo.org.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.adminBean.AdminBean;
import com.evlaza.library_comres.adminBean.AdminPercentBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.admin.adapter.AdminMainAdapter;
import com.torrevo.org.admin.adapter.AdminMainAdapter2;
import com.torrevo.org.admin.presenters.AdminAccountPresenter;
import com.torrevo.org.admin.views.AdminAccountView;
import com.shy.andbase.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<AdminAccountView, AdminAccountPresenter> implements View.OnClickListener, AdminAccountView {

    @BindView(R.id.iv_admin_avatar)
    CircleImageView ivAdminAvatar;
    @BindView(R.id.admin_title_tv)
    TextView adminTitleTv;
    @BindView(R.id.admin_blance_tv)
    TextView adminBlanceTv;
    @BindView(R.id.rc_admin_main_list)
    RecyclerView rcAdminMainList;
    /**
     * Ring entries built by AdminInfo, in the order users, income, orders.
     */
    List<AdminPercentBean> percentBeanList = new ArrayList<>();
    AdminMainAdapter adminMainAdapter;
    /**
     * Tile entries; their positions decide which screen onItemClick opens.
     */
    List<AdminBean> adminBeans = new ArrayList<>();

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rc_admin_main_list2)
    RecyclerView rcAdminMainList2;
    AdminMainAdapter2 mainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_main);
        // Must run right after setContentView so that the @BindView fields are filled before any
        // of them is used below.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("企业管家");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        Log.e("time", DaoHelper.getInstance().GetAdminTime());
        initView();
        adminMainAdapter = new AdminMainAdapter(this);
        // Three columns, so the three entries from AdminInfo share one row.
        rcAdminMainList.setLayoutManager(new GridLayoutManager(this, 3));
        rcAdminMainList.setAdapter(adminMainAdapter);

        adminBeans.add(new AdminBean(R.drawable.ic_admin_1, "订单报表"));
        adminBeans.add(new AdminBean(R.drawable.ic_admin_2, "佣金报表"));

        mainAdapter = new AdminMainAdapter2(this);
        rcAdminMainList2.setLayoutManager(new GridLayoutManager(this, 2));
        rcAdminMainList2.setAdapter(mainAdapter);

        mainAdapter.setNewData(adminBeans);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position 0 is the first tile added above and opens AdminManagerActivity, and
                // position 1 opens AdminUserActivity. Any other position does nothing.
                switch (i) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, AdminManagerActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, AdminUserActivity.class));
                        break;
                }
            }
        });

    }

    /**
     * Chooses the token. A non-empty "token" intent extra wins; otherwise the token stored by
     * DaoHelper is used if it is not the empty string. With neither, the progress bar shown first
     * is dismissed, no request is made, and the rings stay empty.
     */
    private void initView() {
        showProgressBar("加载中");
        String token = getIntent().getStringExtra("token");
        if (token != null && !"".equals(token)) {
            mPresenter.getAdminInfo(token);

        } else if (!"".equals(DaoHelper.getInstance().GetAdminToken())) {
            Log.e("token", DaoHelper.getInstance().GetAdminToken());
            mPresenter.getAdminInfo(DaoHelper.getInstance().GetAdminToken());
        } else {
            dimissProgressBar();
        }
    }

    @Override
    public void AdminInfo(boolean success, String message, String user, String order, String income, int code) {
        dimissProgressBar();
        if (success) {
            percentBeanList.add(new AdminPercentBean(Integer.parseInt(user), Color.parseColor("#f18d21"), "用户数量"));
            percentBeanList.add(new AdminPercentBean((int) Double.parseDouble(income), Color.parseColor("#f121ef"), "预估收入"));
            percentBeanList.add(new AdminPercentBean(Integer.parseInt(order), Color.parseColor("#21ccf1"), "订单数量"));
            adminMainAdapter.setNewData(percentBeanList);
        } else {
            showToast(message);
        }
    }


    @Override
    protected AdminAccountPresenter createPresenter() {
        return new AdminAccountPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back icon registers this listener, and tapping it finishes the
        // activity.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }
}
