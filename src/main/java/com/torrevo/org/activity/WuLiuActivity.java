/*
 * Shows a vertical timeline of tracking entries for one order. onCreate binds the views, styles
 * the toolbar, shows the order number from the launching intent and asks the presenter for entries
 * keyed by the intent's "emsNo" extra. The presenter answers through onGetWuLiuBean. That callback
 * appends the fetched entries plus one locally built closing entry to mcommBeans, the list the
 * RecyclerView adapter reads, and then refreshes the adapter.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.WuLiuBean;
import com.evlaza.library_comres.bean.WuLiuListBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.WuLiuPresenter;
import com.torrevo.org.views.IWuLiuView;

import java.util.ArrayList;
import java.util.List;

public class WuLiuActivity extends BaseActivity<IWuLiuView, WuLiuPresenter> implements View.OnClickListener, IWuLiuView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;

    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_wuliu_list)
    RecyclerView rcWuliuList;
    /**
     * The one list the adapter renders. It starts empty and grows only in onGetWuLiuBean, so the
     * screen shows no rows until the presenter answers.
     */
    List<WuLiuBean> mcommBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<WuLiuBean> adapter;
    @BindView(R.id.tv_wuliu_orderid)
    TextView tvWuliuOrderid;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单跟踪");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // The label uses the "orderId" extra, while the fetch below uses the separate "emsNo"
        // extra, so the two values can differ.
        tvWuliuOrderid.setText("快递单号:" + getIntent().getStringExtra("orderId"));
        mPresenter.getWuliu(getIntent().getStringExtra("emsNo"));
        initCommRecView();

    }

    private void initCommRecView() {

        rcWuliuList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mcommBeans itself, so rows added to that list appear after
        // notifyDataSetChanged without a new adapter.
        adapter = new CommonRecyclerViewAdapter<WuLiuBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_wuliu;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, WuLiuBean data, int position) {
                View top = holder.getView(R.id.item_wuliu_top);
                View bottom = holder.getView(R.id.item_wuliu_bottom);
                ImageView iv = holder.getView(R.id.item_wuliu_middle);
                // Row position picks the timeline shape: the first row hides the upper connector
                // and uses the car icon, the last row hides the lower connector, and the rows
                // between show both. With three rows, 0 gets the car, 1 the point and 2 the order
                // icon. A single row takes the first branch, so its lower connector stays visible.
                if (position == 0) {
                    top.setVisibility(View.INVISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                    iv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_car));
                } else if (position == mcommBeans.size() - 1) {
                    top.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.INVISIBLE);
                    iv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_order_press));
                } else {
                    top.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                    iv.setBackground(getResources().getDrawable(R.drawable.ic_wuliu_point));
                }
                holder.setText(R.id.item_wuliu_content, data.getContext());
                holder.setText(R.id.item_wuliu_time, data.getTime());

            }
        };

        rcWuliuList.setAdapter(adapter);
    }

    @Override
    protected WuLiuPresenter createPresenter() {
        return new WuLiuPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so other ids are ignored.
        if (v.getId() == R.id.comres_toolbar_back_icon) {
            finish();
        }
    }

    @Override
    public void onGetWuLiuBean(WuLiuListBean bean, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Server entries are added in the order received, ahead of the closing entry below.
            mcommBeans.addAll(bean.data);
            // The closing entry is built from the response's com and nu fields. It is added last,
            // so convert draws it with the end-of-list icon, and its time comes from the intent's
            // "time" extra rather than from the server.
            WuLiuBean item = new WuLiuBean("您的订单由第三方卖家拣货完毕,待出库交付" + bean.com + ",运单号为:" + bean.nu);
            item.setTime(getIntent().getStringExtra("time"));
            mcommBeans.add(item);
            adapter.notifyDataSetChanged();
        } else {

            // On failure the list is left as it was and only the message is shown.
            showToast(msg);

        }
    }
}
