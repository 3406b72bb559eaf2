/*
 * Shows the logged-in user's account balance and shopping credit, read once from the cached
 * LoginBean when the screen is created, plus a back button that closes the screen.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.Timer;

/**
 * 账户余额
 */
public class BlanceInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_blance_alitime3)
    TextView tvBlanceAlitime3;
    @BindView(R.id.tv_blance_alitime)
    RollingTextView tvAvailTime;
    @BindView(R.id.tv_blance_phone)
    TextView tvBlancePhone;
    @BindView(R.id.tv_blance_gouwujin)
    TextView tvBlanceGouwujin;
    @BindView(R.id.tv_blance_gouwu_alitime)
    TextView tvBlanceGouwuAlitime;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    private LoginBean loginBean;
    /**
     * A java.util.Timer starts its background thread when constructed; onDestroy cancels it.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blance_info);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("账户余额");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        loginBean = DaoHelper.getInstance().getLoginBean();
        // Each amount is wrapped as ¥ + value + 元 with no number formatting, so a Blance of 12.5
        // shows as ¥12.5元.
        tvBlancePhone.setText("¥" + loginBean.Blance + "元");
        tvBlanceGouwujin.setText("¥"+loginBean.Money+"元");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset mean a repeated onDestroy does not call cancel on a timer
        // already discarded.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                this.finish();
                break;
        }
    }
}
