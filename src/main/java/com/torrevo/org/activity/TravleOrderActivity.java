/*
 * Drives a ticket order screen: it shows the chosen attraction, lists travellers, lets the user
 * pick a ticket per traveller or add a new one, keeps a running price, and submits the order
 * through the presenter. The presenter answers through onGetTravlePersonList and onGetTravleOrder,
 * which feed the shared list mTickerPersons. Clicking an unchecked row stores its index in
 * indexCheck and opens the ticket picker, whose click copies that ticket's prices, date and id
 * into the row. Each change to checked rows ends in caultMoney, so the totals and the confirm
 * dialog read the same sums. dopay later groups checked travellers by ticket into one order per
 * ticket.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleOrderBean;
import com.evlaza.library_comres.bean.TravlePersonBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.adapter.SpinnerAdapter;
import com.torrevo.org.adapter.TickerPersonAdapter;
import com.torrevo.org.adapter.TickerSelctAdapter;
import com.torrevo.org.presenters.TravleOrderPresenter;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.ITravleOrderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds its own views in onCreate and receives presenter results as ITravleOrderView; one
 * OnClickListener serves all clickable views, dispatched by view id.
 */
public class TravleOrderActivity extends BaseActivity<ITravleOrderView, TravleOrderPresenter> implements View.OnClickListener, ITravleOrderView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.travle_order_iv)
    ImageView travleOrderIv;//门票图片
    @BindView(R.id.travle_order_title_tv)
    TextView travleOrderTitleTv;//门票标题
    @BindView(R.id.travle_order_tv_discount)
    TextView travleOrderTvDiscount;//已抵扣金额
    @BindView(R.id.travle_order_tv_price)
    TextView travleOrderTvPrice;//价格
    @BindView(R.id.rc_travle_order_person)
    RecyclerView rcTravleOrderPerson;//出行人列表
    @BindView(R.id.travle_order_person_add_root)
    LinearLayout travleOrderPersonAddRoot;//添加人root
    @BindView(R.id.edt_mark)
    EditText edtMark;//备注
    @BindView(R.id.tv_travle_order_total)
    TextView tvTravleOrderTotal;//合计
    @BindView(R.id.tv_travle_order_sure)
    TextView tvTravleOrderSure;//确认按钮
    @BindView(R.id.travle_ticker_close_iv)
    RelativeLayout travleTickerCloseIv;
    //添加出行人控件
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.edt_add_name)
    EditText edtAddName;
    @BindView(R.id.iv_add_sex_man)
    ImageView ivAddSexMan;
    @BindView(R.id.edt_add_sex_man)
    LinearLayout edtAddSexMan;
    @BindView(R.id.iv_add_sex_woman)
    ImageView ivAddSexWoman;
    @BindView(R.id.edt_add_sex_woman)
    LinearLayout edtAddSexWoman;
    @BindView(R.id.edt_add_id)
    EditText edtAddId;
    @BindView(R.id.edt_add_tel)
    EditText edtAddTel;
    @BindView(R.id.tv_add_sure)
    TextView tvAddSure;
    //出行人列表数据
    List<TravlePersonBean> mTickerPersons = new ArrayList<>();
    @BindView(R.id.add_person_root)
    RelativeLayout addPersonRoot;
    @BindView(R.id.rv_ticker_selct)
    RecyclerView rvTickerSelct;
    @BindView(R.id.ticker_selct_root)
    RelativeLayout tickerSelctRoot;
    @BindView(R.id.ticker_selct_root_close)
    RelativeLayout tickerSelctRootClose;
    /**
     * Read by check(), which refuses to add a traveller while it is 0.
     */
    int sexType;//0未选择，1男，2女
    /**
     * Read from the "travlebean" extra; its Sid goes into every order line and its ImgPath and
     * Title fill the header.
     */
    TravleBean travleBean;//由Intent传入的bean
    TickerPersonAdapter adapter;
    TickerSelctAdapter adapterSelct;
    /**
     * Row index of the traveller awaiting a ticket; set by a row click and read when a ticket is
     * picked, so the picker must only open from a row click.
     */
    int indexCheck;
    /**
     * Chooses the branch in onGetTravlePersonList: false puts the initial load in as unchecked
     * rows, true takes only the first returned person and checks it with addTickerBean.
     */
    boolean isAdd = false;//判断添加出行人后是否在列表默认选择这个人
    /**
     * Null until caultMoney first runs; every path that checks a traveller calls caultMoney, so
     * once checkPerson passes this is set for the confirm dialog.
     */
    Double discoutPrice;//总已折扣钱
    Double price;//总钱
    /**
     * Ticket currently chosen in spinner2; starts at element 0 to match the spinner's default
     * position.
     */
    TravleTickerBean addTickerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travle_order);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);/*0~255*/
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvTravleOrderSure.setOnClickListener(this);
        travleOrderPersonAddRoot.setOnClickListener(this);
        travleTickerCloseIv.setOnClickListener(this);
        addPersonRoot.setOnClickListener(this);
        edtAddSexMan.setOnClickListener(this);
        edtAddSexWoman.setOnClickListener(this);
        tvAddSure.setOnClickListener(this);
        tickerSelctRootClose.setOnClickListener(this);
        travleBean = (TravleBean) getIntent().getSerializableExtra("travlebean");
        ComApp.displayImg(this, travleBean.ImgPath, R.drawable.bg_default_iv, travleOrderIv);
        travleOrderTitleTv.setText(travleBean.Title);
        SpinnerAdapter adapter = new SpinnerAdapter(this, DaoHelper.getInstance().getTravleTickerBeansSelctFromSp());
        spinner2.setAdapter(adapter);
        // Same list and index as the spinner adapter, so position n in onItemSelected maps to the
        // same ticket.
        addTickerBean = (TravleTickerBean) DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().get(0);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                addTickerBean = (TravleTickerBean) DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        initTickerRecView();
        initTickerSelctRecView();
        // Runs while isAdd is false, so its result fills the list without checking anyone.
        mPresenter.addTickerPerson("1", "", "");
    }

    /**
     * A click on a checked row unchecks it and recalculates totals at once; a click on an
     * unchecked row only opens the picker, and the row stays unchecked until a ticket is picked.
     */
    private void initTickerRecView() {
        rcTravleOrderPerson.setLayoutManager(new LinearLayoutManager(this));
        rcTravleOrderPerson.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new TickerPersonAdapter(this, mTickerPersons);
        rcTravleOrderPerson.setAdapter(adapter);
        adapter.setOnItemClickListener(new TickerPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int index) {
                if (mTickerPersons.get(index).isChecked()) {//如果是选中状态
                    mTickerPersons.get(index).setChecked(false);
                    adapter.notifyDataSetChanged();
                    caultMoney();
                } else {//如果是未选中状态,选择门票
                    indexCheck = index;
                    tickerSelctRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sums discount and supply price over checked rows only and shows each rounded to two decimals
     * via Math.round(x*100)/100.0. Example: checked rows with discounts 10 and 5.5 and supply
     * prices 100 and 80 give discount 15.5, price 180 and total 164.5. A zero discount hides the
     * discount line.
     */
    private void caultMoney() {
        discoutPrice = 0.0;
        price = 0.0;
        for (int i = 0; i < mTickerPersons.size(); i++) {
            if (mTickerPersons.get(i).isChecked()) {
                discoutPrice += Double.valueOf(mTickerPersons.get(i).getDiscountPrice());
                price += Double.valueOf(mTickerPersons.get(i).getSupply_price());
            }
        }
        if (discoutPrice != 0) {
            travleOrderTvDiscount.setVisibility(View.VISIBLE);
            travleOrderTvDiscount.setText("已抵扣:¥" + Math.round(discoutPrice * 100) / 100.0 + "元");
        } else {
            travleOrderTvDiscount.setVisibility(View.GONE);
        }
        travleOrderTvPrice.setText("¥" + Math.round(price * 100) / 100.0 + "元");
        tvTravleOrderTotal.setText("¥" + Math.round((price - discoutPrice) * 100) / 100.0 + "元");
    }

    /**
     * Copies the picked ticket's discount, sale and supply price, date and Pid into the row at
     * indexCheck, checks it, then recalculates and closes the picker.
     */
    private void initTickerSelctRecView() {
        List<TravleTickerBean> tickerBeans = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp();
        rvTickerSelct.setLayoutManager(new LinearLayoutManager(this));
        rvTickerSelct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapterSelct = new TickerSelctAdapter(this, tickerBeans);
        rvTickerSelct.setAdapter(adapterSelct);
        adapterSelct.setOnItemClickListener(new TickerSelctAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int index) {
                mTickerPersons.get(indexCheck).setChecked(true);
                mTickerPersons.get(indexCheck).setDiscountPrice(tickerBeans.get(index).getDiscountPrice());
                mTickerPersons.get(indexCheck).setSalePrice(tickerBeans.get(index).getSalePrice());
                mTickerPersons.get(indexCheck).setSupply_price(tickerBeans.get(index).getSupply_price());
                mTickerPersons.get(indexCheck).setDate(tickerBeans.get(index).getDate());
                mTickerPersons.get(indexCheck).setTickerid(tickerBeans.get(index).Pid);
                adapter.notifyDataSetChanged();
                caultMoney();
                tickerSelctRoot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected TravleOrderPresenter createPresenter() {
        return new TravleOrderPresenter();
    }

    /**
     * 将时间转换为时间戳
     */
    public String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * First pass makes one entry per checked traveller carrying the traveller ID and that
     * traveller's ticket id; second pass walks the stored ticket list and joins the IDs of
     * travellers holding each ticket. Example: travellers A and B on ticket P1 give ids "A,B,",
     * cut back to "A,B" at the last comma. Prices in the submitted lines come from the ticket
     * bean, and the date is seconds plus "000" inside "/Date(...)/", giving milliseconds.
     */
    private void dopay() {
        List<TravleOrderBean> personOrders = new ArrayList<>();
        List<TravleOrderBean> orderList = new ArrayList<>();
        for (int i = 0; i < mTickerPersons.size(); i++) {
            if (mTickerPersons.get(i).isChecked()) {
                personOrders.add(new TravleOrderBean(travleBean.Sid,
                        mTickerPersons.get(i).getDiscountPrice()
                        , mTickerPersons.get(i).getSalePrice()
                        , mTickerPersons.get(i).getSupply_price()
                        , mTickerPersons.get(i).ID
                        , DaoHelper.getInstance().getLoginBean().ID,
                        "/Date(" + date2TimeStamp(mTickerPersons.get(i).getDate(), "yyyy-MM-dd") + "000)/",
                        mTickerPersons.get(i).getTickerid()));
            }
        }
        List<TravleTickerBean> tickerBeans = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp();
        for (int i = 0; i < tickerBeans.size(); i++) {
            String ids = "";
            for (int j = 0; j < personOrders.size(); j++) {
                if (personOrders.get(j).getPid().equals(tickerBeans.get(i).Pid)) {
                    ids += personOrders.get(j).getUsers() + ",";
                }
            }
            //没有出行人选择该门票时不下单
            if (ids.isEmpty()) {
                continue;
            }
            orderList.add(new TravleOrderBean(travleBean.Sid,
                    tickerBeans.get(i).getDiscountPrice()
                    , tickerBeans.get(i).getSalePrice()
                    , tickerBeans.get(i).getSupply_price()
                    , ids.substring(0, ids.lastIndexOf(","))
                    , DaoHelper.getInstance().getLoginBean().ID,
                    "/Date(" + date2TimeStamp(tickerBeans.get(i).getDate(), "yyyy-MM-dd") + "000)/",
                    tickerBeans.get(i).Pid));
        }
        // Every "/" in the JSON is sent as "\/", so the date markers reach the server as
        // "\/Date(...)\/".
        mPresenter.doTickerOrder(new Gson().toJson(orderList).replace("/", "\\/"));
    }

    /**
     * True as soon as one row is checked; false for an empty list.
     */
    private boolean checkPerson() {
        boolean is = false;
        for (int i = 0; i < mTickerPersons.size(); i++) {
            if (mTickerPersons.get(i).isChecked()) {
                is = true;
                break;
            }
        }
        return is;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.travle_order_person_add_root://添加出行人
                addPersonRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.travle_ticker_close_iv://隐藏添加出行人界面
                addPersonRoot.setVisibility(View.GONE);
                break;
            case R.id.edt_add_sex_man://性别：男
                // Tapping "man" when already man clears the choice to 0; from 0 or woman it
                // becomes 1.
                switch (sexType) {
                    case 0:
                        sexType = 1;
                        break;
                    case 1:
                        sexType = 0;
                        break;
                    case 2:
                        sexType = 1;
                        break;
                }
                initSex(sexType);
                break;
            case R.id.edt_add_sex_woman://性别：女
                // Mirror of the man toggle: tapping "woman" when already woman clears to 0,
                // otherwise it becomes 2.
                switch (sexType) {
                    case 0:
                        sexType = 2;
                        break;
                    case 1:
                        sexType = 2;
                        break;
                    case 2:
                        sexType = 0;
                        break;
                }
                initSex(sexType);
                break;
            case R.id.tv_add_sure://确定添加
                // The panel closes and isAdd is set before the request, so the answer is handled
                // as a newly added traveller.
                if (check()) {
                    isAdd = true;
                    addPersonRoot.setVisibility(View.GONE);
                    mPresenter.addTickerPerson(edtAddId.getText().toString(),
                            edtAddName.getText().toString(),
                            edtAddTel.getText().toString());
                }
                break;
            case R.id.ticker_selct_root_close://关闭门票选择框
                tickerSelctRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_travle_order_sure://确认预定
                // The dialog shows the rounded total discount as the amount charged; dopay runs
                // only from the dialog's confirm button.
                if (checkPerson()) {
                    new MyDialog(this).showCommonDialog("提示",
                            "您确定用" + Math.round(discoutPrice * 100) / 100.0 + "元话币预定此门票,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dopay();
                                }
                            });
                } else {
                    showToast("请先添加出行人");
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with its toast: name, sex, ID number, then
     * a phone number that must be exactly 11 characters.
     */
    private boolean check() {
        if (TextUtils.isEmpty(edtAddName.getText().toString())) {
            showToast("请输入姓名");
            return false;
        }
        if (sexType == 0) {
            showToast("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(edtAddId.getText().toString())) {
            showToast("请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(edtAddTel.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }
        if (edtAddTel.getText().length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Shows the pressed circle for 1 (man) or 2 (woman) and none for 0; other values leave the
     * icons unchanged.
     */
    private void initSex(int i) {
        switch (i) {
            case 0:
                ivAddSexMan.setImageResource(R.drawable.ic_circle_normal);
                ivAddSexWoman.setImageResource(R.drawable.ic_circle_normal);
                break;
            case 1:
                ivAddSexMan.setImageResource(R.drawable.ic_circle_press);
                ivAddSexWoman.setImageResource(R.drawable.ic_circle_normal);
                break;
            case 2:
                ivAddSexMan.setImageResource(R.drawable.ic_circle_normal);
                ivAddSexWoman.setImageResource(R.drawable.ic_circle_press);
                break;
        }
    }

    @Override
    public void onGetTravlePersonList(List<TravlePersonBean> persons, boolean isSuccess, String message) {
        // On failure a message appears only after an add; a failed initial load leaves the list
        // empty and silent.
        if (isSuccess) {
            if (isAdd) {//如果是添加后刷新界面
                // Takes the first returned person as the one just added and gives it the spinner's
                // ticket; it is inserted at the top of the list and checked.
                persons.get(0).setChecked(true);
                persons.get(0).setDiscountPrice(addTickerBean.getDiscountPrice());
                persons.get(0).setSalePrice(addTickerBean.getSalePrice());
                persons.get(0).setSupply_price(addTickerBean.getSupply_price());
                persons.get(0).setDate(addTickerBean.getDate());
                persons.get(0).setTickerid(addTickerBean.Pid);
                mTickerPersons.add(0, persons.get(0));
                adapter.notifyDataSetChanged();
                caultMoney();
            } else {//正常刷新界面
                for (int i = 0; i < persons.size(); i++) {
                    persons.get(i).setChecked(false);
                }
                mTickerPersons.addAll(persons);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (isAdd) {
                showToast(message);
            }

        }
    }

    @Override
    public void onGetTravleOrder(boolean isSuccess, String message) {
        if (isSuccess) {
            showToast("您已预定成功,请前往店家咨询!");
            // Waits 1000 ms so the toast is seen, then opens TravleInfoActivity and closes this
            // screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(TravleOrderActivity.this, TravleInfoActivity.class));
                    finish();
                }
            }, 1000);

        } else {
            showToast(message);
        }
    }
}
