/*
 * Lays out a category page in a three-column grid from a single row layout with three roles picked
 * by each item's ViewType. Type 1 shows the banner URL passed to the constructor, type 2 shows a
 * section title, and any other value shows an icon with a name. getItemViewType maps items to 1, 2
 * or 3. A span lookup installed on attach makes types 1 and 2 fill a whole row. Row taps are
 * forwarded, with position and type, to an optional listener.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.torrevo.org.R;
import com.liaoinstan.springview.utils.DensityUtil;

import java.util.List;

public class CategoryPart2Adapter extends CommonRecyclerViewAdapter<IndexCategoryBean> {
    private Context context;
    /**
     * A single banner URL shared by every type 1 row; the item's own fields are not used for those
     * rows.
     */
    private String banner;

    public CategoryPart2Adapter(Context context, List<IndexCategoryBean> mData, String banner) {
        super(context, mData);
        this.context = context;
        this.banner = banner;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, IndexCategoryBean item, final int position) {
        ImageView imgView = (ImageView) holder.getView(R.id.img_view);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        View viewLeft = (View) holder.getView(R.id.view_left);
        View viewRight = (View) holder.getView(R.id.view_right);
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        // Every branch sets visibility, size and text itself, because recycled holders keep the
        // state from the role they last showed.
        if (holder.getItemViewType() == 1) {
            //广告 banner
            imgView.setImageResource(R.drawable.bg_pay_banner);
            imgView.setMaxWidth(DensityUtil.dip2px(context, 250));
            imgView.setMaxHeight(DensityUtil.dip2px(context, 88));
            imgView.setMinimumWidth(DensityUtil.dip2px(context, 250));
            imgView.setMinimumHeight(DensityUtil.dip2px(context, 88));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            tvName.setVisibility(View.GONE);
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            // The name is hidden in this branch, but its text size is still reset so a later reuse
            // starts from the small size.
            tvName.setTextSize(12);
            //显示图片
            if(this.banner.contains("http")){
                ComApp.displayImg(context, banner, R.drawable.bg_default_iv, imgView);
            }else{
                ComApp.displayImg(context, ApiHelper.BASE_URL+banner, R.drawable.bg_default_iv, imgView);
            }
        } else if (holder.getItemViewType() == 2) {
            //title
            imgView.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setTextSize(16);
            tvName.setText(item.Name);
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.VISIBLE);
        } else {
            //其他
            tvName.setTextSize(12);
            // Icon rows are fixed at 70 dp square by equal minimum and maximum bounds, and FIT_XY
            // stretches the image to fill it.
            imgView.setVisibility(View.VISIBLE);
            imgView.setMinimumWidth(DensityUtil.dip2px(context, 70));
            imgView.setMinimumHeight(DensityUtil.dip2px(context, 70));
            imgView.setMaxWidth(DensityUtil.dip2px(context, 70));
            imgView.setMaxHeight(DensityUtil.dip2px(context, 70));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            tvName.setVisibility(View.VISIBLE);
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
            tvName.setText(item.Name);
            // Icon URLs follow the same rule as the banner: values containing "http" are used as
            // is, and others get ApiHelper.BASE_URL in front.
            if(item.Icon.contains("http")){
                ComApp.displayImg(context, item.Icon, R.drawable.bg_default_iv, imgView);
            }else{
                ComApp.displayImg(context, ApiHelper.BASE_URL+item.Icon, R.drawable.bg_default_iv, imgView);
            }

        }
        // A new listener is attached on every bind, replacing the one from the holder's previous
        // item.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The type is recomputed from the item's ViewType, so the listener receives 1,
                    // 2 or 3 rather than the raw field.
                    onItemClickListener.itemClick(position, getItemViewType(position));
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span rules apply only when the RecyclerView uses a GridLayoutManager; other managers
        // keep their default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The spans assume a grid of three columns: banner and title rows take 3, a
                    // full line, and each icon row takes 1. For example, the sequence title, icon,
                    // icon, icon fills two lines.
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case 1:
                            return 3;
                        case 2:
                            return 3;
                        case 3:
                            return 1;
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    /**
     * Any ViewType other than 1 or 2, including 0 or a negative value, is treated as an icon row
     * of type 3.
     */
    @Override
    public int getItemViewType(int position) {
        //1：广告、2：title 说明栏、其他：3
        if (data.get(position).ViewType == 1) {
            return 1;
        } else if (data.get(position).ViewType == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Optional; when it is null, taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(int position, int viewType);
    }

    @Override
    public int getLayoutViewId(int position) {
        return R.layout.item_2category;
    }
}
