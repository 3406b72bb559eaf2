/*
 * Shows a store information page with a back button and two dial buttons. onCreate styles the
 * toolbar, sets the title and routes every click to onClick. Each dial button first asks for
 * confirmation in a MyDialog and then opens the phone dialer with a fixed number filled in.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.R;
import com.torrevo.org.utils.MyDialog;

/**
 * Extends the raw BaseActivity with no view or presenter type arguments, and implements only the
 * click listener.
 */
public class TravleInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.iv_travle_info_tel_tv)
    TextView ivTravleInfoTelTv;
    @BindView(R.id.tv_dial_info)
    TextView tvDialInfo;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_info);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("门店信息");
        tvTitle.setTextColor(this.getResources().getColor(R.color.comres_3e3a39));
        ivTravleInfoTelTv.setOnClickListener(this);
        tvDialInfo.setOnClickListener(this);
    }

    /**
     * Routes clicks by view id. The two dial cases differ only in the number put into the dialog
     * text and the tel URI.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.iv_travle_info_tel_tv:
                // The dialog's listener runs only on the confirming action. The dialer opens with
                // the number filled in, and ACTION_DIAL does not place the call itself.
                new MyDialog(TravleInfoActivity.this).showCommonDialog("提示", "是否拨打电话13800000000?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13800000000"));
                        // FLAG_ACTIVITY_NEW_TASK starts the dialer in a task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tv_dial_info:
                new MyDialog(TravleInfoActivity.this).showCommonDialog("提示", "是否拨打电话0000-1234567?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is passed with its hyphen, as written, after the "tel:"
                        // scheme.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-1234567"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }

    }
}
