/*
 * Shows a call-record summary as three animated circular percentage bars. After the activity is
 * created, the fragment asks CdrPresenter for the data once. The reply arrives in onGetCrd, which
 * either fills the bars and shows their layout or shows the no-data layout instead.
 */
package com.torrevo.org.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CdrBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.CdrPresenter;
import com.torrevo.org.utils.CirclePercentBar;
import com.torrevo.org.views.ICdrView;

public class CdrCheckFragment extends BaseFragment<ICdrView, CdrPresenter> implements ICdrView {


    @BindView(R.id.circle_bar_1)
    CirclePercentBar circleBar1;
    @BindView(R.id.circle_bar_2)
    CirclePercentBar circleBar2;
    @BindView(R.id.circle_bar_3)
    CirclePercentBar circleBar3;
    @BindView(R.id.crd_root)
    LinearLayout crdRoot;
    @BindView(R.id.nodata_crd_root)
    LinearLayout nodataCrdRoot;


    /**
     * Holds the hosting activity, captured in onCreateView.
     */
    private Context mContext;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View cdrCheckView = inflater.inflate(R.layout.activity_cdr_check, null);
        // Binding must precede onGetCrd, which touches the bound layouts and bars.
        ButterKnife.bind(this, cdrCheckView);
        mContext = getActivity();
        return cdrCheckView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reply arrives asynchronously through onGetCrd.
        mPresenter.getCrdCheck();

    }

    @Override
    protected CdrPresenter createPresenter() {
        return new CdrPresenter();
    }


    @Override
    public void onGetCrd(CdrBean cdrBean, boolean isOk, String response) {
        if (isOk) {
            nodataCrdRoot.setVisibility(View.GONE);
            crdRoot.setVisibility(View.VISIBLE);

            // Each bar gets a fresh DecelerateInterpolator, so its fill animation slows toward the
            // end.
            circleBar1.setPercentData(Float.valueOf(cdrBean.Count), new DecelerateInterpolator());
            // Converts seconds to minutes; for example, "150" seconds becomes 2.5.
            circleBar2.setPercentData((Float.valueOf(cdrBean.Secound) / 60), new DecelerateInterpolator());
            circleBar3.setPercentData(Float.valueOf(cdrBean.Money), new DecelerateInterpolator());

        } else {
            // Any failed reply hides the bars and shows the no-data layout.
            nodataCrdRoot.setVisibility(View.VISIBLE);
            crdRoot.setVisibility(View.GONE);

        }


    }


}
