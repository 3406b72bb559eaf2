/*
 * Shows a paged list of messages fetched through MessagePresenter, with the first message of each
 * successful non-empty load promoted to a large header image and title above the list. onCreate
 * binds views, styles the toolbar, sizes the header and requests page 1. The pull listener resets
 * or advances page and requests again. The presenter answers through onGetMessageListBean, which
 * fills the header and appends the rest to mcommBeans, the list the adapter renders. Tapping the
 * header or a row opens a web page chosen by the message's Type.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MessageBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.MessagePresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.views.IMessageView;
import com.torrevo.org.web.WebViewActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageActivity extends BaseActivity<IMessageView, MessagePresenter> implements View.OnClickListener, IMessageView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_message)
    RecyclerView rcMessage;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.iv_message_first)
    ImageView ivMessageFirst;
    @BindView(R.id.tv_message_first)
    TextView tvMessageFirst;
    @BindView(R.id.rlativeLayout)
    RelativeLayout rlativeLayout;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    /**
     * Renders mcommBeans. It is created in initCommRecView, which onCreate calls before the first
     * request, so the pull listener and the result callback can rely on it being set.
     */
    CommonRecyclerViewAdapter<MessageBean> adapter2;

    /**
     * Backing list handed to the adapter at creation. It is only cleared and appended in place,
     * never reassigned, so the adapter keeps seeing the same instance.
     */
    List<MessageBean> mcommBeans = new ArrayList<>();

    /**
     * Page number sent to the presenter. It starts at 1, is reset to 1 on refresh, and is
     * incremented on each load-more with no upper bound checked here.
     */
    int page = 1;
    /**
     * The message shown in the header. The header's click listener reads this field when clicked,
     * so it opens whichever message the latest non-empty load stored here.
     */
    MessageBean firstBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must come right after setContentView, so every @BindView field is assigned before the
        // lines below use it.
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) rlativeLayout.getLayoutParams();
        // Makes the header height half the screen width, using integer arithmetic. For example,
        // 1080 px wide gives 1080*10/20 = 540, and 1081 px also gives 540. The cast above requires
        // this view's parent to be a LinearLayout.
        rl.height = dm.widthPixels * 10 / 20;
        rlativeLayout.setLayoutParams(rl);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("消息列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        initCommRecView();
        // First request. The result arrives in onGetMessageListBean, which also stops the spring
        // indicators.
        mPresenter.getMessage(page);
    }

    //SpringView 刷新控件监听
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        //下拉刷新，清空集合，页码重置，重新获取数据
        @Override
        public void onRefresh() {
            if (mcommBeans != null && mcommBeans.size() > 0)
                mcommBeans.clear();
            // Clearing and notifying before the request makes the list show empty while page 1
            // loads.
            page = 1;
            adapter2.notifyDataSetChanged();
            mPresenter.getMessage(page);
        }

        //上拉加载，清空集合，页码+1，重新获取数据
        @Override
        public void onLoadmore() {
            if (mcommBeans != null && mcommBeans.size() > 0)
                mcommBeans.clear();
            // Load-more also clears first, so afterwards the list holds only the new page's items,
            // not the earlier pages. If that page comes back empty, the list stays empty and page
            // keeps its raised value.
            page++;
            adapter2.notifyDataSetChanged();
            mPresenter.getMessage(page);
        }
    };

    private void initCommRecView() {
        rcMessage.setLayoutManager(new LinearLayoutManager(this));
        rcMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter2 = new CommonRecyclerViewAdapter<MessageBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MessageBean messageBean, int i) {
                holder.setText(R.id.item_tv_message_title, messageBean.Title);
                RoundAngleImageView userIv = (RoundAngleImageView) holder.getView(R.id.item_iv_message_url);
                // Rows load their image from Pic, while the header uses Image. Both show
                // bg_default_iv as the placeholder.
                ComApp.displayImgAdapteAll(MessageActivity.this, messageBean.Pic, R.drawable.bg_default_iv, userIv);
            }

            @Override
            public int getLayoutViewId(int i) {
                return R.layout.item_message;
            }
        };
        rcMessage.setAdapter(adapter2);
        // Position i indexes mcommBeans directly. That list excludes the header message, so row 0
        // is the second message of the loaded page.
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                //Type 为 1 时打开消息自带链接，否则打开文章详情页
                if (mcommBeans.get(i).Type == 1) {
                    WebViewActivity.skip(MessageActivity.this, mcommBeans.get(i).Link, "消息列表");
                } else {
                    // Builds the article URL from the stored base URL, the fixed detail path and
                    // the message ID. For example, ID 42 gives base +
                    // "/home/Article_Detail?id=42".
                    WebViewActivity.skip(MessageActivity.this, DaoHelper.getInstance().GetBaseUrl() + "/home/Article_Detail?id=" + mcommBeans.get(i).ID, "消息列表");
                }

            }
        });


    }


    @Override
    public void onClick(View view) {
        // Only the toolbar back icon registers this activity as its listener, so it is the only
        // case handled.
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onGetMessageListBean(List<MessageBean> beans, boolean success, String msg) {
        // Stops both the refresh and the load indicators before checking the result, so they end
        // on success and failure alike.
        springView.onFinishFreshAndLoad();
        if (success) {
            // A null or empty result leaves the header and the list untouched. After a refresh or
            // load-more, that means the list stays empty.
            if (beans != null && !beans.isEmpty()) {
                firstBean = beans.get(0);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // The caption is the shop user's name, or a fixed fallback name when no shop info
                // is stored. A separator and the creation time formatted by AppUtils.getTime
                // follow it.
                tvMessageTime.setText((DaoHelper.getInstance().getShopInfoBean() == null ? "话捞" : DaoHelper.getInstance().getShopInfoBean().getUserName()) + "，" + AppUtils.getTime(firstBean.Create_Time));
                ComApp.displayImgAdapteAll(this, firstBean.Image, R.drawable.bg_default_iv, ivMessageFirst);
                tvMessageFirst.setText(firstBean.Title);
                // Each non-empty load sets a new listener, replacing the previous one.
                ivMessageFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (firstBean.Type == 1) {
                            WebViewActivity.skip(MessageActivity.this, firstBean.Link, "消息列表");
                        } else {
                            WebViewActivity.skip(MessageActivity.this, DaoHelper.getInstance().GetBaseUrl() + "/home/Article_Detail?id=" + firstBean.ID, "消息列表");
                        }
                    }
                });
                //第一条作为头部展示，其余进入列表
                beans.remove(0);
                // Appends to whatever the list holds. Because both pull actions clear first, this
                // normally leaves the current page minus its first item, so a page of 10 gives 9
                // rows. beans.remove(0) above changes the list the presenter passed in.
                mcommBeans.addAll(beans);

                adapter2.notifyDataSetChanged();
            }
        } else {
            // On failure the presenter's message is shown as a toast, and the header and the list
            // keep what they showed before.
            showToast(msg);
        }
    }
}
