/*
 * Shows the shopping cart read from DaoHelper storage in a swipe-to-delete list, where the user
 * can tick items, change quantities and delete rows, and keeps a running total of the ticked
 * items. mcommBeans is the one list shared by the adapter, the row listeners and caluTotal. Every
 * change to ticks, quantities or the list is followed by caluTotal, which recounts the ticked
 * items, relabels the checkout button, stores the ticked subset and shows the rounded sum.
 * isAllCheck tracks whether every item is ticked and drives the select-all toggle. Checkout reads
 * the stored ticked subset back and sends it to OrderActivity.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.utils.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rc_cart_mall)
    RecyclerView rcShopGoods;
    @BindView(R.id.cart_selt_iv)
    ImageView cartSeltIv;
    @BindView(R.id.cart_selt_root)
    LinearLayout cartSeltRoot;
    @BindView(R.id.tv_cart_total)
    TextView tvCartTotal;
    @BindView(R.id.tv_cart_sure)
    TextView tvCartSure;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    /**
     * Replaced in initRecView by the list read from storage. The adapter is given that list, and
     * every listener edits it in place.
     */
    List<CartBean> mcommBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        //标题
        tvTitle.setText("购物车");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        cartSeltRoot.setOnClickListener(this);
        tvCartSure.setOnClickListener(this);
        initRecView();
    }

    CommonRecyclerViewAdapter<CartBean> adapter2;

    private void initRecView() {
        // Must happen before the adapter is built, because the adapter is handed mcommBeans.
        // Reassigning the field afterwards would leave the adapter holding the old list.
        mcommBeans = DaoHelper.getInstance().getCartBeansFromSp();
        rcShopGoods.setLayoutManager(new LinearLayoutManager(this));
        rcShopGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));//滑动删除
        rcShopGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // convert binds one CartBean to a row and attaches four click listeners on every bind:
        // tick toggle, delete, minus and plus.
        adapter2 = new CommonRecyclerViewAdapter<CartBean>(this, mcommBeans) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_cart;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final CartBean commBean, final int position) {
                holder.setText(R.id.item_tv_cart_title, commBean.getTitle());
                holder.setText(R.id.item_tv_cart_desc, commBean.getDsr());
                holder.setText(R.id.item_tv_cart_catory, commBean.getCategory());
                holder.setText(R.id.item_tv_cart_catory2, commBean.getCategory2());
                holder.setText(R.id.item_tv_cart_money, "¥" + commBean.getPrice());
                holder.setText(R.id.item_tv_cart_num, "" + commBean.getNum());
                if (commBean.isCheck()) {
                    holder.setImage(R.id.item_cart_selt_iv, R.drawable.ic_cart_selct_press);
                } else {
                    holder.setImage(R.id.item_cart_selt_iv, R.drawable.ic_cart_selct_normal);
                }
                ComApp.displayImg(CartActivity.this, commBean.getPic(), R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.item_cart_iv));
                ((LinearLayout) holder.getView(R.id.item_root)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commBean.isCheck()) {
                            commBean.setCheck(false);
                        } else {
                            commBean.setCheck(true);
                        }
                        // Recomputes select-all from scratch after each toggle, because one
                        // unticked item is enough to clear it. For example, ticking the last
                        // unticked item of three sets it, and unticking any item clears it.
                        boolean isallcheck = true;
                        for (int i = 0; i < mcommBeans.size(); i++) {
                            if (!mcommBeans.get(i).isCheck()) {
                                isallcheck = false;
                            }
                        }
                        if(isallcheck){
                            isAllCheck = true;
                            cartSeltIv.setImageResource(R.drawable.ic_cart_selct_press);
                        }else{
                            isAllCheck = false;
                            cartSeltIv.setImageResource(R.drawable.ic_cart_selct_normal);
                        }
                        // Rebinds the rows so the tick image matches the new state, then
                        // recomputes the label, total and stored selection.
                        notifyDataSetChanged();
                        caluTotal();
                    }
                });

                //删除
                ((Button) holder.getView(R.id.item_cart_delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when this row was bound. notifyDataSetChanged
                        // rebinds every row, so the other rows' listeners get fresh positions.
                        // Deletion and quantity changes write the full cart back to storage.
                        mcommBeans.remove(position);
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        notifyDataSetChanged();
                        // Runs after the removal, so a deleted ticked item drops out of both the
                        // total and the stored selection.
                        caluTotal();
                    }
                });
                // Minus and plus read the current quantity back from this text rather than from
                // the bean, so between rebinds the displayed text is the working value.
                final TextView tvNum = (TextView) holder.getView(R.id.item_tv_cart_num);
                tvNum.setText("" + commBean.getNum());
                //减
                holder.getView(R.id.item_iv_cart_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int curnum = Integer.valueOf(tvNum.getText().toString());
                        // The quantity floors at 1. At 1, a minus click leaves the count unchanged
                        // but still saves the cart and recomputes the total.
                        if (curnum > 1) {
                            curnum--;
                            tvNum.setText("" + curnum);
                        }
                        // Writes the count into the bean at the bound position and stores the
                        // whole cart. No rebind is needed because the row text was already updated
                        // directly.
                        mcommBeans.get(position).setNum(curnum);
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        caluTotal();
                    }
                });
                //加
                holder.getView(R.id.item_iv_cart_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int curnum = Integer.valueOf(tvNum.getText().toString());
                        // There is no upper limit. For example, 3 becomes 4, and if the item is
                        // ticked the total grows by one more unit price.
                        curnum++;
                        tvNum.setText("" + curnum);
                        mcommBeans.get(position).setNum(curnum);
                        DaoHelper.getInstance().saveCartBeansToSp(mcommBeans);
                        caluTotal();
                    }
                });
            }
        };
        rcShopGoods.setAdapter(adapter2);
    }

    /**
     * Derives the checkout label, the stored selection and the displayed total from the current
     * tick flags and quantities. Nothing else updates these three, so every change must be
     * followed by a call here.
     */
    private void caluTotal() {
        List<CartBean> cartBeans = new ArrayList<>();
        Double zongje = Double.valueOf(0);
        int num = 0;
        // The first pass only counts ticked items for the button label. Two ticked items give
        // 结算(2); none gives the bare 结算.
        for (int i = 0; i < mcommBeans.size(); i++) {
            if (mcommBeans.get(i).isCheck()) {
                num++;
            }
        }
        if (num == 0) {
            tvCartSure.setText("结算");
        } else {
            tvCartSure.setText("结算(" + num + ")");
        }
        // The second pass sums quantity times unit price over the ticked items and collects them.
        // For example, 2 × 9.99 plus 1 × 5 gives 24.98.
        for (int i = 0; i < mcommBeans.size(); i++) {
            if (mcommBeans.get(i).isCheck()) {
                //要购买的单项价格
                Double itemCartSum = mcommBeans.get(i).getNum() * Double.valueOf(mcommBeans.get(i).getPrice());
                //总价格累加
                zongje += itemCartSum;
                cartBeans.add(mcommBeans.get(i));
            }
        }
        //保存想购买的商品
        DaoHelper.getInstance().saveCartBeansSelctToSp(cartBeans);
        //保留两位小数
        zongje = Math.round(zongje * 100) / 100.0d;
        // The sum was just rounded to cents. For example, 12.3456 × 100 = 1234.56 rounds to 1235,
        // which is shown as ¥12.35. A whole sum prints with one decimal, such as ¥25.0.
        tvCartTotal.setText("¥" + zongje);
    }

    /**
     * Set by row clicks and by the select-all toggle, and read only by the toggle. It starts
     * false, so the first select-all click ticks everything.
     */
    private boolean isAllCheck = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                this.finish();
                break;
            case R.id.cart_selt_root:
                if (isAllCheck) {//如果是全部选中  则全部不选
                    isAllCheck = false;
                    cartSeltIv.setImageResource(R.drawable.ic_cart_selct_normal);
                    // Every bean is set to match the new isAllCheck, so the flag and the list
                    // agree again.
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        mcommBeans.get(i).setCheck(false);
                    }
                } else {
                    isAllCheck = true;
                    cartSeltIv.setImageResource(R.drawable.ic_cart_selct_press);
                    for (int i = 0; i < mcommBeans.size(); i++) {
                        mcommBeans.get(i).setCheck(true);
                    }
                }
                // Rebinds the rows to show the new tick images, then recomputes the label, total
                // and stored selection.
                adapter2.notifyDataSetChanged();
                caluTotal();
                break;
            case R.id.tv_cart_sure://结算
                // Checkout relies on caluTotal having stored the ticked items. It reads them back,
                // converts them with CartBean.toGoods and passes them to OrderActivity as the
                // commBean extra.
                startActivity(new Intent(this, OrderActivity.class).putExtra("commBean", CartBean.toGoods(DaoHelper.getInstance().getCartBeansSelctFromSp())));
                break;
        }
    }
}
