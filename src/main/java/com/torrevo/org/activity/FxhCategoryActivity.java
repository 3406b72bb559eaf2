/*
 * Shows a two-pane category browser: a vertical list of category names on the left and a ViewPager
 * with one FxhCategoryFrament per category on the right. Both adapters read the same mTitleTabs
 * list, so a list row and a pager page share an index. onCreate builds the views and adapters,
 * then asks FxhCategoryPresenter for the categories. The result arrives in
 * onGetFxhCategoryListBean, which refills the list and refreshes both adapters. Tapping a row
 * moves the checked mark and the pager to that index, the back icon closes the screen, and the
 * shopping row opens FxhSearchActivity.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.FxhCategoryBean;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.fragment.FxhCategoryFrament;
import com.torrevo.org.presenters.FxhCategoryPresenter;
import com.torrevo.org.views.IFxhCategoryView;

import java.util.ArrayList;
import java.util.List;

public class FxhCategoryActivity extends BaseActivity<IFxhCategoryView, FxhCategoryPresenter> implements View.OnClickListener, IFxhCategoryView {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.rl_fxh_category_shopping)
    LinearLayout rlFxhCategoryShopping;
    @BindView(R.id.rv_category_1)
    RecyclerView rvCategory1;
    @BindView(R.id.fragment_fxh_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    /**
     * Single data source for both the left list and the pager; in the shown code it is filled only
     * by onGetFxhCategoryListBean.
     */
    private List<FxhCategoryBean> mTitleTabs = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxh_category);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.
                setOnClickListener(this);
        tvTitle.setText("商品分类");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        rlFxhCategoryShopping.setOnClickListener(this);
        // initOneList must run before the presenter call below, because the result callback
        // notifies the adapter it creates.
        initOneList();
        // The pager adapter is built on the same, still empty list; pages appear only once the
        // callback notifies it.
        mPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The list is still empty here, so this passes 0; ViewPager raises values below 1 to 1, so
        // only neighbouring pages are kept alive.
        mViewPager.setOffscreenPageLimit(mTitleTabs.size());
        // The answer comes back through onGetFxhCategoryListBean, not as a return value.
        mPresenter.getFxhCategoryList(1,"");
    }
    /**
     * Sets up the left list with one row per category, where the title colour and the side marker
     * follow the entry's checked state.
     */
    private void initOneList() {
        rvCategory1.setLayoutManager(new LinearLayoutManager(this));
        rvCategory1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new CommonRecyclerViewAdapter<FxhCategoryBean>(this, mTitleTabs) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, FxhCategoryBean fxhCategoryBean, final int position) {
                holder.setText(R.id.item_fxh_category_tv_title, fxhCategoryBean.Name);
                ImageView target = (ImageView) holder.getView(R.id.item_fxh_category_left_iv);
                // Checked state drives both colour and marker, so rows must be rebound after a
                // selection change; INVISIBLE keeps the marker's space so titles stay aligned.
                if (fxhCategoryBean.isChecked()){
                    holder.setTextColor(R.id.item_fxh_category_tv_title,FxhCategoryActivity.this.getResources().getColor(R.color.colorPrimary2));
                    target.setVisibility(View.VISIBLE);
                }else {
                    holder.setTextColor(R.id.item_fxh_category_tv_title,FxhCategoryActivity.this.getResources().getColor(R.color.bg_dial));
                    target.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fxh_category_1;
            }

        };
        rvCategory1.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every entry first leaves one checked row; e.g. with four categories and
                // a tap on row 2, rows 0, 1 and 3 end unchecked and row 2 checked.
                for (int i = 0;i<mTitleTabs.size();i++){
                    mTitleTabs.get(i).setChecked(false);
                }
                mTitleTabs.get(position).setChecked(true);
                // A full refresh is used because the previously checked row can be anywhere in the
                // list.
                adapter.notifyDataSetChanged();
                // The same index selects the pager page, which lines up because both adapters read
                // mTitleTabs.
                mViewPager.setCurrentItem(position);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.rl_fxh_category_shopping:
                startActivity(new Intent(this,FxhSearchActivity.class));
                break;
        }
    }

    @Override
    protected FxhCategoryPresenter createPresenter() {
        return new FxhCategoryPresenter();
    }

    @Override
    public void onGetFxhCategoryListBean(List<FxhCategoryBean> fxhCategoryList, boolean isOk, String message) {
        // The list is emptied before the result is checked, so on failure it stays empty and the
        // message is shown as a toast.
        mTitleTabs.clear();
        if (isOk) {
            mTitleTabs.addAll(fxhCategoryList);
            if (!mTitleTabs.isEmpty()) {
                // Marks the first category so the left list highlights the page the pager starts
                // on.
                mTitleTabs.get(0).setChecked(true);
            }
            adapter.notifyDataSetChanged();
            // Together with getItemPosition returning POSITION_NONE, this rebuilds every page from
            // the new list.
            mPagerAdapter.notifyDataSetChanged();
        }else {
            showToast(message);
        }

    }



    /**
     * Left-list adapter, created in initOneList and used by the row click listener and the result
     * callback.
     */
    CommonRecyclerViewAdapter<FxhCategoryBean> adapter;

    /**
     * Pager adapter, created in onCreate and refreshed from the result callback.
     */
    CustomViewPagerAdapter mPagerAdapter;

    /**
     * Builds pages on demand from mTitleTabs; as a state pager adapter it may destroy off-screen
     * fragments and later recreate them through getItem.
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call makes a new fragment whose arguments carry the category's _ID, Name and Pic
         * under the keys "_ID", "name" and "Pic".
         */
        private Fragment getFragment(FxhCategoryBean tabname) {
            FxhCategoryFrament ilFragment = new FxhCategoryFrament();
            Bundle args = new Bundle();
            args.putString("_ID", tabname._ID);
            args.putString("name", tabname.Name);
            args.putString("Pic", tabname.Pic);
            ilFragment.setArguments(args);
            return ilFragment;
        }

        @Override
        public Fragment getItem(int index) {
            return getFragment(mTitleTabs.get(index));
        }


        @Override
        public int getCount() {
            return mTitleTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int index) {

            return mTitleTabs.get(index).Name;
        }

        // Forces pages to be recreated whenever the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
