/*
 * Hosts three fragments in one frame and switches between them with three tab views, showing the
 * third one first. Switching hides the current fragment and either adds the target under a fixed
 * tag or shows it again, and onRestoreInstanceState uses those tags to find the added fragments
 * after the activity is recreated. The second tab opens only when a saved contact list exists.
 * Otherwise a pop-up offers a trip to settings and sets isgotosetting, so the next onResume
 * requests phone, call log and contacts permissions on a new thread. When they are granted, it
 * reloads data through DaoHelper and rebuilds and saves the contact list from the Contacts
 * provider.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.MyApplication;
import com.torrevo.org.R;
import com.torrevo.org.fragment.CalledFragment;
import com.torrevo.org.telebook.GroupMemberBean;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PhoneCallCenter extends BaseActivity implements View.OnClickListener {
    /**
     * Set when the user agrees in the pop-up to open settings. onResume reads it and clears it, so
     * the permission request runs once for each trip to settings.
     */
    boolean isgotosetting = false;

    /**
     * These two indexes follow the order of PHONES_PROJECTION, with 0 for the display name and 1
     * for the number. The contact id is read by column name instead.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.layout_call_0_ll)
    LinearLayout layout_call_0_ll;
    @BindView(R.id.layout_call_1_ll)
    LinearLayout layout_call_1_ll;
    @BindView(R.id.layout_call_2_ll)
    LinearLayout layout_call_2_ll;

    /**
     * The fragment now shown. switchContent compares against it to ignore repeat clicks, and hides
     * it when another tab is chosen.
     */
    private Fragment mCurFragment;
    /**
     * Slots 0, 1 and 2 match the three tab views and the three tags used in switchContent.
     */
    private Fragment[] mFragments = new Fragment[3];

    /**
     * Filled by getPhoneContacts and cleared at the start of each successful query, so that each
     * rebuild starts empty.
     */
    private List<GroupMemberBean> mDatas2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_call_center);

        ButterKnife.bind(this);
        iniView();
    }


    private void iniView() {

        // New instances are created on every onCreate. After recreation, onRestoreInstanceState
        // replaces them with the fragments the system restored.
        mFragments[0] = new RecentDialActivity();
        mFragments[1] = new TelBookActivity();
        mFragments[2] = new CalledFragment();

        layout_call_0_ll.setOnClickListener(this);
        layout_call_1_ll.setOnClickListener(this);
        layout_call_2_ll.setOnClickListener(this);


        // Checking the tag first stops a fragment that the system restored from being added to the
        // frame a second time.
        if (getSupportFragmentManager().findFragmentByTag("fragmentbohao") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_content, mFragments[2], "fragmentbohao")
                    .commitAllowingStateLoss();
        }

        mCurFragment = mFragments[2];

        tv_tips.setText(ComApp.PhoneTips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_call_0_ll:
                switchContent(mCurFragment, mFragments[0]);
                break;
            case R.id.layout_call_1_ll:
                // The second tab opens only when the stored contact list has at least one entry.
                List<GroupMemberBean> telsBook = MyApplication.getTelsBookFromSp();
                if (telsBook != null && telsBook.size() > 0) {
                    switchContent(mCurFragment, mFragments[1]);
                } else {
                    PermissionPopUpWindow.showPop(this, "读取联系人权限未开启", new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object p) {
                            // The pop-up reports a boolean. True means the user chose to open the
                            // settings screen.
                            boolean b = (boolean) p;
                            if (b) {
                                isgotosetting = true;
                                AppUtils.gotoSetting(PhoneCallCenter.this);
                            }

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.layout_call_2_ll:
                switchContent(mCurFragment, mFragments[2]);
                break;
            default:

                break;
        }
    }


    /**
     * 切换Fragment
     */
    private void switchContent(Fragment mostFragment, Fragment mcurFragment) {
        // Clicking the tab that is already shown does nothing.
        if (mCurFragment != mcurFragment) {
            mCurFragment = mcurFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The frame is set INVISIBLE at the end of this method and made visible again by this
            // runnable 10 ms later, so the fragment swap happens while the frame is hidden.
            frame_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frame_content.setVisibility(View.VISIBLE);
                }
            }, 10);
            // The first time a fragment is shown, it is added under the tag of its slot. For
            // example, the first click on tab 0 hides slot 2 and adds slot 0 under its tag, and a
            // later return to tab 2 only shows it again.
            if (!mcurFragment.isAdded()) {// 先判断是否被add过
                String currentTag = "";
                if (mcurFragment == mFragments[0]) {
                    currentTag = "fragmenttonghuajilu";
                }
                if (mcurFragment == mFragments[1]) {
                    currentTag = "fragmenttongxunlu";
                }
                if (mcurFragment == mFragments[2]) {
                    currentTag = "fragmentbohao";
                }

                transaction.hide(mostFragment).add(R.id.frame_content, mcurFragment, currentTag).commit();
            } else {
                transaction.hide(mostFragment).show(mcurFragment).commit();
            }
            frame_content.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 被系统回收后恢复时，按tag取回已添加的fragment
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fragments restored by the system are different objects from the ones created in
        // onCreate. Putting them back into their slots by tag makes switchContent hide and show
        // the fragments that are actually attached.
        if (getSupportFragmentManager().findFragmentByTag("fragmenttonghuajilu") != null) {
            mFragments[0] = getSupportFragmentManager().findFragmentByTag("fragmenttonghuajilu");
        }
        if (getSupportFragmentManager().findFragmentByTag("fragmenttongxunlu") != null) {
            mFragments[1] = getSupportFragmentManager().findFragmentByTag("fragmenttongxunlu");
        }
        if (getSupportFragmentManager().findFragmentByTag("fragmentbohao") != null) {
            mFragments[2] = getSupportFragmentManager().findFragmentByTag("fragmentbohao");
        }
        // The added fragment that is not hidden becomes current. If several match, the last one in
        // slot order wins.
        for (Fragment f : mFragments) {
            if (f.isAdded() && !f.isHidden()) {
                mCurFragment = f;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isgotosetting) {
            isgotosetting = false;
            // The request runs on a new thread, and so do the data loads in its callback,
            // including the contacts query.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RxPermissions.getInstance(PhoneCallCenter.this)
                            .request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    // RxPermissions request emits a single boolean that is true
                                    // only when every listed permission is granted.
                                    if (granted) {
                                        DaoHelper.getInstance().setMobileBean(Util.getDataList(getApplicationContext()));
                                        DaoHelper.getInstance().setMailistModel(Util.getPhoneContacts(getApplicationContext()));
                                        getPhoneContacts(PhoneCallCenter.this);
                                    }
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * 得到手机通讯录联系人信息
     */
    private void getPhoneContacts(Context context) {

        // Collects the numbers of rows whose display name equals the name on DaoHelper's callback
        // bean.
        List<String> agentList = new ArrayList<>();

        ContentResolver resolver = context.getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = null;
        try {
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, null);

            // A null cursor leaves mDatas2 as it was, and that list is still saved below.
            if (phoneCursor != null) {
                mDatas2.clear();
                while (phoneCursor.moveToNext()) {
                    //得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    //当手机号码为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;

                    //得到联系人名称
                    String contactName = phoneCursor
                            .getString(PHONES_DISPLAY_NAME_INDEX);
                    //得到联系人ID
                    int contact_id = phoneCursor.getInt(phoneCursor.getColumnIndex("contact_id"));

                    String[] cols = phoneCursor.getColumnNames();//取得全部列名
                    boolean ishas = false;
                    // cols[PHONES_DISPLAY_NAME_INDEX] is the display name column because of the
                    // projection order.
                    if (DaoHelper.getInstance().getCallBackTelAllBean() != null && DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(cols[PHONES_DISPLAY_NAME_INDEX])))) {
                        // Line breaks are removed from the stored number.
                        agentList.add(phoneCursor.getString(phoneCursor.getColumnIndex(cols[PHONES_NUMBER_INDEX])).replace("\n", ""));
                    }

                    GroupMemberBean groupMemberBean = new GroupMemberBean();
                    groupMemberBean.setName(contactName);
                    groupMemberBean.setPhone(phoneNumber);
                    groupMemberBean.setContact_id(contact_id);
                    // Entries are kept unique by name. For example, a contact with two numbers
                    // yields a single entry holding the number from its first row.
                    for (GroupMemberBean memberBean : mDatas2) {
                        if (TextUtils.equals(contactName, memberBean.getName()))
                            ishas = true;
                    }
                    if (!ishas) {
                        mDatas2.add(groupMemberBean);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure returns before anything is saved, so both the stored contact list and
            // the agent numbers keep their earlier values.
            e.printStackTrace();
            return;
        } finally {
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        // This runs only when the query did not throw, so a partly filled list is not saved.
        MyApplication.saveTelsBookToSp(mDatas2);
        // The agent numbers are saved only after the contact list, and only on the same successful
        // path.
        DaoHelper.getInstance().saveAgentTelsToSp(agentList);
    }

}
