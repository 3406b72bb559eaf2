/*
 * Shows a paged list of orders inside a SpringView pull-to-refresh container, and the "type"
 * argument chooses between the current-order and history-order requests. onActivityCreated reads
 * the type, asks the presenter for page 1, wires refresh and load-more, builds the adapter and
 * adds a caption header row. Refresh resets the page to 1 and load-more advances it. The onOrder
 * callback then merges results into the shared datas list: it clears the list on page 1, skips
 * items already held, and switches to the empty-state layout when nothing is left to show. The
 * same type value picks the row captions, the header caption and which commission field each row
 * shows.
 */
package com.torrevo.org.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.OrderNowBeanInfo;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.OrderNowPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.NowOrderView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class NowOrderFragment extends BaseFragment<NowOrderView,OrderNowPresenter> implements NowOrderView {
    @BindView(R.id.spr)
    SpringView spr;
    @BindView(R.id.nodata_root)
    LinearLayout nodataRoot;
    @BindView(R.id.rlv_order)
    RecyclerView rlv_order;
    private Context mContext;
    /**
     * Replaced from the fragment arguments in onActivityCreated; any value other than "history"
     * takes the current-order branch everywhere.
     */
    public String type="now";       //当前订单为now 历史订单为history
    CommonRecyclerViewAdapter<OrderNowBeanInfo> adapter;
    /**
     * Backing list handed to the adapter; onOrder mutates it in place and then notifies the
     * adapter, so it must never be reassigned.
     */
    ArrayList<OrderNowBeanInfo> datas=new ArrayList<>();
   /**
    * Last page requested; onOrder compares it with 1 to decide whether the response replaces the
    * list or is appended to it.
    */
   int page=1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_now_order, null);
        ButterKnife.bind(this,view);
        mContext=getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments bundle must hold a "type" string; it overrides the "now" default before
        // any request or caption depends on it.
        type=getArguments().getString("type");
        if(type.equals("history")){
            // The first load passes 1 directly; page already starts at 1, so onOrder will treat
            // this response as a fresh list.
            mPresenter.getHistoryOrder(1);
        }else{
            mPresenter.getOrder(1);
        }
        spr.setType(SpringView.Type.FOLLOW);
        spr.setListener(onFreshListener);
        spr.setHeader(new MyHeaderNoStatusView4(getContext()));
        spr.setFooter(new DefaultFooter(getContext()));
        initList();
        // Must follow initList, because the header is added to the adapter created there.
        addHeadView();


    }

    private void addHeadView() {
        //设置头部view
        View mEmptyView = getLayoutInflater().inflate(R.layout.my_order_head, (ViewGroup) rlv_order.getParent(), false);
        TextView tv_3 = (TextView) mEmptyView.findViewById(R.id.tv_3);
        if(type.equals("history")){
            // The header caption for the earnings column matches the field the rows show:
            // commission amount for history, estimated income otherwise.
            tv_3.setText("佣金金额");
        }else{
            tv_3.setText("预估收入");
        }
        //添加头部view
        adapter.addHeaderView(mEmptyView);
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes onOrder clear the old rows before adding the fresh first page.
            page=1;
            if(type.equals("history")){
                mPresenter.getHistoryOrder(page);
            }else{
                mPresenter.getOrder(page);
            }
        }

        @Override
        public void onLoadmore() {
            // The counter is advanced before the request, so onOrder sees the new page number and
            // appends instead of clearing.
            page++;
            if(type.equals("history")){
                mPresenter.getHistoryOrder(page);
            }else{
                mPresenter.getOrder(page);
            }
        }
    };

    private void initList() {
        rlv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRecyclerViewAdapter<OrderNowBeanInfo>(getActivity(), datas) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, OrderNowBeanInfo item, int position) {
                if(type.equals("history")){
                    holder.setText(R.id.tv_title1,"商品描述:");
                    holder.setText(R.id.tv_title2,"购买账号:");
                    holder.setText(R.id.tv_title3,"付款金额:");
                    holder.setText(R.id.tv_title4,"订单状态:");
                }else{
                    holder.setText(R.id.tv_title3,"付款金额:");
                    //隐藏第二行
                    LinearLayout ll_tv2 = (LinearLayout) holder.getView(R.id.ll_tv2);
                    ll_tv2.setVisibility(View.GONE);
                }
                //时间
                holder.setText(R.id.tv_time, AppUtils.getTimeTurn(item.CreateTime));
                //名字
                TextView tv_name1 = (TextView) holder.getView(R.id.tv_name1);
                // Concatenating with an empty string renders a null Title as the text null instead
                // of passing null to setText.
                tv_name1.setText(item.Title+"");
                tv_name1.setTextColor(Color.BLUE);
                holder.setText(R.id.tv_name2, item.Nick+"");
                // Locale.US forces a dot as the decimal separator, so the formatted string can be
                // parsed back by BigDecimal on any device locale.
                DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Money must be a numeric string, or parseDouble throws. Example: "3.456" formats
                // to "3.46", BigDecimal("3.46").setScale(2, UP) stays 3.46, and it formats again
                // to "¥3.46". Because the first format already leaves two decimals, the UP
                // rounding never changes the value; a whole number such as "5" becomes "¥5.00".
                holder.setText(R.id.tv_name3, "¥" +  df.format(new BigDecimal(df.format(Double.parseDouble(item.Money))).setScale(2, RoundingMode.UP).doubleValue()));
                //订单状态需要判断
                String str ="";
                // Zero doubles as a sentinel for "no special colour"; status codes not listed
                // below leave both an empty label and zero.
                int color=0;
                if(item.Status==1){
                    str="全部订单";
                }else if(item.Status==3){
                    str="订单结算";
                }else if(item.Status==12){
                    str="订单付款";
                }else if(item.Status==13){
                    str="订单失效";
                    color=0xffff0000;
                }else if(item.Status==14){
                    str="订单成功";
                    color=0xff00ff00;
                }
                TextView tv_name4 = (TextView) holder.getView(R.id.tv_name4);
                tv_name4.setText(str);
                // The fallback colour is set explicitly because recycled holders may still carry
                // the red or green of an earlier row.
                if(color!=0){
                    tv_name4.setTextColor(color);
                }else{
                    tv_name4.setTextColor(getResources().getColor(R.color.comres_six3));
                }
                //预估收益
                DecimalFormat df2 = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                if(type.equals("history")){
                    // History rows show Super_Commission and current rows show User_Commission,
                    // with the same two-decimal formatting as the payment amount.
                    holder.setText(R.id.tv_money, "¥" + df2.format(new BigDecimal(df2.format(Double.parseDouble(item.Super_Commission))).setScale(2, RoundingMode.UP).doubleValue()));
                }else{
                    holder.setText(R.id.tv_money, "¥" + df2.format(new BigDecimal(df2.format(Double.parseDouble(item.User_Commission))).setScale(2, RoundingMode.UP).doubleValue()));
                }

            }
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_order_now;
            }
        };
        rlv_order.setAdapter(adapter);
    }


    @Override
    protected OrderNowPresenter createPresenter() {
        return new OrderNowPresenter();
    }

    @Override
    public void onOrder(ArrayList<OrderNowBeanInfo> beanInfoList, boolean isSuccess, String errorMes) {
       // Both the refresh and the load-more animations are stopped whatever the outcome, so the
       // container never stays stuck spinning.
       spr.onFinishFreshAndLoad();
       if(isSuccess){
            nodataRoot.setVisibility(View.GONE);
            spr.setVisibility(View.VISIBLE);
            // On page 1 the response replaces the list; notifying right away also empties the view
            // if this page turns out to be empty.
            if(page==1){
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            // An empty later page keeps the rows already shown. The empty state appears only when
            // nothing has been loaded at all.
            if(beanInfoList.size()<=0){
                if(datas.size()<=0){
                    nodataRoot.setVisibility(View.VISIBLE);
                    spr.setVisibility(View.GONE);
                }
            }else{
                for (OrderNowBeanInfo beanInfo: beanInfoList) {
                    // Duplicate filtering relies on OrderNowBeanInfo.equals and scans the whole
                    // list for each incoming item.
                    if(!datas.contains(beanInfo)){
                        datas.add(beanInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
       }else if(datas.size()<=0){
           nodataRoot.setVisibility(View.VISIBLE);
           spr.setVisibility(View.GONE);
       }

    }
}
