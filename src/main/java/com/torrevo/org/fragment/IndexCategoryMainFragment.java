/*
 * Builds a two-pane category screen. On the left, a RecyclerView lists top-level categories. On
 * the right, a ViewPager shows one IndexCategoryFragmentNew per category. Both adapters read the
 * same mTitleTabs list, so a row index and a page index always refer to the same category.
 * onActivityCreated sets up the toolbar and both adapters, then fills the list from DaoHelper's
 * cached categories and asks the presenter for fresh ones. onGetIndexCategory replaces the list
 * contents in place and notifies both adapters. Tapping a row moves the checked flag and switches
 * the page, and showing the fragment again triggers another fetch.
 */
package com.torrevo.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.IndexCategoryPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IIndexCategoryView;

import java.util.ArrayList;
import java.util.List;

public class IndexCategoryMainFragment extends BaseFragment<IIndexCategoryView, IndexCategoryPresenter> implements View.OnClickListener, IIndexCategoryView {
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.rv_index_category)
    RecyclerView rvCategory1;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.fragment_index_viewpager)
    ViewPager mViewPager;
    CustomViewPagerAdapter mPagerAdapter;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    /**
     * Mutated only in place with clear and addAll, never reassigned, because both adapters keep
     * this reference. Each change needs a notifyDataSetChanged on the adapters to appear.
     */
    private List<IndexCategoryBean> mTitleTabs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_index_category, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Alpha 255 makes the toolbar background fully opaque.
        toolroot.getBackground().setAlpha(255);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("商品分类");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        initOneList();

        // The pager adapter must exist before iniTowList runs below, because iniTowList calls
        // notifyDataSetChanged on it.
        mPagerAdapter = new CustomViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // mTitleTabs is still empty at this point, so the limit is 0, which ViewPager raises to
        // its default of 1.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
        AppUtils.initStatuBar(status_bar_view, getActivity());
        mPresenter.getIndexCategory();
        List<IndexCategoryBean> bannersFromSp = DaoHelper.getInstance().getIndexCategoryBeansFromSp();
        // size() is never negative, so this check only filters out a null cache.
        if (bannersFromSp != null && bannersFromSp.size() >= 0) {
            iniTowList(bannersFromSp);
        }

    }

    /**
     * For each category with a non-empty Banner, inserts a placeholder with ViewType BANNER_SIZE
     * and Name "Banner" at index 0 of its Second_Category. For example, a category with a banner
     * and 3 subcategories passes 4 entries to its page, with the placeholder first. The list is
     * then appended to mTitleTabs, the first category is checked, and the pager is refreshed.
     */
    private void iniTowList(List<IndexCategoryBean> towsList) {
        for (int i = 0; i < towsList.size(); i++) {
            if (!TextUtils.isEmpty(towsList.get(i).Banner)) {
                IndexCategoryBean indexCategoryBean = new IndexCategoryBean();
                indexCategoryBean.ViewType = IndexCategoryFragmentNew.BANNER_SIZE;
                indexCategoryBean.Name = "Banner";
                towsList.get(i).Second_Category.add(0, indexCategoryBean);
            }
        }
        mTitleTabs.addAll(towsList);
        if (mTitleTabs.size() <= 0)
            return;
        mTitleTabs.get(0).setChecked(true);
        mPagerAdapter.notifyDataSetChanged();
    }

    CommonRecyclerViewAdapter<IndexCategoryBean> adapter;

    private void initOneList() {
        rvCategory1.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRecyclerViewAdapter<IndexCategoryBean>(getActivity(), mTitleTabs) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, IndexCategoryBean bean, int position) {

                holder.setText(R.id.item_fxh_category_tv_title, bean.Name);
                ImageView ivleft = ((ImageView) holder.getView(R.id.item_fxh_category_left_iv));
                // A checked row gets colorPrimary2 and a visible left marker. Other rows get
                // bg_dial and an INVISIBLE marker, which still takes up layout space so the rows
                // stay aligned.
                if (bean.isChecked()) {
                    holder.setTextColor(R.id.item_fxh_category_tv_title, getResources().getColor(R.color.colorPrimary2));
                    ivleft.setVisibility(View.VISIBLE);
                } else {
                    holder.setTextColor(R.id.item_fxh_category_tv_title, getResources().getColor(R.color.bg_dial));
                    ivleft.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_fxh_category_1;
            }
        };

        rvCategory1.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every flag before setting one keeps exactly one row checked. For
                // example, tapping row 2 after row 0 leaves only row 2 highlighted after the
                // refresh.
                for (int i = 0; i < mTitleTabs.size(); i++) {
                    mTitleTabs.get(i).setChecked(false);
                }
                if (mTitleTabs.size() <= 0)
                    return;
                mTitleTabs.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                // Works because the pager's pages are built from mTitleTabs in the same order as
                // the rows.
                mViewPager.setCurrentItem(position);
            }

        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//选中时刷新
            mPresenter.getIndexCategory();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected IndexCategoryPresenter createPresenter() {
        return new IndexCategoryPresenter();
    }

    @Override
    public void onGetIndexCategory(List<IndexCategoryBean> IndexCategoryBeans, boolean success, String msg) {
        DaoHelper.getInstance().getBannersFromSp();
        // On failure the host activity is cast to MainActivity to show msg, so this fragment must
        // live in a MainActivity.
        if (success) {
            mTitleTabs.clear();
            List<IndexCategoryBean> twosList = new ArrayList<>();
            for (int i = 0; i < IndexCategoryBeans.size(); i++) {
            }
            twosList.addAll(IndexCategoryBeans);
            mTitleTabs.addAll(twosList);
            if (mTitleTabs.size() > 0) {
                // Keeps the highlighted row in step with the visible page, clamped to the last
                // index. For example, page 4 with 3 categories checks index 2.
                mTitleTabs.get(Math.min(mViewPager.getCurrentItem(), mTitleTabs.size() - 1)).setChecked(true);
            }
            // Combined with getItemPosition returning POSITION_NONE, this rebuilds every page from
            // the new list.
            mPagerAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }

    }

    /**
     * One page per mTitleTabs entry, created on demand through getItem. FragmentStatePagerAdapter
     * saves the state of pages it destroys.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Builds the argument bundle IndexCategoryFragmentNew reads: subcategories under
         * "category", the banner under "banner" (a null or empty Banner becomes ""), and the name
         * under "category_name".
         */
        private Fragment getFragment(IndexCategoryBean beans) {

            IndexCategoryFragmentNew indexCategoryFragment = new IndexCategoryFragmentNew();
            Bundle b = new Bundle();
            b.putSerializable("category", beans.Second_Category);
            b.putString("banner", TextUtils.isEmpty(beans.Banner) ? "" : beans.Banner);
            b.putString("category_name", beans.Name);
            indexCategoryFragment.setArguments(b);
            return indexCategoryFragment;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = getFragment(mTitleTabs.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return mTitleTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleTabs.get(position).Name;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every existing page as gone makes notifyDataSetChanged recreate all pages,
            // so they pick up replaced categories.
            return POSITION_NONE;
        }

    }
}
