/*
 * Shows a list of flash-sale goods in a RecyclerView, under a header that counts down to the next
 * full hour, and opens a goods detail page when an item is tapped. onCreate binds the views, sets
 * up pull-to-refresh, builds the adapter, adds the header and asks the presenter for goods. The
 * presenter answers through onGetTaobaoGoodsList, which fills the list or shows the no-data view.
 * The header's toggle rebuilds the layout manager to switch between a two-column grid and a single
 * column. A background thread drives the countdown through timeHandler once per second until
 * onDestroy interrupts it, and a RESULT_OK from the detail page removes the tapped item.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.adapter.GoodsMsAdapter;
import com.torrevo.org.presenters.TaobaoShopPresenter;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.ITaobaoShopView;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaobaoMsActivity extends BaseActivity<ITaobaoShopView, TaobaoShopPresenter> implements View.OnClickListener, ITaobaoShopView {

    @BindView(R.id.tb_rc_ms)
    RecyclerView                  tbRcMs;
    @BindView(R.id.spr)
    SmartRefreshLayout            refreshLayout;
    @BindView(R.id.nodata_ms_root)
    LinearLayout                  nodataMsRoot;
    /**
     * Page number sent to the presenter. The shown code only ever sets it to 1, so every
     * successful response takes the first-page branch of onGetTaobaoGoodsList.
     */
    private int                   page    = 1;
    GoodsMsAdapter                adapter;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView                     ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView                      tvTitle;
    @BindView(R.id.tb_ms_detail_toolbar_root)
    LinearLayout                  tbMsDetailToolbarRoot;
    TextView                      taobaoTimeTv;
    /**
     * Created with the activity on the main thread, it handles the what == 1 ticks from the
     * countdown thread. Each tick takes 1000 ms off second, stopping at 0, and shows the rest
     * after a fixed "00:" hour, so 2,070,000 ms left shows 00:34:30.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                second = Math.max(0, second - 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss",
                        Locale.CHINA);
                taobaoTimeCountTv.setText("00:" + sdf.format(second));
            }
        }
    };

    TextView                      taobaoTimeCountTv;
    /**
     * Milliseconds left until the next full hour, set in addHeadView and counted down by
     * timeHandler.
     */
    long second;
    /**
     * Data position of the last accepted tap; onActivityResult removes the item at this position.
     */
    int msPs;
    Thread thread;
    /**
     * Bean of the last accepted tap, read by login2 and onGetLoginBean to build the detail page
     * extras.
     */
    MiaoShaBean miaoShaB;
    ImageView header_root_iv_change;
    ImageView miaoshaGifIv;

    /**
     * True while the list uses the two-column grid that initCommRecView sets up; the header toggle
     * flips it.
     */
    private boolean  isGrid = true;

    /**
     * Interrupting the thread ends its loop through the InterruptedException branch, and clearing
     * the handler drops ticks already queued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread.interrupt();
        timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_ms);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tbMsDetailToolbarRoot.getBackground().setAlpha(255);
        tbMsDetailToolbarRoot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is disabled and onLoadMore is empty, so only pull-to-refresh triggers another
        // request, and that request is always for page 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getTaoBaoGoods(7, -1, "", "", page);
            }
        });
        // initCommRecView must run before addHeadView, because addHeadView attaches the header to
        // the adapter that initCommRecView creates.
        initCommRecView();
        addHeadView();
        // onGetTaobaoGoodsList dismisses this progress bar, whether the request succeeded or not.
        showProgressBar("");
        mPresenter.getTaoBaoGoods(7, -1, "", "", page);
    }

    private void addHeadView() {
        // The parent is passed only for layout params, with attachToRoot false, because the
        // adapter holds the header view rather than the parent.
        View view = getLayoutInflater().inflate(R.layout.taobao_ms_header, (ViewGroup) tbRcMs.getParent(), false);
        taobaoTimeTv = (TextView) view.findViewById(R.id.taobao_time_tv);
        header_root_iv_change = (ImageView) view.findViewById(R.id.header_root_iv_change);
        header_root_iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is ignored while the list is empty. Otherwise a true isGrid means the
                // grid is showing, so the list switches to one column and the icon offers the
                // grid, and the reverse when it is false.
                if (adapter.getData().size() <= 0) return;
                if (isGrid) {
                    isGrid = false;
                    header_root_iv_change.setImageResource(R.drawable.ic_layout_grid);
                    changeView(true, adapter.getData());
                } else {
                    isGrid = true;
                    header_root_iv_change.setImageResource(R.drawable.ic_layout_linear);
                    changeView(false, adapter.getData());
                }
            }
        });
        taobaoTimeCountTv = (TextView) view.findViewById(R.id.taobao_time_count_tv);
        miaoshaGifIv = (ImageView) view.findViewById(R.id.miaosha_gif_iv);
        // Hour, minutes and seconds are cut from a yyyyMMddHHmmss string by index: 8–10 is HH,
        // 10–12 is mm and 12–14 is ss. The title shows the next hour and wraps 23 to 0. At
        // 14:25:30 it shows 15, and second becomes 3,600,000 − 1,500,000 − 30,000 = 2,070,000 ms.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        //具体时间
        taobaoTimeTv.setText(((Long.valueOf(format.format(new Date()).substring(8, 10)) + 1) % 24) + "点场");
        // milliseconds left until the next full hour
        second = 60 * 60 * 1000 - Long.valueOf(format.format(new Date()).substring(10, 12)) * 60 * 1000L - Long.valueOf(format.format(new Date()).substring(12, 14)) * 1000L;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts one tick per second. An interrupt is the only way out of the loop; other
                // exceptions are printed and the loop goes on.
                while (true) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
        Glide.with(this).load(R.drawable.ic_taobao_shop_miaosha_gif).diskCacheStrategy(DiskCacheStrategy.ALL).into(miaoshaGifIv);
        adapter.addHeaderView(view);
    }

    /**
     * A true flag chooses the single-column layout and sets every item's type to 2; false chooses
     * the two-column grid and sets type 0. The adapter is set again and notified so rows rebind
     * with their new type. The first visible position and scroll offset are read before the swap
     * so the view can return near where it was.
     */
    private void changeView(boolean isGrid, List<MiaoShaBean> miaoShaBeen) {
        // The cast holds for both layouts because GridLayoutManager extends LinearLayoutManager.
        int pos = ((LinearLayoutManager) tbRcMs.getLayoutManager()).findFirstVisibleItemPosition();
        int offset = getScollYDistance();
        if (!isGrid) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            tbRcMs.setLayoutManager(layoutManager);
            tbRcMs.setAdapter(adapter);
            for (int i = 0; i < miaoShaBeen.size(); i++) {
                miaoShaBeen.get(i).setType(0);
            }
            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            tbRcMs.setLayoutManager(layoutManager);
            tbRcMs.setAdapter(adapter);
            for (int i = 0; i < miaoShaBeen.size(); i++) {
                miaoShaBeen.get(i).setType(2);
            }
            adapter.notifyDataSetChanged();
        }
        // Position 0 is the header, so while it is visible the list is scrolled back by the pixel
        // offset; otherwise it jumps to the first visible position.
        if (pos == 0) {
            tbRcMs.scrollBy(0, offset);
        }else {
            tbRcMs.scrollToPosition(pos);
        }
    }
    /**
     * Estimates the scroll distance as the first visible position times that child's height, minus
     * the child's top, which takes rows to be of equal height. For example, position 3, height 200
     * and top -50 give 650. At position 0 the result is just how far the header has scrolled up.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) tbRcMs.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);

        return (position * firstVisiableChildView.getHeight() - firstVisiableChildView.getTop());
    }
    @Override
    protected TaobaoShopPresenter createPresenter() {
        return new TaobaoShopPresenter();
    }

    private void initCommRecView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        tbRcMs.setLayoutManager(layoutManager);
        tbRcMs.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new GoodsMsAdapter(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setPreLoadNumber(3);
        tbRcMs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterp, View view, int position) {
                if (!Util.isFastClick()) {
                    // Both values are stored only for an accepted tap, because onActivityResult
                    // and onGetLoginBean read them later.
                    msPs = position;
                    miaoShaB = (MiaoShaBean) adapterp.getData().get(position);
                    login2();
                }
            }
        });
    }
    /**
     * Copies the stored bean into a GoodsBean and opens WebViewNewShopDetail with request code 2,
     * the code onActivityResult checks.
     */
    public void login2(){
        GoodsBean data = new GoodsBean(miaoShaB.Title,
                miaoShaB.Pic,
                "00000000-0000-0000-0000-000000000001",
                miaoShaB.Org_Price,
                miaoShaB.Quan_id,
                miaoShaB.GoodsID,
                miaoShaB.IsTmall,
                miaoShaB.Sales_num,
                miaoShaB.Quan_price
        );
        // Commission_jihua, Quan_price and Org_Price are also set on the bean after construction.
        // The item id in the url comes from data.Tmid as the GoodsBean constructor leaves it.
        data.Commission_jihua = miaoShaB.Commission_jihua;
        data.Quan_price = miaoShaB.Quan_price;
        data.Org_Price = miaoShaB.Org_Price;
        startActivityForResult(new Intent(this, WebViewNewShopDetail.class)
                .putExtra("url", "http://item.taobao.com/item.htm?id=" + data.Tmid)
                .putExtra("taobaoinfo", data).putExtra("isms", true), 2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comres_toolbar_back_icon) {
            finish();
        }
    }

    @Override
    public void onGetTaobaoGoodsList(List<GoodsBean> goodsBean, List<MiaoShaBean> miaoShaBean, int type, String categoryId, boolean isSuccess, int code, String msg) {
        dimissProgressBar();
        if (isSuccess) {
            nodataMsRoot.setVisibility(View.GONE);
            if (miaoShaBean != null && miaoShaBean.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(miaoShaBean);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(miaoShaBean);
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd(false);
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().size() <= 0) {
                    nodataMsRoot.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On -5, an empty list shows the no-data view, and a filled list gets its footer
            // marked as finished. Other failures only hide the progress bar and finish the refresh.
            refreshLayout.finishRefresh();
            if (code == -5) {
                if (adapter.getData().size() <= 0) {
                    nodataMsRoot.setVisibility(View.VISIBLE);
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast("已全部加载");
                }
            }
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean success, String msg) {
        if (success) {
            MiaoShaBean miaoShaB = this.miaoShaB;
            GoodsBean data = new GoodsBean(miaoShaB.Title,
                    miaoShaB.Pic,
                    "00000000-0000-0000-0000-000000000001",
                    miaoShaB.Org_Price,
                    miaoShaB.Quan_id,
                    miaoShaB.GoodsID,
                    miaoShaB.IsTmall,
                    miaoShaB.Sales_num,
                    miaoShaB.Quan_price
            );
            data.Commission_jihua = miaoShaB.Commission_jihua;
            startActivityForResult(new Intent(this, WebViewNewShopDetail.class)
                    .putExtra("url", "http://item.taobao.com/item.htm?id=" + data.Tmid)
                    .putExtra("taobaoinfo", data).putExtra("isms", true), 2);
        } else {
            showToast(msg);
        }

    }

    @Override
    public void onGetTaobaoShopBean(List<CategoryBean> categoryBean, List<CategoryBean> subCategoryBean, List<CategoryBean> brandBean, boolean success, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 removes the tapped item, using the msPs saved on
        // tap. The item is removed straight from the backing list, so the adapter is told of the
        // removal by position.
        if (resultCode != RESULT_OK) return;
        if (2 == requestCode) {
            adapter.getData().remove(msPs);
            // +1 for the header view
            adapter.notifyItemRemoved(msPs + 1);
        }

    }
    /**
     * Both callbacks are empty, so the logout result is neither shown nor acted on.
     */
    public void logout(){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String msg, String openId) {
            }

            @Override
            public void onFailure(int code, String msg) {
                //退出失败 code：返回码 msg：返回的失败信息

            }
        });
    }
}
