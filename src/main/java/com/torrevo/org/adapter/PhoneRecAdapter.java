/*
 * Binds one recommended phone category per RecyclerView row. Each row has a banner image that
 * opens PhoneListActivity for that category. Below it, a ViewPager of goods pages is built on
 * every bind: it inflates one view per PhoneBean2, puts the views in a fresh list and hands that
 * list to a new HomeShufAdapter. The left and right arrows step the pager, and touches on the
 * surrounding layout are forwarded to it.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.bean.PhoneCateGoodsBean;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.PhoneDetailActivity2;
import com.torrevo.org.activity.PhoneListActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneRecAdapter extends RecyclerView.Adapter<PhoneRecAdapter.ViewHolder> {

    private Context mContext;
    private List<PhoneCateGoodsBean> mDatas;
    private OnItemClickListener mListener;

    public PhoneRecAdapter(Context context, List<PhoneCateGoodsBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_phone_shop_rec_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final PhoneCateGoodsBean bean = mDatas.get(position);

        // An absolute banner URL is kept; any other is treated as a path on ApiHelper.BASE_URL.
        // Goods images below are prefixed with "https:" instead.
        if (bean.TjPic.contains("http")) {
            ComApp.displayImg(mContext, bean.TjPic, R.drawable.bg_default_iv, holder.v2);
        } else {
            ComApp.displayImg(mContext, ApiHelper.BASE_URL + bean.TjPic, R.drawable.bg_default_iv, holder.v2);
        }
        holder.v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen receives a new PhoneCategoryBean built from this row's ID and
                // Category under the extra key "phoneCatoryBean".
                PhoneCategoryBean phoneCategoryBean = new PhoneCategoryBean(bean.ID, bean.Category);
                mContext.startActivity(new Intent(mContext, PhoneListActivity.class).putExtra("phoneCatoryBean", phoneCategoryBean));
            }
        });


        // The view list is filled further down, after the adapter already holds it, and then
        // adapter.notifyDataSetChanged is called.
        final List<View> viewList = new ArrayList<>();
        HomeShufAdapter adapter = new HomeShufAdapter(viewList);
        final ViewPager vpHomeShuf = holder.vpHomeShuf;
        // Holders are recycled, so the adapter from an earlier bind is removed as a page-change
        // listener. Without this, listeners would pile up, one per bind.
        if (vpHomeShuf.getAdapter() instanceof HomeShufAdapter) {
            vpHomeShuf.removeOnPageChangeListener((HomeShufAdapter) vpHomeShuf.getAdapter());
        }
        vpHomeShuf.setAdapter(adapter);
        vpHomeShuf.addOnPageChangeListener(adapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        vpHomeShuf.setOffscreenPageLimit(5);

        // Touches on the surrounding layout are passed to the pager, so swipes there page it. The
        // pager's result decides whether the event is consumed.
        holder.rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpHomeShuf.dispatchTouchEvent(event);
            }
        });

        // One AnimationSet instance is started on both arrows.
        AnimationSet a = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.shop_left_alpha);
        holder.ivLeft.startAnimation(a);
        holder.ivRight.startAnimation(a);

        // With null goods the pager stays empty and the arrows get no new click listeners in this
        // bind.
        if (bean.getGoods() != null) {
            for (int i = 0; i < bean.getGoods().size(); i++) {
                // Inflated without a parent, and padded with HomeShufAdapter's static padding
                // values.
                View inflateView = LayoutInflater.from(mContext).inflate(R.layout.item_tel_rec_good_grid, null);
                inflateView.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding,
                        HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding);

                ImageView iv = (ImageView) inflateView.findViewById(R.id.item_tel_url);
                // Same rule as the banner, except that a relative source gets "https:" rather than
                // the base URL.
                if (bean.getGoods().get(i).ProdSrc.contains("http")) {
                    ComApp.displayImg(mContext, bean.getGoods().get(i).ProdSrc, R.drawable.bg_default_iv, iv);
                } else {
                    ComApp.displayImg(mContext, "https:" + bean.getGoods().get(i).ProdSrc, R.drawable.bg_default_iv, iv);
                }
                TextView tvTitle = (TextView) inflateView.findViewById(R.id.item_tel_title);
                TextView tvPrice = (TextView) inflateView.findViewById(R.id.item_tel_price);
                TextView tvDiscount = (TextView) inflateView.findViewById(R.id.item_goods_discount_new);

                tvTitle.setText(bean.getGoods().get(i).ProjectName);
                tvPrice.setText("¥" + bean.getGoods().get(i).QuotePrice);
                tvDiscount.setText("立减" + bean.getGoods().get(i).Discount + "元");

                // A final copy for the click listener, which cannot capture the changing loop
                // index i.
                final PhoneBean2 goodBean = bean.getGoods().get(i);
                inflateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhoneDetailActivity2.class).putExtra("phonebean",goodBean);
                        mContext.startActivity(intent);
                    }
                });
                viewList.add(inflateView);
            }
            // The adapter is notified before setCurrentItem, so the pager knows the new page count
            // when it moves to index 1.
            adapter.notifyDataSetChanged();
            vpHomeShuf.setCurrentItem(1);

            holder.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewPager clamps the index to the valid range, so extra clicks at the first
                    // or last page leave it in place.
                    vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);
                }
            });

            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewPager vpHomeShuf;
        RelativeLayout rl;
        ImageView v1;
        ImageView v2, ivLeft, ivRight;

        public ViewHolder(View itemView) {
            super(itemView);
            vpHomeShuf = itemView.findViewById(R.id.vp_home_shuf);
            rl = itemView.findViewById(R.id.rl_home_shuf);
            v1 = itemView.findViewById(R.id.iv_rec_goods_top);
            v2 = itemView.findViewById(R.id.iv_rec_goods_middle);
            ivLeft = itemView.findViewById(R.id.item_taobao_go_left);
            ivRight = itemView.findViewById(R.id.item_taobao_go_right);
        }
    }

    public PhoneCateGoodsBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<PhoneCateGoodsBean> getmDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
