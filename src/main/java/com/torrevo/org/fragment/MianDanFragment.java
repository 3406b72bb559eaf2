/*
 * Shows two lists on one screen. A header list holds the items for the selected hour session, and
 * a paged goods list below carries that header. The presenter fills each list through two
 * callbacks, onMianDanList and the goods-list callback, which refill the backing lists and refresh
 * their adapters. setTimeNow picks the session hour and whether that session is running now, and
 * this decides whether a header row offers buying or a calendar reminder toggle. Reminders are
 * events written to the device calendar provider, tagged with the item ID and today's month-day so
 * they can be found and removed again.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.R;
import com.torrevo.org.activity.MianDanDetailActivity;
import com.torrevo.org.activity.OrderActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.MianDanPresenter;
import com.torrevo.org.views.IMianDanView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as its own view interface, so the presenter from createPresenter reports results back to
 * this fragment.
 */
public class MianDanFragment extends BaseFragment<IMianDanView, MianDanPresenter> implements IMianDanView, View.OnClickListener {
    @BindView(R.id.spr)
    SmartRefreshLayout spr;
    @BindView(R.id.rc_shop_goods)
    RecyclerView rc_shop_goods;
    CommonRecyclerViewAdapter<MianDanBean> adapter;
    CommonRecyclerViewAdapter<MianDanBean> adapter2;
    RelativeLayout nodata_goods_root;
    String time;
    /**
     * Session hour as text, parsed with Integer.parseInt wherever it is used. It stays "0" until
     * setTimeNow runs.
     */
    String hour = "0";
    /**
     * True when the selected session is running: rows then offer buying, otherwise a reminder
     * toggle.
     */
    boolean timenow = false;
    /**
     * Goods page to request next. Page 1 makes the goods callback replace goodsBeans instead of
     * appending.
     */
    int page = 1;
    int order = 0;
    /**
     * Dash-separated so that split("-") yields year, month and day as fields 0 to 2, followed by
     * hour, minute and second.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    /**
     * Formats only the current hour of day, 00 to 23, for comparison with the session hour.
     */
    SimpleDateFormat df1 = new SimpleDateFormat("HH", Locale.CHINA);
    /**
     * Backs adapter2, the outer paged list.
     */
    List<MianDanBean> goodsBeans = new ArrayList<>();
    /**
     * Backs adapter, the session list inside the header view.
     */
    ArrayList<MianDanBean> mianDanBeans = new ArrayList<>();
    LinearLayout ll_head;

    /**
     * Calendars table of the calendar provider, queried and inserted into by the static account
     * helpers.
     */
    private static String CALENDER_URL = "content://com.android.calendar/calendars";

    private static String CALENDARS_NAME = "示例应用";

    private static String CALENDARS_ACCOUNT_NAME = "示例应用";
    private static String CALENDARS_ACCOUNT_TYPE = "LOCAL";
    private static String CALENDARS_DISPLAY_NAME = "示例应用";

    /**
     * Calendar row id that new events are written to and that queries filter on. It is -1 when no
     * calendar could be found or added.
     */
    long calID;
    String calanderRemiderURL;

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     * @return 获取查询结果，returns -1 表示没有添加日历账户，查询失败，>=0 返回查询的id
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Reuses an existing calendar if there is one. Otherwise it inserts one and queries again,
        // so the returned id comes from the query, not from the insert. It returns -1 when the
        // insert fails.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 添加日历账户
     *
     * @return returns -1 表示失败，成功返回 id
     */
    private static long addCalendarAccount(Context context) {
        // The device time zone is stored as the calendar's zone.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);

        // Marks the calendar visible, owned by this account and syncing events.
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Only a sync adapter may insert into the Calendars table, so the URI declares the caller
        // as one and names the same LOCAL account as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();


        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result maps to -1. Otherwise the new row id is read from the last URI
        // segment.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }


    /**
     * 检查是否存在日历账户
     *
     * @return 存在，返回 id，不存在返回 -1
     */
    private static int checkCalendarAccount(Context context) {
        // Queries every calendar on the device with no selection, so any existing calendar counts,
        // not only one added here.
        Cursor cursor = context.getContentResolver().query(Uri.parse(
                CALENDER_URL), null, null, null, null);
        try {
            if (cursor == null) {//查询返回空值
                return -1;
            }
            int count = cursor.getCount();

            if (count > 0) {//存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();

                // Returns the _ID of the first row. The finally block still closes the cursor
                // after this return.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_miandan, null);
        // Fills spr and rc_shop_goods through the binding class. onActivityCreated relies on both
        // being set.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        spr.setRefreshHeader(new ClassicsHeader(getActivity()));
        spr.setRefreshFooter(new ClassicsFooter(getActivity()));

        // adapter2 must exist before addHeadView runs, because addHeadView attaches the header to
        // it.
        initCommRecView();

        // Also resolves calID and sets nodata_goods_root and ll_head, which onMianDanList later
        // touches.
        addHeadView();
        // The first session request uses whatever hour is stored: "0" unless setTimeNow already
        // ran.
        mPresenter.getMianDanList(Integer.parseInt(hour), 1);
        type = 16;

        spr.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting. The callback steps it back if the load
                // fails.
                page++;
                mPresenter.getTaoBaoGoods(type, order, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads both lists from page 1, and page 1 makes the goods callback
                // replace rather than append.
                page = 1;
                mPresenter.getMianDanList(Integer.parseInt(hour), 1);
                mPresenter.getTaoBaoGoods(type, order, page);
            }
        });
        mPresenter.getTaoBaoGoods(type, order, page);
    }

    private void initCommRecView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rc_shop_goods.setLayoutManager(linearLayoutManager);
        adapter2 = new CommonRecyclerViewAdapter<MianDanBean>(getActivity(), goodsBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MianDanBean entity, final int position) {
                // Outer rows reuse item_miandan but hide the origin, stock, progress and action
                // views.
                holder.getView(R.id.tv_place).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_left).setVisibility(View.INVISIBLE);
                holder.getView(R.id.progress1).setVisibility(View.GONE);
                holder.getView(R.id.bottom).setVisibility(View.GONE);

                TextView view = holder.getView(R.id.tv_money);
                view.setText(entity.Money);
                // setBounds is needed because setCompoundDrawables uses the drawable's bounds as
                // given, unlike the WithIntrinsicBounds variant.
                Drawable drawable = getResources().getDrawable(R.drawable.logo_xiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawablePadding(10);
                view.setCompoundDrawables(drawable, null, null, null);

                holder.setText(R.id.tv_title, entity.Title);

                // URLs containing "http" are loaded as given. Any other value is treated as a path
                // under ApiHelper.BASE_URL. A null Pics skips image loading.
                if (entity.Pics != null) {
                    if (entity.Pics.contains("http")) {
                        ComApp.displayImg(context, entity.Pics, R.drawable.bg_default_iv
                                , ((ImageView) holder.getView(R.id.iv_head)));
                    } else {
                        ComApp.displayImg(context, ApiHelper.BASE_URL + entity.Pics, R.drawable.bg_default_iv
                                , ((ImageView) holder.getView(R.id.iv_head)));
                    }
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_miandan;
            }
        };
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Remembers the clicked index so that onActivityResult can remove that item.
                ps = position;
                Intent intent = new Intent(getActivity(), MianDanDetailActivity.class).putExtra("entity", goodsBeans.get(position))
                        .putExtra("isMianDan", true).putExtra("isShopList",true);
                // Request code 1 is the one onActivityResult checks before removing the item.
                startActivityForResult(intent,1);
            }
        });
        rc_shop_goods.setAdapter(adapter2);
    }

    private void addHeadView() {
        try {
            // Resolving the calendar touches the provider. A SecurityException leaves calID at -1,
            // and settingTimeClock checks for that before writing.
            calID = checkAndAddCalendarAccount(getActivity());
        } catch (SecurityException e) {
            calID = -1;
        }
        // Inflated with the RecyclerView's parent for layout params but not attached. adapter2
        // adds it as a header at the end of this method.
        View head = getLayoutInflater().inflate(R.layout.miandan_head_view, (ViewGroup) rc_shop_goods.getParent(), false);
        nodata_goods_root = head.findViewById(R.id.nodata_goods_root);
        ll_head = head.findViewById(R.id.ll_head);
        RecyclerView recyclerV = head.findViewById(R.id.rc_miandan);
        recyclerV.setLayoutManager(new LinearLayoutManager(getActivity()));

        calanderRemiderURL = "";
        // SDK level 8 and above uses the com.android.calendar authority; older levels use
        // calendar.
        if (Build.VERSION.SDK_INT >= 8) {
            calanderRemiderURL = "content://com.android.calendar/reminders";
        } else {
            calanderRemiderURL = "content://calendar/reminders";
        }
        adapter = new CommonRecyclerViewAdapter<MianDanBean>(getActivity(), mianDanBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final MianDanBean entity, int position) {
                // The bottom image doubles as the row's action button, and its picture shows the
                // row state.
                final ImageView view = (ImageView) holder.getView(R.id.bottom);

                // Upcoming session: start with the set-reminder picture and switch to
                // cancel-reminder if today's event exists. Both are overridden by the ended
                // picture once the session hour is below the current hour. For example, hour "10"
                // at 11:05 gives 10 < 11, so the ended picture shows. Each bind runs a calendar
                // query through isExistEvent.
                if (!timenow) {
                    view.setImageResource(R.drawable.tixing);
                    if (isExistEvent(entity.ID)) {
                        view.setImageResource(R.drawable.quxiaotixing);
                    }
                    if (Integer.parseInt(hour) < Integer.parseInt(df1.format(new Date().getTime()))) {
                        view.setImageResource(R.drawable.qiang);
                    }
                } else {
                    // Running session: the buy picture, unless Stock is exactly "0".
                    view.setImageResource(R.drawable.qiang_1);
                    if (entity.Stock.equals("0")) {
                        view.setImageResource(R.drawable.qiang);
                    }
                }
                holder.setText(R.id.tv_title, entity.Title);
                holder.setText(R.id.tv_place, "产地:" + entity.Area);
                holder.setText(R.id.tv_left, "仅剩:" + entity.Stock);

                TextView moneyTV = holder.getView(R.id.tv_money);
                moneyTV.setText(entity.Money);
                Drawable drawable = getResources().getDrawable(R.drawable.logo_xiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                moneyTV.setCompoundDrawablePadding(10);
                moneyTV.setCompoundDrawables(drawable, null, null, null);

                ImageView iv_head = holder.getView(R.id.iv_head);
                // Unlike the outer list, this path is always prefixed with BASE_URL.
                ComApp.displayImg(context, ApiHelper.BASE_URL + entity.Pics, R.drawable.bg_default_iv, iv_head);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the same branches as the pictures: show the ended toast, or
                        // toggle the calendar reminder for entity.ID.
                        if (!timenow) {
                            if (Integer.parseInt(hour) < Integer.parseInt(df1.format(new Date().getTime()))) {
                                SDToast.showToast("活动已结束");
                            } else {
                                if (isExistEvent(entity.ID)) {
                                    delete(entity.ID);
                                } else {
                                    settingTimeClock(entity.ID);
                                }
                            }
                        } else {
                            if (entity.Stock.equals("0")) {
                                SDToast.showToast("该商品已经被抢光了");
                            } else {
                                // Running session with stock: copies image, ID, price and title
                                // into a GoodsBean for OrderActivity.
                                GoodsBean goodsBean = new GoodsBean();
                                goodsBean.Pic = entity.Pics;
                                goodsBean.ID = entity.ID;
                                goodsBean.M_Discount = entity.Money;
                                goodsBean.Title = entity.Title;
                                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("commBean", goodsBean));
                            }
                        }
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_miandan;
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Header rows open the detail screen without asking for a result, with isShopList
                // set to false.
                startActivity(new Intent(getActivity(), MianDanDetailActivity.class).putExtra("entity", mianDanBeans.get(position))
                        .putExtra("isMianDan", true).putExtra("isShopList",false));
            }
        });
        recyclerV.setAdapter(adapter);

        // Places the session list above the goods rows inside adapter2.
        adapter2.addHeaderView(head);
    }


    @Override
    public void onClick(View v) {


    }

    /**
     * Minute used for the next reminder's start. It counts down by one for each reminder set.
     */
    int timeAsk = 59;

    private void settingTimeClock(String id) {


        // A calID below zero means there is no calendar, so nothing is written.
        if (calID < 0) {
            SDToast.showToast("添加日历失败,请在设置-应用权限-示例应用中允许使用日历");
            return;
        }
        Calendar mCalendar = Calendar.getInstance();
        // Fields 0, 1 and 2 of the formatted current time are year, month and day of month.
        String month =df.format(System.currentTimeMillis()).split("-")[0];
        String week = df.format(System.currentTimeMillis()).split("-")[1];
        String day = df.format(System.currentTimeMillis()).split("-")[2];
        // Resets once the counter reaches 0, so the minutes used run 59, 58, ... 1 and then 59
        // again.
        if (timeAsk<=0){
            timeAsk = 59;
        }
        // Start is today at minute timeAsk and second 30 of the hour before the session. The month
        // index has one subtracted because Calendar months are zero-based. For example, time
        // "10:00" with timeAsk 59 gives a start of 09:59:30 and an end of 10:00:00.
        mCalendar.set(Integer.parseInt(month), Integer.parseInt(week) - 1, Integer.parseInt(day),
                Integer.parseInt(time.split(":")[0]) - 1, timeAsk--, 30);
        long start = mCalendar.getTime().getTime();
        Calendar mCalendar2 = Calendar.getInstance();
        mCalendar2.set(Integer.parseInt(month), Integer.parseInt(week) - 1, Integer.parseInt(day),
                Integer.parseInt(time.split(":")[0]), 0, 0);
        long end = mCalendar2.getTime().getTime();

        ContentValues event = new ContentValues();
        ContentValues reminders = new ContentValues();
        TimeZone timeZone = TimeZone.getDefault();
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.TITLE, "示例应用免单抢购");
        event.put(CalendarContract.Events.DESCRIPTION, "限时抢购,0元秒杀");
        event.put(CalendarContract.Events.CALENDAR_ID, calID);
        // The item ID goes into UID_2445, and isExistEvent and delete both select on it.
        event.put(CalendarContract.Events.UID_2445, id);//防止重复
        // Month and day digits joined into four characters, the same string isExistEvent filters
        // on to match only events added today.
        event.put(CalendarContract.Events.EXDATE, week + day);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        //需要动态获取日历权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "请在设置-应用权限-示例应用中允许使用日历", Toast.LENGTH_LONG).show();
            return;
        }
        // The insert needs WRITE_CALENDAR, checked just above. A null URI ends the method with no
        // reminder and no message.
        Uri uri = getActivity().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            return;
        }
        long eventId = ContentUris.parseId(uri);
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Raises an alert one minute before the event start.
        reminders.put(CalendarContract.Reminders.MINUTES, 1);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri1 = getActivity().getContentResolver().insert(Uri.parse(calanderRemiderURL), reminders);

        if (uri1 != null) {
            // Rebinds the rows so this item's picture switches to cancel-reminder.
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
        }
    }

    //查询今天该 id 下的日历事件是否存在
    public boolean isExistEvent(String id) {
        ContentResolver cr = getActivity().getContentResolver();
        Uri uri = CalendarContract.Events.CONTENT_URI;
        Cursor cur = null;
        // Returns false without querying when READ_CALENDAR is not granted, and shows a toast.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "请在设置-应用权限-示例应用中允许使用日历", Toast.LENGTH_LONG).show();
            return false;
        }

        String month = df.format(System.currentTimeMillis()).split("-")[0];
        String week = df.format(System.currentTimeMillis()).split("-")[1]
                +df.format(System.currentTimeMillis()).split("-")[2] ;

        // Matches events with this UID in calID that are not deleted and whose EXDATE equals
        // today's month-day string, so reminders added on earlier days are not found.
        cur = cr.query(uri, new String[]{CalendarContract.Events.UID_2445, CalendarContract.Events.CALENDAR_ID},
                CalendarContract.Events.UID_2445 + "= ? AND "
                        + CalendarContract.Events.CALENDAR_ID + "=" + calID + " AND deleted != 1 "
                        + "And exdate = ?", new String[]{String.valueOf(id), week}, null);
        if (cur == null) return false;
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop is skipped and
        // false is returned.
        cur.moveToFirst();
        boolean isExist = false;

        while (!cur.isAfterLast()) {
            String eventTitle = cur.getString(cur.getColumnIndex(CalendarContract.Events.UID_2445));
            if (eventTitle.equals(id)) {
                isExist = true;
                break;
            }
            cur.moveToNext();
        }
        cur.close();

        return isExist;
    }

    //删除日历事件
    public boolean delete(String id) {
        ContentResolver cr = getActivity().getContentResolver();
        Uri uri = CalendarContract.Events.CONTENT_URI;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "请在设置-应用权限-示例应用中允许使用日历", Toast.LENGTH_LONG).show();
            return false;
        }
        // Selects by UID and calID only, so events with this ID are removed whatever day they were
        // added.
        int rows =
                cr.delete(uri, CalendarContract.Events.UID_2445 + "= ? AND "
                        + CalendarContract.Events.CALENDAR_ID + "=" + calID, new String[]{String.valueOf(id)});
        // Rows are rebound only when something was deleted, which lets the row picture go back to
        // set-reminder.
        if (rows > 0) {
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }


    @Override
    protected MianDanPresenter createPresenter() {
        return new MianDanPresenter();
    }

    public void setTimeNow(String time, boolean time1) {
        this.time = time;
        // time is expected as "HH:..."; the part before the first colon becomes hour.
        hour = time.split(":")[0];
        timenow = time1;
        // When mPresenter is null the values are only stored, and onActivityCreated's request
        // reads the stored hour.
        if(mPresenter!=null){
            mPresenter.getMianDanList(Integer.parseInt(hour), 1);
        }
    }

    @Override
    public void onMianDanList(ArrayList<MianDanBean> result, boolean isOk, String msg) {
        // A successful call with null shows the empty view. A non-null list, even an empty one,
        // shows the header list.
        if(isOk){
            mianDanBeans.clear();
            if(result!=null){
                mianDanBeans.addAll(result);
                nodata_goods_root.setVisibility(View.GONE);
                ll_head.setVisibility(View.VISIBLE);
            }else{
                ll_head.setVisibility(View.GONE);
                nodata_goods_root.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }else{
            // On failure the server message is shown and the header list is swapped for the empty
            // view.
            ToastUtils.showLong(msg);
            ll_head.setVisibility(View.GONE);
            nodata_goods_root.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Goods category sent with each goods request. onActivityCreated sets it to the same value,
     * 16.
     */
    private int type = 16;
    @Override
    public void onGetTaobaoGoodsList(List<MianDanBean> list, boolean isOk, int code, String msg) {
        if(isOk){
            if(list!=null){
                // Page 1 replaces the list and re-enables load-more. Later pages append.
                if(page==1){
                    goodsBeans.clear();
                    goodsBeans.addAll(list);
                    spr.finishRefresh();
                    spr.setNoMoreData(false);
                }else{
                    goodsBeans.addAll(list);
                    spr.finishLoadMore();
                }
            }else{
                ToastUtils.showShort(""+msg);
                spr.finishRefresh();
                spr.finishLoadMore();
                // Steps back the page that onLoadMore advanced, so the next load-more asks for the
                // same page again. For example, a failed page 3 returns page to 2, while page 1
                // stays 1.
                if(page>1) page--;
                spr.setNoMoreData(false);
            }
            // Notifies only on success; on failure the list keeps its rows.
            adapter2.notifyDataSetChanged();
        }else{
            ToastUtils.showShort(""+msg);
            spr.finishRefresh();
            spr.finishLoadMore();
            if(page>1) page--;
            spr.setNoMoreData(false);
        }
    }
    int ps;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and only for request code 1.
        switch (resultCode){
            // Request code 1 comes from the item click in the outer list.
            case Activity.RESULT_OK:
                if(requestCode==1){
                    // ps indexes goodsBeans, while the notified adapter position is one higher to
                    // account for the header view added in addHeadView.
                    goodsBeans.remove(ps);
                    adapter2.notifyItemRemoved(ps+1);
                }
                break;
        }

    }
}
