/*
 * Shows a paged two-column grid of phone items for the category passed in the "bean" argument,
 * with pull-to-refresh and load-more through a SpringView. Each request goes through
 * PhoneListPresenter.getPhoneBeanList with the current order, category id and page. Results return
 * in onGetPhoneBeanListResult, which fills mcommBeans or shows the no-data view. The shared page
 * counter is reset to 1 by the first load, by a refresh and by an order event, and is raised by
 * load-more. Order changes arrive as EventPrefixModel posts on the default EventBus, which the
 * fragment joins in onCreateView and leaves in onDestroy.
 */
package com.torrevo.org.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.torrevo.org.EventPrefixModel;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.activity.PhoneDetailActivity2;
import com.torrevo.org.activity.PhoneListActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.PhoneListPresenter;
import com.torrevo.org.utils.SpaceItemDecoration;
import com.torrevo.org.views.IPhoneListView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneListFragment extends BaseFragment<IPhoneListView, PhoneListPresenter> implements IPhoneListView {

    @BindView(R.id.rc_phone_list)
    RecyclerView rcShopGoods;
    /**
     * This is the backing list handed to the adapter. It is changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    List<PhoneBean2> mcommBeans = new ArrayList<PhoneBean2>();
    CommonRecyclerViewAdapter<PhoneBean2> adapter;
    @BindView(R.id.spr)
    SpringView springView;
    /**
     * The 1-based page of the latest request. It is rolled back when a load-more fails.
     */
    int page = 1;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    PhoneCategoryBean phoneCategoryBean;
    String cateid;
    /**
     * The sort order sent with every request. It stays 0 until the first EventPrefixModel sets it.
     */
    int order;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check avoids registering twice when the view is recreated while the fragment, still
        // registered until onDestroy, lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fg_phone_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        initCommRecView();
        // This is called after initCommRecView so that adapter is set before
        // onGetPhoneBeanListResult uses it.
        getPhoneList();
    }

    private void getPhoneList() {
        // The arguments must hold a PhoneCategoryBean under "bean". Its ID is kept in cateid for
        // later refresh, load-more and order requests.
        phoneCategoryBean = (PhoneCategoryBean) getArguments().getSerializable("bean");
        cateid = phoneCategoryBean.ID;
        page = 1;
        mPresenter.getPhoneBeanList(1, order, cateid, "", page);
    }

    private void initCommRecView() {
        rcShopGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcShopGoods.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommonRecyclerViewAdapter<PhoneBean2>(getActivity(), mcommBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, PhoneBean2 t, int position) {
                holder.setText(R.id.item_tel_title, t.ProjectName);
                holder.setText(R.id.item_tel_price, "¥" + t.QuotePrice);
                // The amount is QuotePrice minus SellingPrice, rounded to a whole number. For
                // example, "2999" and "2799.5" give 199.5, which rounds to 200. Both strings must
                // parse as doubles.
                holder.setText(R.id.item_tel_discount, "抵扣" + Math.round((Double.valueOf(t.QuotePrice) - Double.valueOf(t.SellingPrice))) + "元");
                holder.setText(R.id.item_goods_discount_new, "立减" + Math.round((Double.valueOf(t.QuotePrice) - Double.valueOf(t.SellingPrice))) + "元");
                // Any path without "http" in it gets an "https:" prefix, which suits
                // protocol-relative paths that start with "//".
                if (t.ProdSrc.contains("http")) {
                    ComApp.displayImg(getActivity(), t.ProdSrc, R.drawable.bg_default_iv, (ImageView) (holder.getView(R.id.item_tel_url)));
                } else {
                    ComApp.displayImg(getActivity(), "https:" + t.ProdSrc, R.drawable.bg_default_iv, (ImageView) (holder.getView(R.id.item_tel_url)));
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tel_good_grid;
            }
        };
        rcShopGoods.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Remembers the tapped position so onActivityResult can remove that item when the
                // detail screen returns.
                removePos = position;
                startActivityForResult(new Intent(getActivity(), PhoneDetailActivity2.class).putExtra("phonebean", mcommBeans.get(position)), 1);
            }
        });
    }

    private int removePos;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK removes the item at removePos; any other result leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            mcommBeans.remove(removePos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected PhoneListPresenter createPresenter() {
        return new PhoneListPresenter();
    }

    @Override
    public void onGetPhoneBeanListResult(List<PhoneBean2> list, boolean isSuccess, int code, String msg) {
        // Ends the refresh or load-more animation whatever the outcome.
        springView.onFinishFreshAndLoad();
        if (isSuccess) {
            nodataSearchRoot.setVisibility(View.GONE);
            springView.setVisibility(View.VISIBLE);
            if (list != null && list.size() > 0) {
                // Page 1 replaces the list and later pages append to it. A successful but empty
                // result changes nothing, not even on page 1.
                if (page == 1) {
                    mcommBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                mcommBeans.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the page++ of a failed load-more. For example, a failed request for page 3
            // leaves page at 2, so the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
            // For code -5 with the list visible, an empty list swaps to the no-data view.
            // Otherwise a toast is shown through the host activity, which must be a
            // PhoneListActivity.
            if (code == -5) {
                if (springView.getVisibility() == View.VISIBLE) {
                    if (mcommBeans.size() <= 0) {
                        nodataSearchRoot.setVisibility(View.VISIBLE);
                        springView.setVisibility(View.GONE);
                    } else {
                        ((PhoneListActivity) getActivity()).showToast("已全部加载");
                    }
                }
            }
        }
    }

    @Override
    public void onGetPhoneListResult(List<PhoneBean> list, boolean isSuccess, int code, String msg) {

    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Clearing here empties the grid at once instead of waiting for the new first page.
            if (mcommBeans != null && mcommBeans.size() > 0) {
                mcommBeans.clear();
                adapter.notifyDataSetChanged();
            }
            page = 1;
            mPresenter.getPhoneBeanList(1, order, cateid, "", page);
        }

        @Override
        public void onLoadmore() {
            // Raised before the request; onGetPhoneBeanListResult lowers it again if the request
            // fails.
            page++;
            mPresenter.getPhoneBeanList(1, order, cateid, "", page);
        }
    };

    /**
     * Runs on the main thread and restarts at page 1 with the new order and the current cateid.
     * The list is not cleared here; the page-1 result replaces it only if that result has items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPrefixModel eventPrefixModel) {
        order = eventPrefixModel.getPrefix();
        page = 1;
        mPresenter.getPhoneBeanList(1, order, cateid, "", page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
