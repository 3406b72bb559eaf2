/*
 * A fragment that shows the user's call records in a list and opens a call-back screen for a
 * tapped entry. onCreateView inflates the layout and binds the annotated fields. onActivityCreated
 * then styles the toolbar, asks CdrPresenter for the records and attaches a MobileAdapter over
 * dataList. The presenter answers through onGetCrd, which either refills dataList and refreshes
 * the adapter or shows the no-data view.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CdrBean;
import com.evlaza.library_comres.bean.PhoneDetail;
import com.torrevo.org.Dial.adapter.MobileAdapter;
import com.torrevo.org.R;
import com.torrevo.org.presenters.CdrPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ICdrView;

import java.util.ArrayList;
import java.util.List;

public class RecentDialActivity extends BaseFragment<ICdrView, CdrPresenter> implements ICdrView,View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recent_dial, null);
        // Binding has to happen here, before onActivityCreated touches toolroot, tvTitle and the
        // other annotated fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.list_recent_tel)
    ListView mLvRecentShow;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    /**
     * The rows shown by the list. This same object is passed to the adapter through setmDatas, and
     * it is only cleared and refilled, never replaced.
     */
    private List<PhoneDetail> dataList = new ArrayList<>();
    private MobileAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.initStatuBar(statusBarView, getActivity());
        toolroot.getBackground().setAlpha(255);  //0~255透明度值
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        tvTitle.setText("通话记录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivBack.setOnClickListener(this);
        mPresenter.getCrdCheck();
        initDataList();
    }

    @Override
    protected CdrPresenter createPresenter() {
        return new CdrPresenter();
    }

    private void initDataList() {
        adapter = new MobileAdapter(getActivity());
        mLvRecentShow.setAdapter(adapter);
        adapter.setmDatas(dataList);
        adapter.notifyDataSetChanged();
        mLvRecentShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Numbers shorter than 10 characters are rejected with a toast: a 9-character
                // value stops here, while a 10-character one goes through. Calle164 must not be
                // null, and the toast call requires the host activity to be a PhoneCallCenter.
                if(dataList.get(position).Calle164.length()<10){
                    ((PhoneCallCenter)getActivity()).showToast("请拨打正确的号码");
                    return;
                }
                // The tapped record's Attrbution and Calle164 are passed to DialBackActivity under
                // the keys phone_name and phone_number.
                Intent intent = new Intent(getActivity(), DialBackActivity.class);
                intent.putExtra("phone_name", dataList.get(position).Attrbution);
                intent.putExtra("phone_number", dataList.get(position).Calle164);
                RecentDialActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the whole host activity, not just this fragment.
        if(v.getId()== R.id.comres_toolbar_back_icon){
            getActivity().finish();
        }
    }

    @Override
    public void onGetCrd(CdrBean beans, boolean success, String msg){
        if (success) {
            // Only a successful reply with at least one Detail entry replaces the rows. A failure
            // or an empty reply shows the no-data view and leaves the earlier rows in dataList.
            if (beans != null && beans.Detail != null && beans.Detail.size() > 0) {
                nodataSearchRoot.setVisibility(View.GONE);
                dataList.clear();
                dataList.addAll(beans.Detail);
                adapter.notifyDataSetChanged();
            } else {
                nodataSearchRoot.setVisibility(View.VISIBLE);
            }
        } else {
            nodataSearchRoot.setVisibility(View.VISIBLE);
        }
    }
}
