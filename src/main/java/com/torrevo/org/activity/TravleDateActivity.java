/*
 * Lets the user pick a travel date on a month calendar that shows ticket prices, and returns the
 * chosen price and date to the caller. onCreate reads the route and ticket objects from the intent
 * and asks the presenter for prices using the route's Sid and the ticket's Pid. The answer arrives
 * in onGetTravlePriceBean, which lays out this month's cells and hands them to the calendar
 * adapter. A tap on a valid cell then sets RESULT_OK with Sale_Price, Supply_price and date extras
 * and closes the screen.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.TickerPriceBean;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.TravleDetailPresenter;
import com.torrevo.org.sign.DateUtil;
import com.torrevo.org.sign.OnSignedSuccess;
import com.torrevo.org.sign.SignDate2;
import com.torrevo.org.views.ITravleDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TravleDateActivity extends BaseActivity<ITravleDetailView, TravleDetailPresenter>
        implements View.OnClickListener , ITravleDetailView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView comresToolbarTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.fg_travle_date)
    SignDate2 fgTravleDate;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    TravleBean travleBean;
    TravleTickerBean travleTickerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_date);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        comresToolbarTitle.setText("出行日期");
        comresToolbarTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // Both extras must be present, because their Sid and Pid are read straight away for the
        // price request.
        travleBean= (TravleBean) getIntent().getSerializableExtra("travlebean");
        travleTickerBean= (TravleTickerBean) getIntent().getSerializableExtra("travleTickerBean");
        mPresenter.getTravleTickerPrice(travleBean.Sid,travleTickerBean.Pid);
        fgTravleDate.getAdapterDate().setOnSignedSuccess(new OnSignedSuccess() {
            @Override
            public void OnSignedSuccess(String salePrince,String supplyprice, String date, boolean isToday) {
                // When the calendar reports isToday as false, the pick is rejected with a toast
                // and the screen stays open.
                if (!isToday){
                    showToast("请选择正确的出行日期");
                }else{
                    // The currency sign added to each priced cell in onGetTravlePriceBean is
                    // stripped, so the caller receives bare numbers. The extras are put on the
                    // launching intent itself, which is then returned.
                    setResult(RESULT_OK,getIntent().putExtra("Sale_Price", salePrince.replace("\u00a5","")).putExtra("Supply_price", supplyprice.replace("\u00a5","")).
                            putExtra("date", date));
                    finish();
                }
            }
        });


    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                // Back still reports RESULT_OK but carries none of the price or date extras, so
                // the caller has to check for them.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected TravleDetailPresenter createPresenter() {
        return new TravleDetailPresenter();
    }

    @Override
    public void onGetTravleTickeBean(List<TravleTickerBean> travleBeanList, boolean success, String message) {

    }
    @Override
    public void onGetTravlePriceBean(List<TickerPriceBean> ticketPrices, boolean success, String message) {
        if (success){
            // A null or empty list leaves the calendar untouched.
            if (ticketPrices==null||ticketPrices.size()<=0)return;
            int head=0;
            List<TickerPriceBean>  ticketPricesDays=new ArrayList<>();
            List<TickerPriceBean> priceMonth=new ArrayList<>();
            Calendar a;
            int currentMonth=0;
            String currentYear="";
            //获取当前时间年-月
            a = Calendar.getInstance();
            currentYear=a.get(Calendar.YEAR)+"";
            // Calendar.MONTH is zero-based, so one is added to match the one-based month text in
            // I_Start.
            currentMonth= a.get(Calendar.MONTH)+1;

            //获取区分后的年月
            for (int i=0;i<ticketPrices.size();i++){
                //获取月
                int month;
                // Characters 5 to 6 of I_Start hold the month and 8 to 9 the day. A leading zero
                // digit is skipped, so month text 07 yields 7 and 11 yields 11.
                if (Integer.valueOf(ticketPrices.get(i).I_Start.substring(5, 6)) == 0){
                    month= Integer.valueOf(ticketPrices.get(i).I_Start.substring(6, 7));
                }else{
                    month=Integer.valueOf(ticketPrices.get(i).I_Start.substring(5, 7));
                }
                //只保留当前年月的数据
                if (currentYear.equals(ticketPrices.get(i).I_Start.substring(0,4))&&currentMonth==month){
                    priceMonth.add(ticketPrices.get(i));
                }
            }
            //获取月的每一天
            int endDay;
            //按当月第一天是星期几，在前面补齐占位
            for (int i=0;i<DateUtil.getFirstDayOfMonth()-1;i++){
                //默认是数据
                ticketPricesDays.add(new TickerPriceBean("已售完","",""));
                // head counts the leading placeholder cells so that day numbers can be turned into
                // list indexes below.
                head++;
            }
            //获取当月有多少天
            endDay=DateUtil.getCurrentMonthLastDay();

            // Every real day starts as a sold-out cell with empty supply price and date, so days
            // without a price stay unavailable.
            for (int i=0;i<endDay;i++){
                //默认是数据
                ticketPricesDays.add(new TickerPriceBean("已售完","",""));
            }
            //按日期填入价格
            for (int i=0;i<priceMonth.size();i++){
                 int day;
                 if (Integer.valueOf(priceMonth.get(i).I_Start.substring(8, 9)) == 0){
                     day= Integer.valueOf(priceMonth.get(i).I_Start.substring(9, 10));
                }else{
                     day=Integer.valueOf(priceMonth.get(i).I_Start.substring(8, 10));
                }
                // Day d sits at index d+head-1: with head 3, day 1 maps to index 3, the first cell
                // after the placeholders. Removing and then inserting at the same index replaces
                // the cell in place, so a later entry for the same day overwrites an earlier one.
                ticketPricesDays.remove(day+head-1);
                // A priced cell carries the sale price with a currency sign prefixed, the supply
                // price, and the full I_Start text as its date.
                ticketPricesDays.add(day+head-1,new TickerPriceBean("\u00a5"+priceMonth.get(i).Sale_Price,priceMonth.get(i).Supply_Price,priceMonth.get(i).I_Start));
            }

            fgTravleDate.getAdapterDate().setStatus(ticketPricesDays,head);
        }else{
            // On failure only the message is shown, and the calendar keeps whatever it had.
            showToast(message);
        }
    }
}
