/*
 * Shows a call-record summary as three animated circular percentage bars, filled with data from
 * CdrPresenter. onCreate sets up the toolbar, then asks the presenter for the data. onGetCrd shows
 * either the chart area or the no-data area, hiding the other.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.CdrBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.CdrPresenter;
import com.torrevo.org.utils.CirclePercentBar;
import com.torrevo.org.views.ICdrView;

public class CdrCheckActivity extends BaseActivity<ICdrView, CdrPresenter> implements View.OnClickListener, ICdrView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.crd_root)
    LinearLayout crdRoot;
    @BindView(R.id.nodata_crd_root)
    LinearLayout nodataCrdRoot;

    @BindView(R.id.circle_bar_1)
    CirclePercentBar circleBar1;
    @BindView(R.id.circle_bar_2)
    CirclePercentBar circleBar2;
    @BindView(R.id.circle_bar_3)
    CirclePercentBar circleBar3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cdr_check);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        //标题
        tvTitle.setText("话单查询");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));


        // Requested after ButterKnife.bind, so the views that onGetCrd touches are already bound
        // when the result arrives.
        mPresenter.getCrdCheck();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon://返回
                this.finish();
                break;
        }
    }

    @Override
    protected CdrPresenter createPresenter() {
        return new CdrPresenter();
    }


    @Override
    public void onGetCrd(CdrBean data, boolean isSuccess, String msg) {
        if (isSuccess) {
            nodataCrdRoot.setVisibility(View.GONE);
            crdRoot.setVisibility(View.VISIBLE);
            // Each bar animates with its own DecelerateInterpolator.
            circleBar1.setPercentData(Float.valueOf(data.Count), new DecelerateInterpolator());
            // Secound is divided by 60 before display, so 150 becomes 2.5. Count and Money are
            // passed through unscaled.
            circleBar2.setPercentData(Float.valueOf(data.Secound)/60, new DecelerateInterpolator());
            circleBar3.setPercentData(Float.valueOf(data.Money), new DecelerateInterpolator());
        } else {
            // On failure only the visibility changes, and the bars are left as they were.
            nodataCrdRoot.setVisibility(View.VISIBLE);
            crdRoot.setVisibility(View.GONE);
        }
    }
}
