/*
 * Shows the phone's contacts as a letter-indexed list inside a fragment, with a search box and a
 * banner area above it. On start it fills the list from a copy saved through MyApplication. It
 * then wires the adapter, a suspension header decoration and the side IndexBar to that same list,
 * and filterData later swaps a filtered list into all three together. The toolbar's add icon opens
 * the system insert-contact screen; when that returns, getPhoneContacts re-reads the contacts
 * provider, saves the result and refreshes the views through loadData. onCreateView must run
 * before onActivityCreated, because ButterKnife.bind fills the view fields used there.
 */
package com.torrevo.org.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.MyApplication;
import com.torrevo.org.R;
import com.torrevo.org.telebook.CharacterParser;
import com.torrevo.org.telebook.ClearEditText;
import com.torrevo.org.telebook.FirstLetterUtil;
import com.torrevo.org.telebook.GroupMemberBean;
import com.torrevo.org.telebook.SortGroupMemberAdapter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.shy.andbase.mvpbase.AndBasePresenter;
import com.shy.andbase.widget.recycler.itemdecoration.ListItemTelBookDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

/**
 * Extends BaseFragment, so getActivity() is the hosting screen and calling finish() on it closes
 * that whole screen.
 */
public class TelBookActivity extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.llsearch)
    LinearLayout llsearch;
    private SuspensionDecoration mDecoration;
    /**
     * Master contact list. onActivityCreated replaces it with the saved copy and getPhoneContacts
     * refills it in place; filtering never changes it, only what the adapter shows.
     */
    private List<GroupMemberBean> mDatas = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.nodata_search_root)
    LinearLayout nodataSearchRoot;
    private SortGroupMemberAdapter mAdapter;
    /**
     * The column order here fixes the two index constants below (display name at 0, number at 1);
     * the contact id column is still looked up by name.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds
            .Photo.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    /**
     * 联系人显示名称
     **/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    /**
     * 电话号码
     **/
    private static final int PHONES_NUMBER_INDEX = 1;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;


    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tel_book_progress_webview)
    TinyWebView progressWebview;

    @BindView(R.id.maillist_banner)
    BannerView mBannerView;
    @BindView(R.id.maillist_banner_indicator)
    CircleIndicator mCircleIndicator;//指示器
    @BindView(R.id.scale)
    TextView scale;

    /**
     * 筛选汉字
     *
     * @param str     名字
     * @param keyword 关键字
     */
    public static boolean contains(String str, String keyword) {
        // An empty or null name never matches.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean isMatch = false;
        // Keywords shorter than 6 characters are first tried against the string from
        // FirstLetterUtil.getFirstLetter; longer ones go straight to the full spelling.
        // Pattern.quote makes the keyword literal, so "a.b" matches only the text a.b, and
        // CASE_INSENSITIVE lets "ab" match "AB".
        if (keyword.length() < 6) {
            String str2 = FirstLetterUtil.getFirstLetter(str);
            Pattern pattern2 = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            isMatch = pattern2.matcher(str2).find();
        }
        // Fallback test against the spelling from the shared CharacterParser instance, which is
        // loaded with str first; passing either test makes the name match.
        if (!isMatch) {
            CharacterParser characterParser = CharacterParser.getInstance();
            characterParser.setResource(str);
            Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            isMatch = pattern.matcher(characterParser.getSpelling()).find();
        }
        return isMatch;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定View
        View mView = inflater.inflate(R.layout.activity_tel_book, null);
        //绑定View  相当于initUI()
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolroot.getBackground().setAlpha(255);
        AppUtils.initStatuBar(statusBarView, getActivity());
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        tvTitle.setText("通讯录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        ivBack.setOnClickListener(this);
        ivRight.setImageResource(R.drawable.ic_tel_add);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setColorFilter(getResources().getColor(R.color.comres_3e3a39));
        ivRight.setOnClickListener(this);
        //动态设置item 高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();
        // Row height is a fifth of the screen width; for example, 1080 px wide gives 216 px.
        layoutParams.height = dm.widthPixels * 1 / 5;
        itemFgCommonRoot.setLayoutParams(layoutParams);
        // Starts from the saved list, not the provider; the provider is read only after the
        // add-contact screen returns.
        mDatas = MyApplication.getTelsBookFromSp();
        // The empty-state view reflects only this saved list, and a null list counts as empty.
        if (mDatas != null && mDatas.size() > 0) {
            nodataSearchRoot.setVisibility(View.GONE);
        } else {
            nodataSearchRoot.setVisibility(View.VISIBLE);
        }
        initBanner();
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides title_layout and refilters, including clearing the box, which
                // filterData turns back into the full list.
                title_layout.setVisibility(View.GONE);
                //根据输入框输入值的改变来过滤搜索
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and decoration must exist before loadData runs and before any text change,
        // because both loadData and filterData call setDatas on them.
        mRv.setAdapter(mAdapter = new SortGroupMemberAdapter(getActivity(), mDatas));
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getActivity(), mDatas));
        mRv.addItemDecoration(new ListItemTelBookDecoration(getActivity(), 1,
                getResources().getDrawable(R.drawable.shape_rv_divider_line)));
        //使用indexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getActivity()));//设置RecyclerView的LayoutManager
        //设置索引栏中指示指针的监听器
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.VISIBLE);
                    mTvSideBarHint.setText(text);
                }
                // Maps the pressed letter to the row of its first contact; -1 (empty list, empty
                // tag or no such letter) leaves the list where it is, and offset 0 puts the found
                // row at the top edge.
                int pos = getPosByTag(text);
                if (pos != -1) {
                    //滚动到指定位置
                    ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onMotionEventEnd() {
                if (mTvSideBarHint != null) {
                    // Hidden when the finger lifts, so the hint shows only during a press.
                    mTvSideBarHint.setVisibility(View.GONE);
                }
            }
        });
        //传入DataSource，构建出索引栏
        loadData();

    }

    /**
     * 初始化广告
     */
    private void initBanner() {
        final List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2 = new ArrayList<>();
        // Keeps only banners with Position 6 and a non-empty Path, in stored order; datas2 feeds
        // both the web view and the carousel.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).Position == 6 && !TextUtils.isEmpty(datas.get(i).Path)) {
                datas2.add(datas.get(i));
            }
        }
        // Only the first kept banner is checked. If its Path ends in .gif, it is loaded into the
        // web view from DaoHelper's base URL plus that path; otherwise the web view is hidden.
        // Either way, the item stays in datas2 for the carousel.
        if (datas2.size() > 0 && datas2.get(0).Path != null && datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(DaoHelper.getInstance().GetBaseUrl() + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the banner's link only when it has one; an empty Url makes the
                    // tap do nothing.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }
        // The label shows the screen width in pixels, then "x", then 84 dp converted to pixels by
        // DensityUtil.
        scale.setText(getResources().getDisplayMetrics().widthPixels +
                "x" + new DensityUtil(getActivity()).dip2px(84));
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        mBannerView.setcurrentitem(0);
        //开始轮播  进入5秒切换一张
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // Binds the dots to the carousel's ViewPager, which setPages has just filled.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    private int getPosByTag(String tag) {
        // Searches the list the adapter currently shows, so after filtering a letter maps to a row
        // in the filtered list.
        List<GroupMemberBean> shown = mAdapter.getDatas();
        if (shown == null || shown.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        for (int i = 0; i < shown.size(); i++) {
            if (tag.equals(shown.get(i).getBaseIndexTag())) {
                // Adds the IndexBar's header count to turn a list index into a row position; for
                // example, the first "C" at index 4 with 1 header gives 5.
                return i + mIndexBar.getHeaderViewCount();
            }
        }
        return -1;
    }

    private void loadData() {
        // Pushes mDatas to the adapter, the IndexBar and the decoration together; all three must
        // hold the same list, or section headers, letters and rows stop lining up.
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }

    @Override
    protected AndBasePresenter createPresenter() {
        // No presenter; this screen does its own data work.
        return null;
    }

    private void filterData(String filterStr) {
        List<GroupMemberBean> mFilterDataList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses mDatas itself rather than a copy, so the full list comes
            // back.
            mFilterDataList = mDatas;
            tvNofriends.setVisibility(View.GONE);
        } else {
            mFilterDataList.clear();
            for (GroupMemberBean sortModel : mDatas) {
                String name = sortModel.getName();
                String phone = sortModel.getPhone();
                // Spaces are removed only for matching: "138 0013" becomes "1380013", so typing
                // "80" finds it, while the stored phone keeps its spaces.
                if (phone.contains(" ")) {
                    phone = phone.replace(" ", "");
                }
                // A contact matches when its raw name contains the text, when contains() matches
                // its letters or spelling, or when the cleaned number contains the text.
                if (name.indexOf(filterStr.toString()) != -1 || contains(name, filterStr) || phone.contains(filterStr)) {
                    mFilterDataList.add(sortModel);
                }
            }
        }
        // The IndexBar is configured again; then the adapter, IndexBar and decoration get the
        // filtered list in the same order as in loadData.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getActivity()));//设置RecyclerView的LayoutManager
        mAdapter.setDatas(mFilterDataList);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mFilterDataList)//设置数据
                .invalidate();
        mDecoration.setmDatas(mFilterDataList);
        // tvNofriends shows only when a non-empty filter finds no contacts.
        if (mFilterDataList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    private void getPhoneContacts() {
        mDatas.clear();
        // Collects numbers for the DaoHelper callback-record check below; it is saved even when
        // empty.
        List<String> list = new ArrayList<>();
        ContentResolver resolver = getActivity().getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
        // A null cursor leaves mDatas empty, and that empty list is still saved and shown below.
        if (phoneCursor != null) {
            try {
            GroupMemberBean dtm;
            mDatas.clear();
            // Each row is one phone number, so a contact with several numbers gives several rows.
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                // 实例化GroupMemberBean 当循环结束后 和集合中的数据比对
                int contactId = phoneCursor.getInt(phoneCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String[] columnName = phoneCursor.getColumnNames();
                // When DaoHelper holds a callback record, each row whose first projected column
                // (the display name) equals its Name adds its second column, the number with
                // newlines removed, to list.
                if (DaoHelper.getInstance().getCallBackTelAllBean() != null) {
                    if (DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(columnName[0])))) {
                        list.add((phoneCursor.getString(phoneCursor.getColumnIndex(columnName[1]))).replace("\n", ""));
                    }
                }
                dtm = new GroupMemberBean();
                dtm.setName(contactName);
                dtm.setPhone(phoneNumber);
                dtm.setContact_id(contactId);
                boolean isadd = false;
                // Scans the names kept so far; among rows sharing a name, the first one read wins,
                // so later numbers under that name are dropped.
                for (GroupMemberBean temp : mDatas) {
                    if (TextUtils.equals(contactName, temp.getName())) {
                        isadd = true;
                    }
                }
                //同名联系人只添加一次
                if (!isadd) {
                    mDatas.add(dtm);
                }
            }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                phoneCursor.close();
            }
        }
        // Saved before the views refresh, so the next onActivityCreated starts from this list.
        MyApplication.saveTelsBookToSp(mDatas);
        loadData();
        DaoHelper.getInstance().saveAgentTelsToSp(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                // Closes the host screen, not just this fragment.
                getActivity().finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:

                // Opens the system screen for inserting a new contact; request code 1 brings the
                // result back to onActivityResult.
                Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android" +
                        ".contacts"), "contacts"));
                intent.setType("vnd.android.cursor.dir/person");
                intent.setType("vnd.android.cursor.dir/contact");
                intent.setType("vnd.android.cursor.dir/raw_contact");

                startActivityForResult(intent, 1);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returning result, a cancel included,
        // re-reads all contacts.
        getPhoneContacts();
    }
}
