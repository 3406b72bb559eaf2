/*
 * Shows one category: a header with its name and image, and a three-column grid of its
 * subcategories. The name, image and ID come from the fragment arguments, and the ID is sent to
 * the presenter. The presenter answers in onGetFxhCategoryListBean, which refills the list the
 * grid adapter was built with. Tapping a grid cell opens FxhListActivity for that subcategory.
 */
package com.torrevo.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.FxhCategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.FxhListActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.FxhCategoryPresenter;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.views.IFxhCategoryView;

import java.util.ArrayList;
import java.util.List;

public class FxhCategoryFrament extends BaseFragment<IFxhCategoryView, FxhCategoryPresenter> implements IFxhCategoryView {


    @BindView(R.id.fxh_category_2_roundimg)
    RoundAngleImageView fxhCategory2Roundimg;
    @BindView(R.id.fxh_category_tv_title)
    TextView fxhCategoryTvTitle;
    @BindView(R.id.rv_category_2)
    RecyclerView rvCategory2;
    /**
     * The grid adapter and the click handler share this list; it is changed in place and never
     * replaced.
     */
    private List<FxhCategoryBean> mTitleTabs = new ArrayList<>();


    CommonRecyclerViewAdapter<FxhCategoryBean> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root element are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fg_fxh_category, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set up before the request so that the callback can notify it.
        initTwoList();
        // getArguments() must be set with the keys "name", "Pic" and "_ID"; without arguments
        // these calls throw a NullPointerException.
        fxhCategoryTvTitle.setText(getArguments().getString("name") + "分类");
        ComApp.displayImg(getActivity(), getArguments().getString("Pic"), R.drawable.bg_default_iv, fxhCategory2Roundimg);
        mPresenter.getFxhCategoryList(2, getArguments().getString("_ID"));
    }

    private void initTwoList() {
        rvCategory2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new CommonRecyclerViewAdapter<FxhCategoryBean>(getActivity(), mTitleTabs) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_fxh_category_2;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, FxhCategoryBean data, int position) {
                holder.setText(R.id.item_fxh_category_2_tv_title, data.Name);
                ImageView fxhcategory2icon = (ImageView) holder.getView(R.id.item_fxh_category_2_iv);
                ComApp.displayImg(getActivity(), data.Pic, R.drawable.bg_default_iv, fxhcategory2icon);
            }
        };
        rvCategory2.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped item's _ID as "twoId" and the fixed value 4 as "LabelName" to
                // the list screen.
                startActivity(new Intent(getActivity(), FxhListActivity.class).putExtra("twoId", mTitleTabs.get(position)._ID).putExtra("LabelName", 4));
            }
        });
    }

    @Override
    protected FxhCategoryPresenter createPresenter() {
        return new FxhCategoryPresenter();
    }

    @Override
    public void onGetFxhCategoryListBean(List<FxhCategoryBean> mTitleList, boolean requestSystemError, String resultMessage) {
        // The list is cleared on every call and the adapter notified; items are copied in only
        // when requestSystemError is true.
        mTitleTabs.clear();
        if (requestSystemError) {
            mTitleTabs.addAll(mTitleList);
        }
        adapter.notifyDataSetChanged();
    }
}
