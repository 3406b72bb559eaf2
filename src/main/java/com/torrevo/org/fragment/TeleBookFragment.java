/*
 * Lists the phone's contacts with an alphabetical index bar, a search filter and a banner at the
 * top. onActivityCreated reads contacts into mDatas, builds the banner, then wires the filter box,
 * RecyclerView, suspension header and index bar. loadData pushes mDatas to the adapter, index bar
 * and decoration. filterData pushes a filtered list, or mDatas itself, to the same three. The
 * banner is rebuilt in onResume and stopped in onPause.
 */
package com.torrevo.org.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.telebook.CharacterParser;
import com.torrevo.org.telebook.ClearEditText;
import com.torrevo.org.telebook.FirstLetterUtil;
import com.torrevo.org.telebook.GroupMemberBean;
import com.torrevo.org.telebook.SortGroupMemberAdapter;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.shy.andbase.mvpbase.AndBasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

/**
 * No presenter is used; contacts come straight from the ContentResolver and banners from
 * DaoHelper.
 */
public class TeleBookFragment extends BaseFragment implements View.OnClickListener{
    // 联系人提供者的Uri
    private static final Uri PHONES_CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    /**
     * The column order here fixes the cursor indexes below: display name at 0, number at 1.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    // 联系人显示名称索引：0
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    // 电话号码索引：1
    private static final int PHONES_NUMBER_INDEX = 1;

    @BindView(R.id.llsearch)
    LinearLayout llsearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;

    @BindView(R.id.maillist_banner)
    BannerView mBannerView;
    @BindView(R.id.maillist_banner_indicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;

    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    /**
     * Contacts read from the device, at most one per display name; the adapter, decoration and
     * index bar all start from this list.
     */
    private List<GroupMemberBean> mDatas = new ArrayList<>();
    private SortGroupMemberAdapter mAdapter;
    private SuspensionDecoration mDecoration;

    /**
     * Tells whether searchStr matches str through its first-letter string or its CharacterParser
     * spelling, ignoring case. An empty str never matches. Pattern.quote makes the search text
     * literal, so "." only matches a dot.
     */
    public static boolean contains(String str, String searchStr) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        //模糊匹配：先比对首字母，再比对全拼，忽略大小写
        boolean result = false;
        // Only searches of 1 to 5 characters are tried against the first-letter string; a
        // 6-character search such as "abcdef" goes straight to the spelling check.
        if (searchStr.length() < 6) {
            String firstLetters = FirstLetterUtil.getFirstLetter(str);
            result = Pattern.compile(Pattern.quote(searchStr), Pattern.CASE_INSENSITIVE).matcher(firstLetters).find();
        }
        // The spelling check runs only when the first-letter check did not match or was skipped.
        if (!result) {
            CharacterParser characterParser = CharacterParser.getInstance();
            characterParser.setResource(str);
            result = Pattern.compile(Pattern.quote(searchStr), Pattern.CASE_INSENSITIVE).matcher(characterParser.getSpelling()).find();
        }
        return result;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.frag_address_book, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取手机通讯录联系人信息
        getPhoneContacts();
        initBanner();
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Each text change hides title_layout and re-filters the whole contact list.
                title_layout.setVisibility(View.GONE);
                filterData(sequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this.getContext()));


        mAdapter = new SortGroupMemberAdapter(getContext(), mDatas);
        mRv.setAdapter(mAdapter);
        // The decoration keeps its own reference to the list; filterData and loadData hand it each
        // new list so headers follow the rows shown.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDatas));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The index bar gets a fresh LinearLayoutManager, separate from the one set on mRv above.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(this.getContext()));//设置RecyclerView的LayoutManager
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mTvSideBarHint != null){
                    mTvSideBarHint.setVisibility(View.VISIBLE);
                    mTvSideBarHint.setText(text);
                }
                // -1 means no shown row carries that letter, so the list is left where it is.
                int pos = getPosByTag(text);
                if (pos != -1) {
                    ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onMotionEventEnd() {
                // Hides the letter hint once the finger leaves the index bar.
                if (mTvSideBarHint != null)
                    mTvSideBarHint.setVisibility(View.GONE);
            }
        });
        /**
         * 初始化数据
         */
        loadData();

    }
    /**
     * Keeps banners whose Position is 6 and whose Path is non-empty. For Positions 6, 2 and 6, all
     * with paths, two are kept. The first kept banner also decides whether the web view is shown.
     */
    private void initBanner(){
        List <DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas2=new ArrayList<DialBannerBean>();
        for(int i=0;i<datas.size();i++){
            if(datas.get(i).Position==6&&!TextUtils.isEmpty(datas.get(i).Path)){
                datas2.add(datas.get(i));
            }
        }
        // A first banner ending in ".gif" is loaded into the web view from BASE_URL plus its path;
        // any other case hides the web view.
        if(datas2.size()>0&&datas2.get(0).Path!=null&&datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(8);
            progressWebview.loadUrl(ApiHelper.BASE_URL+ datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens a page only when that banner has a URL; an empty URL makes
                    // the click do nothing.
                    if(!TextUtils.isEmpty(datas2.get(0).getUrl())){
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        }else {
            progressWebview.setVisibility(View.GONE);
        }
        //设置容器
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
        // Auto-scroll starts at a 5000 ms interval only if it is not already running and the
        // fragment is visible to the user; onPause stops it.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()&&getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // The indicator follows the banner's inner ViewPager, so its dots match the pages set just
        // above.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    /**
     * 获取索引对应的RecyclerView中，第一次出现该首字母的位置,没有就返回-1
     */
    private int getPosByTag(String tag) {
        // Searches the adapter's current list, which after filtering may be a subset of mDatas.
        List<GroupMemberBean> shown = mAdapter.getDatas();
        if (shown == null || shown.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        for (int i = 0; i < shown.size(); i++) {
            if (tag.equals(shown.get(i).getBaseIndexTag())) {
                // The adapter position adds the index bar's header count, e.g. a tag first at row
                // 3 with one header scrolls to 4.
                return i + mIndexBar.getHeaderViewCount();//所以这里要真实的位置+HeaderView的个数
            }
        }
        return -1;

    }




    /**
     * 将联系人数据设置到列表、索引栏和悬停装饰
     */
    private void loadData() {
        // Resets every view to the full contact list; filterData does the same with a filtered
        // list.
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<>();
        // An empty filter reuses mDatas itself, not a copy, and hides the no-friends label before
        // the shared update below.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
            tvNofriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : mDatas) {
                String name = sortModel.getName();
                String number = sortModel.getPhone();
                // Spaces are removed before matching, so a number stored as "12 34" is found by
                // "234".
                if(number.contains(" ")){
                    number=number.replace(" ","");
                }
                // A contact matches if the filter is a plain substring of the name, matches its
                // letters through contains(), or is contained in the number.
                if (name.indexOf(filterStr.toString()) != -1 || contains(name, filterStr) || number.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }


        // The index bar is reconfigured before new data is set, again with a fresh layout manager.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getActivity()));//设置RecyclerView的LayoutManager
        mAdapter.setDatas(filterDateList);
        mAdapter.notifyDataSetChanged();
        mIndexBar.setmSourceDatas(filterDateList)//设置数据
                .invalidate();
        mDecoration.setmDatas(filterDateList);
        // The no-friends label is shown only when nothing matched.
        if(filterDateList.size()==0){
            tvNofriends.setVisibility(View.VISIBLE);
        }else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    @Override
    protected AndBasePresenter createPresenter() {
        // No presenter is created; this fragment makes no presenter calls.
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads phone rows into mDatas and saves the numbers of rows whose name equals the stored
     * callback bean's Name. The save happens even when the query returns no cursor, in which case
     * an empty list is saved.
     */
    private void getPhoneContacts(){
        List <String> list_tel=new ArrayList();
        ContentResolver resolver = getActivity().getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(PHONES_CONTENT_URI,PHONES_PROJECTION,null,null,null);
        if (phoneCursor != null) {
            try {
            // Clearing first keeps repeated calls from adding the same contacts twice.
            mDatas.clear();
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // 得到联系人名称
                String contactName = phoneCursor
                        .getString(PHONES_DISPLAY_NAME_INDEX);
               // CONTACT_ID's column name is "contact_id", so this reads the fourth projected
               // column.
               int contactId = phoneCursor.getInt(phoneCursor.getColumnIndex("contact_id"));
                String[] columnNames = phoneCursor.getColumnNames();
                // columnNames[0] and [1] are the display name and number from the projection; line
                // breaks are stripped from matched numbers.
                if(DaoHelper.getInstance().getCallBackTelAllBean()!=null&&DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(columnNames[0])))){
                    list_tel.add(phoneCursor.getString(phoneCursor.getColumnIndex(columnNames[1])).replace("\n",""));
                }
                GroupMemberBean mem=new GroupMemberBean();
                mem.setName(contactName);
                mem.setPhone(phoneNumber);
                mem.setContact_id(contactId);
                boolean contains=false;
                // Duplicates are decided by display name only, so a contact with several numbers
                // keeps just the first non-empty one read.
                for(GroupMemberBean member:mDatas){
                    if(TextUtils.equals(contactName, member.getName())){
                        contains=true;
                    }
                }
                if(!contains){
                    mDatas.add(mem);
                }
            }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                phoneCursor.close();
            }
        }
        DaoHelper.getInstance().saveAgentTelsToSp(list_tel);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the banner on every resume, so banner changes saved in DaoHelper appear and
        // auto-scroll restarts after onPause stopped it.
        initBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stopTurning();
    }
}
