/*
 * Shows the member-benefits screen and decides whether the upgrade entry (ll_lanzhuan and ll_sure)
 * is visible. The entry is shown when no user is logged in or the user's Level is 0 or 3, and
 * hidden otherwise. The rule runs in onCreate and again in onResume, so a login or upgrade done in
 * another screen shows on return. Tapping ll_sure opens LoginActivity for a logged-out user, or
 * VipActivity for result. Result code 11 from VipActivity closes this screen too.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

public class VipActivityFirst extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_vip_first);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(statusBarView, this);
        ivBack.setImageResource(R.drawable.comres_selector_ic_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("会员权益");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        findViewById(R.id.ll_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read again at tap time, not cached from onCreate.
                if(DaoHelper.getInstance().getLoginBean()==null){
                    startActivity(new Intent(VipActivityFirst.this,LoginActivity.class).putExtra("fromExit",true));
                }else {
                    // Request code 11; onActivityResult checks only the result code, not this
                    // value.
                    startActivityForResult(new Intent(VipActivityFirst.this,VipActivity.class),11);
                }
            }
        });


        // Example: a logged-in user with Level 1 gets both rows hidden; with Level 3 or no login,
        // both are shown.
        if(DaoHelper.getInstance().getLoginBean()==null){
            findViewById(R.id.ll_lanzhuan).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_sure).setVisibility(View.VISIBLE);
        }else {
            if((DaoHelper.getInstance().getLoginBean().Level ==0||DaoHelper.getInstance().getLoginBean().Level ==3)){
                findViewById(R.id.ll_lanzhuan).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_sure).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.ll_lanzhuan).setVisibility(View.GONE);
                findViewById(R.id.ll_sure).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate rule, so returning from LoginActivity with a Level 2 user hides the
        // entry.
        if(DaoHelper.getInstance().getLoginBean()==null){
            findViewById(R.id.ll_lanzhuan).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_sure).setVisibility(View.VISIBLE);
        }else {
            if((DaoHelper.getInstance().getLoginBean().Level ==0||DaoHelper.getInstance().getLoginBean().Level ==3)){
                findViewById(R.id.ll_lanzhuan).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_sure).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.ll_lanzhuan).setVisibility(View.GONE);
                findViewById(R.id.ll_sure).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing; the back icon and ll_sure use their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 11 closes this screen. VipActivity returns 11 after a bind, an
        // Alipay success or a "paysuccess" broadcast.
        if(resultCode==11){
            finish();
        }
    }
}
