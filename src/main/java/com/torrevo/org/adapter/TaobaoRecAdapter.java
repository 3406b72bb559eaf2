/*
 * Binds a list of TaobaoCategoryBean into a RecyclerView where each row shows a category banner
 * above a horizontally paged strip of that category's goods. onBindViewHolder does all the work:
 * it loads the banner and sizes it from the screen width. It then builds a fresh HomeShufAdapter
 * for the row's ViewPager from newly inflated goods views. A tap on the banner opens
 * TaoBaoListActivity directly, while a tap on a goods page goes to the listener set through
 * setOnItemClickListener, which may stay unset.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.TaobaoCategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.TaoBaoListActivity;

import java.util.ArrayList;
import java.util.List;

public class TaobaoRecAdapter extends RecyclerView.Adapter<TaobaoRecAdapter.ViewHolder>

{
    /**
     * Kept by reference and handed back by getmDatas, so changes made through either only show
     * after the caller notifies the adapter.
     */
    private List<TaobaoCategoryBean> mDatas;
    private Context mContext;
    /**
     * Optional; goods taps are ignored while it is null.
     */
    private OnItemClickListener mListener;


    public TaobaoRecAdapter(Context context, List<TaobaoCategoryBean> datas)
    {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_taobao_shop_rec_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TaobaoCategoryBean bean = mDatas.get(position);
        if (bean.Pic.contains("http")){
            ComApp.displayImg(mContext,bean.Pic,R.drawable.bg_default_iv,holder.v2);

        }else {
            ComApp.displayImg(mContext,"https://"+bean.Pic,R.drawable.bg_default_iv,holder.v2);

        }
        DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
        // The cast requires the banner root's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.v2Root.getLayoutParams();
        // The banner keeps a 1242:435 width-to-height ratio against the screen width, using
        // integer maths: on a 1080-pixel-wide screen, 1080*435/1242 gives 378. The multiply runs
        // first, so the ratio is not truncated to zero.
        layoutParams.height =metric.widthPixels*435/1242;
        holder.v2Root.setLayoutParams(layoutParams);
        holder.v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, TaoBaoListActivity.class).putExtra("categoryid",bean.ID));
            }
        });


        // A new page list and adapter are built on every bind, so a recycled row never shows the
        // previous category's goods.
        List<View> shufViews = new ArrayList<>();
        final HomeShufAdapter shufAdapter = new HomeShufAdapter(shufViews);
        final ViewPager vpHomeShuf = holder.vpHomeShuf;
        // HomeShufAdapter is also registered as a page-change listener, so the old one is removed
        // first; otherwise a recycled row would collect one more listener on each bind.
        if (vpHomeShuf.getAdapter() instanceof HomeShufAdapter) {
            vpHomeShuf.removeOnPageChangeListener((HomeShufAdapter) vpHomeShuf.getAdapter());
        }
        vpHomeShuf.setAdapter(shufAdapter);
        vpHomeShuf.addOnPageChangeListener(shufAdapter);
        vpHomeShuf.setOffscreenPageLimit(5);
        // Touches on the surrounding RelativeLayout are forwarded to the ViewPager, so a swipe
        // that starts outside the pager's own bounds still pages it; the return value reports
        // whether the pager consumed the event.
        holder.rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return vpHomeShuf.dispatchTouchEvent(motionEvent);
            }
        });
        // One AnimationSet instance is started on both arrows, so they animate together.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.shop_left_alpha);

        holder.ivLeft.startAnimation(animationSet);
        holder.ivRight.startAnimation(animationSet);

        // With a null goods list the pager gets no pages, and this bind sets no arrow listeners.
        if (bean.getGoodsBeans()!=null){
            for (int i = 0; i < bean.getGoodsBeans().size(); i++) {
                // Inflated with a null root, so the XML root's layout params are dropped; the
                // shared padding from HomeShufAdapter is applied in code instead.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_taobaoshop_goods_grid,null);
                view.setPadding(HomeShufAdapter.sWidthPadding, HomeShufAdapter.sHeightPadding, HomeShufAdapter.sWidthPadding,
                        HomeShufAdapter.sHeightPadding);
                ImageView pic = (ImageView) view.findViewById(R.id.item_goods_url);
                ComApp.displayImg(mContext,bean.getGoodsBeans().get(i).Pic,R.drawable.bg_default_iv,pic);
                TextView title = (TextView) view.findViewById(R.id.item_goods_title);
                TextView price = (TextView) view.findViewById(R.id.item_goods_price);
                TextView discount = (TextView) view.findViewById(R.id.item_goods_discount_new);
                TextView salenum = (TextView) view.findViewById(R.id.item_goods_salenum);
                title.setText(bean.getGoodsBeans().get(i).Title);
                price.setText("¥"+bean.getGoodsBeans().get(i).Money);
                discount.setText("立减"+bean.getGoodsBeans().get(i).Discount+"元");
                salenum.setText(bean.getGoodsBeans().get(i).SalesVolume+"人付款");
                // Captured per iteration, so each page's tap reports its own goods item together
                // with the row's position.
                final GoodsBean goodsBean = bean.getGoodsBeans().get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener!=null)
                        {
                            mListener.onItemClicked(position,goodsBean);
                        }
                    }
                });
                shufViews.add(view);
            }
            // Pages were added to shufViews after the adapter was set, so the pager has to be told
            // that the data changed.
            shufAdapter.notifyDataSetChanged();
            // Starts on the second page, at index 1.
            vpHomeShuf.setCurrentItem(1);
            holder.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each arrow steps one page back or forward from the pager's current page.
                    vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() - 1);

                }
            });
            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vpHomeShuf.setCurrentItem(vpHomeShuf.getCurrentItem() + 1);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; getItem has no such guard.
        return mDatas == null ? 0 : mDatas.size();
    }

    public TaobaoCategoryBean getItem(int position) {
        return mDatas.get(position);
    }



    /**
     * Looks up each row's views once per inflated item; v2Root is the container whose height is
     * recomputed on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewPager vpHomeShuf;
        RelativeLayout rl;
        ImageView ivLeft;
        ImageView ivRight;
        ImageView v2;
        RelativeLayout v2Root;

        public ViewHolder(View itemView) {
            super(itemView);
                vpHomeShuf = (ViewPager) itemView.findViewById(R.id.vp_home_shuf);
                rl = (RelativeLayout) itemView.findViewById(R.id.rl_home_shuf);
                v2 = (ImageView) itemView.findViewById(R.id.iv_rec_goods_middle);
                ivLeft =(ImageView) itemView.findViewById(R.id.item_taobao_go_left);
                ivRight =(ImageView) itemView.findViewById(R.id.item_taobao_go_right);
            v2Root =(RelativeLayout) itemView.findViewById(R.id.iv_rec_goods_middle_root);
            }

    }

    public interface OnItemClickListener {
        void onItemClicked(int position,GoodsBean goodsBean);
    }

    /**
     * The click handlers read mListener when tapped, so rows that are already bound use whatever
     * listener is set at that moment.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

      public List<TaobaoCategoryBean> getmDatas() {
          return mDatas;
      }
}
