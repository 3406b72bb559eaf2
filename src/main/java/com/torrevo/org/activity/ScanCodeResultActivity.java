/*
 * Shows a scanned text that is not a URL under a fixed title, reading it from the launching
 * intent's "result" extra. The back icon is its only click target and closes the screen.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.presenters.PayPresenter;

public class ScanCodeResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_scan_result)
    TextView tv_scan_result;
    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scan_result_undefind);
        ButterKnife.bind(this);


        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("扫描结果");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // Concatenating with "" means a missing extra is displayed as the text "null" rather than
        // throwing.
        tv_scan_result.setText(""+getIntent().getStringExtra("result"));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }
}
