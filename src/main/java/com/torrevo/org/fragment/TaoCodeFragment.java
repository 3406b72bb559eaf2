/*
 * Shows a paged list of TaoCodeBean posts with pull-to-refresh and load-more, backed by
 * TaoCodePresenter. onActivityCreated requests page 1, sets up the SpringView and builds the
 * adapter over the shared taoCodeBeans list. The presenter answers through getTaoCode or error,
 * and both use the page field to decide whether to replace, append or roll back. Each row's copy
 * and share buttons first require a stored login and otherwise open LoginActivity.
 */
package com.torrevo.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.TaoCodeBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.roundview.RoundTextView;
import com.torrevo.org.MyHeaderNoStatusView4;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.ShareTaoCodeActivity;
import com.torrevo.org.adapter.CommonRecyclerViewAdapter;
import com.torrevo.org.adapter.CommonRecyclerViewHolder;
import com.torrevo.org.adapter.ShopPicGridAdapter;
import com.torrevo.org.presenters.TaoCodePresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ITaoCodeShowDialogView;
import com.torrevo.org.views.ITaoCodeView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BaseFragment creates the presenter through createPresenter() and exposes it as mPresenter, which
 * this class calls to fetch pages.
 */
public class TaoCodeFragment extends BaseFragment<ITaoCodeView, TaoCodePresenter> implements ITaoCodeView {
    @BindView(R.id.comres_toolbar_title)
    TextView comresToolbarTitle;
    @BindView(R.id.rlv_taocode)
    RecyclerView rlvTaocode;
    @BindView(R.id.spr)
    SpringView springView;
    @BindView(R.id.status_bar_view)
    View status_bar_view;

    @Override
    protected TaoCodePresenter createPresenter() {
        return new TaoCodePresenter();
    }

    /**
     * The host activity, set in onActivityCreated and used for progress bars, toasts and as the
     * Context for the image grids.
     */
    BaseActivity mActivity;
    /**
     * The same host activity, cast to MainActivity, which shows the dialog for a row's PayLink.
     */
    ITaoCodeShowDialogView iTaoCodeShowDialogView;


    CommonRecyclerViewAdapter<TaoCodeBean> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied;
        // ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.taocode_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        AppUtils.initStatuBar(status_bar_view, getActivity());
        // Requires the host to be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        iTaoCodeShowDialogView = (MainActivity) mActivity;
        // Asks for the first page; page already starts at 1, so a page-1 response replaces the
        // list.
        mPresenter.getDatas(1);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MyHeaderNoStatusView4(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        comresToolbarTitle.setTextColor(mActivity.getResources().getColor(R.color.comres_3e3a39));
        comresToolbarTitle.setText("大话社区");
        initList();
    }

    /**
     * The page most recently requested; getTaoCode reads it to decide between replace and append,
     * and error() rolls it back.
     */
    int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts at page 1, so its response clears the list before adding
            // rows.
            page = 1;
            mPresenter.getDatas(page);
        }

        @Override
        public void onLoadmore() {
            // The page is advanced before the request; if the request fails, error() steps it back
            // so the next load-more asks for the same page again.
            page++;
            mPresenter.getDatas(page);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The one list the adapter displays; getTaoCode mutates it in place instead of replacing it,
     * so the adapter keeps seeing the current rows.
     */
    List<TaoCodeBean> taoCodeBeans = new ArrayList<>();

    private void initList() {
        rlvTaocode.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRecyclerViewAdapter<TaoCodeBean>(getActivity(), taoCodeBeans) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final TaoCodeBean entity, int position) {

                holder.setText(R.id.tv_title, entity.Name);
                holder.setText(R.id.tv_time, AppUtils.getTime(entity.CreateTime));
                holder.setText(R.id.tv_cotent, entity.Content);
                RoundTextView tv_copy = (RoundTextView) holder.getView(R.id.tv_copy);
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A missing login bean means no user is signed in; the login screen is
                        // opened with fromExit set and the button does nothing else.
                        if (DaoHelper.getInstance().getLoginBean() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                            return;
                        }
                        // The progress bar shown here is hidden by dimissProgressBar in getTaoCode
                        // or error().
                        mActivity.showProgressBar("正在复制查询的信息");
                        iTaoCodeShowDialogView.showTaoCodeDialog(entity.PayLink,"taocodeFragent");
                    }
                });
                RoundTextView iv_share = (RoundTextView) holder.getView(R.id.iv_share);
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DaoHelper.getInstance().getLoginBean() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromExit", true));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ShareTaoCodeActivity.class);
                        intent.putExtra("beans", entity);
                        startActivity(intent);
                    }
                });

                GridView ngv_pic = (GridView) holder.getView(R.id.ngv_pic);
                //处理多图
                if (entity.Pics != null) {
                    // Pics holds image paths joined by commas, e.g. "a.jpg,b.jpg" gives two grid
                    // cells; the copy into an ArrayList turns the fixed-size Arrays.asList view
                    // into the ArrayList the grid adapter takes.
                    List<String> lists = Arrays.asList(entity.Pics.split(","));
                    ArrayList<String> list1 = new ArrayList<String>(lists);
                    ngv_pic.setAdapter(new ShopPicGridAdapter(mActivity, list1));
                } else {
                    ngv_pic.setAdapter(new ShopPicGridAdapter(mActivity, new ArrayList<String>()));
                }
                // Logo is a relative path, so BASE_URL is prefixed; bg_default_iv is passed along
                // as the fallback drawable.
                ComApp.displayImg2(getActivity(), ApiHelper.BASE_URL + entity.Logo, R.drawable.bg_default_iv, (ImageView) holder.getView(R.id.iv_shop));
            }

            @Override
            public int getLayoutViewId(int position) {
                return R.layout.item_tao_code;
            }
        };

        rlvTaocode.setAdapter(adapter);
    }

    @Override
    public void getTaoCode(List<TaoCodeBean> list, boolean isOK, int code) {
        // Any answer, good or bad, first ends the progress bar and the SpringView's refresh or
        // load-more animation.
        mActivity.dimissProgressBar();
        springView.onFinishFreshAndLoad();
        if (isOK) {
            // On page 1 the old rows are dropped before the new ones are appended, so a refresh
            // does not duplicate posts; later pages only append.
            if(page==1){
                taoCodeBeans.clear();
                adapter.notifyDataSetChanged();
            }
            taoCodeBeans.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A failed answer with code -5 shows the "all loaded" toast; other failure codes
            // change nothing on screen.
            if (code==-5) {
                mActivity.showToast("已加载完");
            }
        }
    }

    @Override
    public void error(String err) {
        mActivity.dimissProgressBar();
        springView.onFinishFreshAndLoad();
        // Undoes the increment from onLoadmore; page 1 is never decremented, so it stays at least
        // 1.
        if (page > 1) {
            page--;
        }
        mActivity.showToast(err);
    }

}
