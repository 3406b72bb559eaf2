/*
 * Shows a discovery screen: an image banner with a page indicator, an optional animated GIF banner
 * in a web view, a scrolling text line, a four-column grid of links and a vertical news list.
 * onActivityCreated builds every view from locally stored data, then asks the presenter for fresh
 * content. The presenter answers through onGetFindResult, which refills the two lists the adapters
 * were built with. Each time the fragment is hidden or shown again, the banner, title and request
 * are run a second time. Taps on grid items, news rows or the GIF banner open WebViewActivity.
 */
package com.torrevo.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.presenters.FindPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.AutoScrollTextView;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IFindView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FindFragment extends BaseFragment<IFindView, FindPresenter> implements IFindView {
    @BindView(R.id.layout_find_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_find_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.advbanner_shopping_mall)
    AutoScrollTextView autoScrollTextView;
    @BindView(R.id.rc_find_mall)
    RecyclerView mRecyclerViews;
    @BindView(R.id.rc_find_news_mall)
    RecyclerView mRecyclerNewsViews;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.advbanner_shopping_mall_root)
    RelativeLayout advbannerShoppingMallRoot;

    /**
     * Both lists are handed to their adapters when the adapters are built, and the click handlers
     * read them by position. The code therefore clears and refills them rather than assigning new
     * lists.
     */
    List<AdvBean> madvBeans = new ArrayList<>();
    List<NewsBean> mnewsBeans = new ArrayList<>();
    CommonRecyclerViewAdapter<AdvBean> adapter;
    CommonRecyclerViewAdapter<NewsBean> adapter2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so root layout params from the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.main_find_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the stored shop user name with a fixed suffix; onHiddenChanged and the news
        // click handler build the same string.
        tvNewsTitle.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
        initBanner();
        // The scrolling text is started here with whatever text the layout holds, and
        // onGetFindResult sets it up again when a type "2" entry arrives.
        autoScrollTextView.init(getActivity().getWindowManager());
        autoScrollTextView.startScroll();
        initRecView();
        initNewsRecView();
        // The request is made last because the adapters must already exist before onGetFindResult
        // can notify them.
        mPresenter.getFindResult();
    }

    private void initBanner() {
        // Keeps only the stored banners whose Position is 4. For example, positions [1, 4, 4]
        // leave two pages, and the first of them decides whether the GIF view is shown.
        List<DialBannerBean> data = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> data2 = new ArrayList<DialBannerBean>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).Position == 4) {
                data2.add(data.get(i));
            }
        }
        // The GIF view appears only when the first kept banner has a Path ending in ".gif". In
        // every other case, including no kept banners, the view is hidden.
        if (data2.size() > 0 && data2.get(0).Path != null && data2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + data2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the first banner has an empty or null Url.
                    if (!TextUtils.isEmpty(data2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), data2.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }
        // All kept banners, including a GIF one, are also passed to the paging banner. With an
        // empty list the banner gets no pages.
        mBannerView.setPages(new DialNetworkImageHolderView(), data2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
        mBannerView.setcurrentitem(0);
        // Auto-turning starts at a 5000 ms interval, but only if the banner is not already turning
        // and the fragment is marked visible to the user. Because of the first check, repeated
        // calls do not start it twice.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is attached after setPages so that it reads the view pager once its pages
        // are in place.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private void initRecView() {
        mRecyclerViews.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new CommonRecyclerViewAdapter<AdvBean>(getActivity(), madvBeans) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_grid;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, AdvBean data, int position) {
                holder.setText(R.id.tv_name, data.getText());
                // Logo paths are relative, so they are prefixed with ApiHelper.BASE_URL. The
                // default drawable is shown until the image loads.
                ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + data.Logo, R.drawable.bg_default_iv, ((ImageView) holder.getView(R.id.img)));
            }
        };
        mRecyclerViews.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WebViewActivity.skip(getActivity(), madvBeans.get(position).Url, madvBeans.get(position).getText());
            }
        });
    }

    private void initNewsRecView() {
        mRecyclerNewsViews.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerNewsViews.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        adapter2 = new CommonRecyclerViewAdapter<NewsBean>(getActivity(), mnewsBeans) {
            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_news_everyday;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, NewsBean data, int position) {
                holder.setText(R.id.tv_find_newsmessage, data.Title);
                // Turns CreateTime into milliseconds and formats it against the current time. News
                // Pic values, unlike grid logos, are used without a base URL.
                holder.setText(R.id.tv_find_newsresource, Util.showDateTime3(AppUtils.parseTimeToLong(data.CreateTime), System.currentTimeMillis()));
                ComApp.displayImg(getActivity(), data.Pic, R.mipmap.cause_logo, ((ImageView) holder.getView(R.id.tv_find_newsimg)));
            }
        };
        mRecyclerNewsViews.setAdapter(adapter2);
        adapter2.setOnRecyclerViewItemClickListener(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The page title is the same user-name string used for the header, not the news
                // title.
                WebViewActivity.skip(getActivity(), mnewsBeans.get(position).Url, DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initBanner();
        tvNewsTitle.setText(DaoHelper.getInstance().getShopInfoBean().getUserName() + "头条");
        mPresenter.getFindResult();
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public void onGetFindResult(List<AdvBean> pData, List<NewsBean> mNews, boolean requestSystemError, String resultMessage) {
        // Non-empty data is split by Type: "2" sets the scrolling text and "1" becomes a grid
        // item, while every other type is dropped. For example, types ["1", "2", "1", "3"] give
        // two grid items and one line of text.
        if (pData != null && pData.size() > 0) {
            advbannerShoppingMallRoot.setVisibility(View.VISIBLE);
            mRecyclerViews.setVisibility(View.VISIBLE);
            madvBeans.clear();
            adapter.notifyDataSetChanged();
            // The text is cleared first so that, if no type "2" entry arrives, the emptiness check
            // below hides the text row. If several type "2" entries arrive, the last one wins, and
            // scrolling restarts for each.
            autoScrollTextView.setText("");
            for (int i = 0; i < pData.size(); i++) {
                if ("2".equals(pData.get(i).Type)) {
                    autoScrollTextView.setText(pData.get(i).getText());
                    autoScrollTextView.init(getActivity().getWindowManager());
                    autoScrollTextView.startScroll();
                }else if("1".equals(pData.get(i).Type)){
                    madvBeans.add(pData.get(i));
                }
            }
            if(TextUtils.isEmpty(autoScrollTextView.getText().toString())){
                advbannerShoppingMallRoot.setVisibility(View.GONE);
            }
            if (madvBeans != null && madvBeans.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                mRecyclerViews.setVisibility(View.GONE);
            }
        } else {
            madvBeans.clear();
            adapter.notifyDataSetChanged();
            mRecyclerViews.setVisibility(View.GONE);
            advbannerShoppingMallRoot.setVisibility(View.GONE);
        }
        // The news list is always cleared, so a null or empty mNews leaves the list empty and does
        // not keep old rows.
        mnewsBeans.clear();
        adapter2.notifyDataSetChanged();
        if (mNews != null && mNews.size() > 0) {
            mnewsBeans.addAll(mNews);
            adapter2.notifyDataSetChanged();
        }
    }
}
