/*
 * Shows a two-column grid of shop goods, fetched page by page through the presenter and filtered
 * by the category extras the activity is started with. Every fetch goes through
 * mPresenter.getFxhShop with the shared type, order and page fields. The answer comes back in
 * onGetFxhShopList, which fills or extends mcommBeans, the list the adapter draws and the item
 * click reads. Four header buttons pick a sort order, each toggling between an odd and an even
 * code. Pull-to-refresh or pull-up on the SpringView either restarts at page 1 or moves on one
 * page.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.FxhShopPresenter;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.IFxhShopView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the back icon and the four sort headers, and as the
 * IFxhShopView that receives the presenter's results.
 */
public class FxhListActivity extends BaseActivity<IFxhShopView,FxhShopPresenter> implements View.OnClickListener,IFxhShopView {

    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.rc_fxh_search_list)
    RecyclerView rcShopGoods;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.ll_header_root_iv_all)
    ImageView IvAll;
    @BindView(R.id.ll_header_root_all)
    LinearLayout llHeaderRootAll;
    @BindView(R.id.ll_header_root_iv_discount)
    ImageView IvDiscount;
    @BindView(R.id.ll_header_root_discount)
    LinearLayout llHeaderRootDiscount;
    @BindView(R.id.ll_header_root_iv_time)
    ImageView IvTime;
    @BindView(R.id.ll_header_root_time)
    LinearLayout llHeaderRootTime;
    @BindView(R.id.ll_header_root_iv_price)
    ImageView IvPrice;
    @BindView(R.id.ll_header_root_price)
    LinearLayout llHeaderRootPrice;

    /**
     * Draws straight from mcommBeans, so every change to that list needs a notify call before the
     * grid shows it.
     */
    CommonRecyclerViewAdapter<FxhShopGoodsBean> adapter2;
    /**
     * Shared by the adapter, the item click handler and the result callback; a grid position
     * indexes straight into it.
     */
    List<FxhShopGoodsBean> mcommBeans = new ArrayList<>();
    /**
     * Category filter read from the intent: 5 means oneId is sent, 4 means twoId is sent, and a
     * missing extra gives -1, which is passed on as it is.
     */
    private int type = 1 ;
    /**
     * Sort code sent with each request, 1 to 8, paired per header: 1/2 price, 3/4 time, 5/6 all,
     * 7/8 discount; the initial 1 is replaced by 5 in onCreate before any request.
     */
    private int order =1;
    /**
     * Page last requested; 1 makes the callback replace the list, any higher value makes it
     * append.
     */
    private int page =1 ;
    /**
     * At most one of these is set, depending on type; the other stays null and is still passed to
     * every request.
     */
    String oneId,twoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_list);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品列表");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));


        llHeaderRootAll.setOnClickListener(this);
        llHeaderRootDiscount.setOnClickListener(this);
        llHeaderRootTime.setOnClickListener(this);
        llHeaderRootPrice.setOnClickListener(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(this));
        springView.setFooter(new DefaultFooter(this));
        initCommRecView();

        // Read after the grid is set up but before the first request, so that request carries the
        // filter; for any type other than 4 or 5 both ids stay null.
        type = getIntent().getIntExtra("LabelName",-1);
        if(type==5){
            oneId = getIntent().getStringExtra("oneId");
        }else if(type==4){
            twoId = getIntent().getStringExtra("twoId");
        }
        // The screen opens sorted by the all header's odd code, so the all arrow points up.
        order =5;
        resetAllArrow(order);

        // Dismissed in onGetFxhShopList whether the load succeeds or fails.
        showProgressBar("加载中...");
        mPresenter.getFxhShop(type,order,page,"",twoId,oneId);

    }
    private void initCommRecView(){
        // Two items per row, with a spacing value of 10 given to SpaceItemDecoration.
        rcShopGoods.setLayoutManager(new GridLayoutManager(this,2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter2 = new CommonRecyclerViewAdapter<FxhShopGoodsBean>(this, mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, FxhShopGoodsBean fxhGoodsBean, int position) {
                holder.setText(R.id.item_rm_fxh_goods_tv_title,fxhGoodsBean.Title);
                holder.setText(R.id.item_rm_fxh_goods_tv_price,"¥"+fxhGoodsBean.MarketPrice);
                holder.setText(R.id.item_rm_fxh_goods_tv_salenumber,"仅剩"+fxhGoodsBean.Total+"件");
                // Relative thumbnail paths are resolved against the image host
                String url;
                // Any occurrence of http anywhere in Thumb counts as a full address; otherwise the
                // host prefix is added, so a Thumb of abc.jpg becomes the host followed by
                // abc.jpg.
                if (!fxhGoodsBean.Thumb.contains("http")) {
                    url = "https://img.cdn.example/" + fxhGoodsBean.Thumb;
                } else {
                    url = fxhGoodsBean.Thumb;
                }
                ComApp.displayImg(FxhListActivity.this,url,R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_rm_fxh_goods_iv));
            }
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_fxh_goods;
            }
        };
        rcShopGoods.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter and indexes mcommBeans directly, so the list
                // and the adapter must be kept in step for the tapped item to be the one passed
                // on.
                startActivity(new Intent(FxhListActivity.this, FxhGoodsDetailActivity.class)
                        .putExtra("fxhgooddsbean",mcommBeans.get(position)));
            }
        });
    }

    @Override
    protected FxhShopPresenter createPresenter() {
        // The base class's type parameters pair this presenter with IFxhShopView.
        return new FxhShopPresenter();
    }

    /**
     * Both pull directions reuse the current type and ids; only order and page differ between
     * them.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A refresh also drops any sort the user picked and goes back to order 5 with the all
            // arrow up.
            order =5;
            resetAllArrow(order);
            page =1;
            mPresenter.getFxhShop(type,order,page,"",twoId,oneId);
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request so the callback appends; if that page fails the
            // callback decrements it again, so the next pull asks for the same page.
            page++;
            mPresenter.getFxhShop(type,order,page,"",twoId,oneId);
        }
    };

    @Override
    public void onClick(View view) {
        // Each sort header follows one rule: tapping the header that owns the current order flips
        // between its odd and even code, while tapping another header starts at its odd code. Then
        // the arrows are redrawn, page returns to 1 and the list is reloaded. Example: from order
        // 5, price gives 1, price again gives 2, and a third tap gives 1.
        switch (view.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.ll_header_root_all:
                // 5 and 6 belong to this header; from any other order a tap lands on 5.
                if(order ==5||order==6) {
                    if (order ==5) {
                        order = 6;
                    } else{
                            order = 5;
                        }
                } else {
                        order = 5;
                        }
                        resetAllArrow(order);
                        // Page 1 makes the callback replace the list rather than append to it.
                        page =1;
                mPresenter.getFxhShop(type,order,page,"",twoId,oneId);
                break;
            case R.id.ll_header_root_discount:
                if(order ==7||order==8) {
                    if (order ==7) {
                        order = 8;
                    } else{
                        order = 7;
                    }
                } else {
                    order = 7;
                }
                resetAllArrow(order);
                page =1;
                mPresenter.getFxhShop(type,order,page,"",twoId,oneId);
                break;
            case R.id.ll_header_root_price:
                // From 2 a tap gives 1, and from a code of another header it also gives 1.
                if(order ==1||order==2) {
                    if (order ==1) {
                        order = 2;
                    } else{
                        order = 1;
                    }
                } else {
                    order = 1;
                }
                resetAllArrow(order);
                page =1;
                mPresenter.getFxhShop(type,order,page,"",twoId,oneId);
                break;
            case R.id.ll_header_root_time:
                if(order ==3||order==4) {
                    if (order ==3) {
                        order = 4;
                    } else{
                        order = 3;
                    }
                } else {
                    order = 3;
                }
                resetAllArrow(order);
                page =1;
                mPresenter.getFxhShop(type,order,page,"",twoId,oneId);
                break;
        }
    }

    // Odd order values point the matching header arrow up, even values leave all arrows down
    private void resetAllArrow(int order){
        // Every case sets all four arrows, so no arrow keeps an earlier state; an order outside 1
        // to 8 leaves the arrows as they were.
        switch (order) {
            case 1:
                IvPrice.setImageResource(R.drawable.ic_love_up);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 2:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 3:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_up);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 4:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 5:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_up);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 6:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
            case 7:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_up);
                break;
            case 8:
                IvPrice.setImageResource(R.drawable.ic_love_down);
                IvTime.setImageResource(R.drawable.ic_love_down);
                IvAll.setImageResource(R.drawable.ic_love_down);
                IvDiscount.setImageResource(R.drawable.ic_love_down);
                break;
        }
    }

    @Override
    public void onGetFxhShopList(List<FxhShopCategoryAllBean> mCatory, List<FxhShopGoodsBean> goodsBeen, boolean isSuccess, String msg, int total) {
        // Stops the spring header or footer animation and the progress bar before the outcome is
        // checked, so neither stays on screen after an error.
        springView.onFinishFreshAndLoad();
        dimissProgressBar();
        if (isSuccess) {
            if (goodsBeen!=null){
                    // Page 1 results replace the list and later pages are appended; a success with
                    // a null list changes neither the list nor page.
                    if (page == 1){
                        mcommBeans.clear();
                        mcommBeans.addAll(goodsBeen);
                        adapter2.notifyDataSetChanged();
                    } else {
                        mcommBeans.addAll(goodsBeen);
                        adapter2.notifyDataSetChanged();
                    }
                }
        } else {
            // On failure the list is left untouched, a failed load-more page is stepped back, and
            // the message is shown.
            if (page > 1) {
                page--;
            }
            showToast(msg);
        }
    }
}
