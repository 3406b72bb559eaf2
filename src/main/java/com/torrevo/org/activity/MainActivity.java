/*
 * Hosts the app's three tab fragments and its overlays in one activity. onCreate binds the views,
 * registers the offline receiver, hides the overlays (except the first-use tip), wires the
 * clickable views to the single onClick switch, builds the fragments and shows tab 0. Dial keys go
 * through keyPressed into mEdInput. Its TextWatcher spaces the digits and, at seven digits, asks
 * MainPresenter for the region, which returns in onGetCheckResult. Actions that need an account
 * pass askLogin first, onResume asks the presenter about a login elsewhere, and onDestroy
 * unregisters the receiver and drops the pending start step.
 */
package com.torrevo.org.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.Dial.DigitsEditText;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.R;
import com.torrevo.org.fragment.PersonCenterFragment2;
import com.torrevo.org.fragment.ShopFragment2;
import com.torrevo.org.fragment.TaoCodeFragment;
import com.torrevo.org.presenters.MainPresenter;
import com.torrevo.org.utils.DimenUtils;
import com.torrevo.org.views.IMainView;
import com.torrevo.org.views.IShopMoneyView;
import com.torrevo.org.views.ITaoCodeShowDialogView;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The main screen: three tabs (home, Taobao-code community, personal centre) switched by
 * show/hide, a dial pad over them, and the start animation. It also turns the forced-offline
 * broadcast into the login screen.
 */
public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements IMainView, ITaoCodeShowDialogView, IShopMoneyView, View.OnClickListener {

    /**
     * Views of activity_main; onCreate calls methods on them right after ButterKnife.bind(this),
     * so each must be assigned by then.
     */
    FrameLayout mContentFL;
    LinearLayout layoutMainMenu0Ll;
    LinearLayout layoutMainMenu5Ll;
    LinearLayout layoutMainMenu1Ll;
    ImageView ivOpenDial;
    ImageView mainStartImg;
    ImageView layoutMainMenu0IconPress;
    ImageView ivDailBack;
    DigitsEditText mEdInput;
    RelativeLayout btnDialInputDelete;
    TextView tvDailAddress;
    RelativeLayout layoutMainDialRoot;
    RelativeLayout btnDialDigist1;
    RelativeLayout btnDialDigist2;
    RelativeLayout btnDialDigist3;
    RelativeLayout btnDialDigist4;
    RelativeLayout btnDialDigist5;
    RelativeLayout btnDialDigist6;
    RelativeLayout btnDialDigist7;
    RelativeLayout btnDialDigist8;
    RelativeLayout btnDialDigist9;
    RelativeLayout btnDialDigistOther2;
    RelativeLayout btnDialDigist0;
    RelativeLayout btnDialDigistOther;
    ImageView ivDailDialback;
    TextView tvDailRecentdial;
    TextView tvDailTelbook;
    GifImageView mainStartGif;
    TextView tvOpenQq;
    LinearLayout llTipQq;
    View tipQqViewBg;
    RelativeLayout ivQqClose;
    LinearLayout bgDialRoot;
    ImageView personGuideSureIv;
    RelativeLayout personGuideRoot;
    View bgWhite;
    RelativeLayout tipRoot;
    ImageView ivTipNo;
    ImageView ivTipYes;
    TextView tvTipContent;
    RelativeLayout rlRedMoney;
    ImageView ivShopMoneyClose;
    RelativeLayout rlShopMoney;
    LinearLayout ll_gif;
    LinearLayout ll_dot;
    ImageView iv_call_center;

    /**
     * Tab fragments by menu: 0 home, 1 Taobao-code community, 2 personal centre (menu 4).
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * The tab now shown; null until the first switchTab, and compared by identity so picking the
     * current tab again does nothing.
     */
    private Fragment mCurFragment;
    /**
     * Created with the activity on the main thread, so its delayed runnables touch views there;
     * onDestroy clears it.
     */
    private final Handler mHandler = new Handler();

    /**
     * ApiHelper sends "<package>.FORCE_OFFLINE" (extras title, des) when the account logged in
     * elsewhere: the login screen opens in offline mode and shows ForceExitDialog.
     */
    private BroadcastReceiver mOfflineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // putExtras copies every extra of the broadcast, so LoginActivity reads title and des
            // itself; fromExit is the same flag askLogin sets.
            Intent login = new Intent(MainActivity.this, LoginActivity.class);
            login.putExtras(intent);
            login.putExtra("Offline", true);
            login.putExtra("fromExit", true);
            startActivity(login);
        }
    };

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered for this activity's lifetime and unregistered in onDestroy; the action must
        // match the one ApiHelper builds from the package name.
        registerReceiver(mOfflineReceiver, new IntentFilter(getPackageName() + ".FORCE_OFFLINE"));

        // Overlays start hidden; each opens on its own trigger.
        layoutMainDialRoot.setVisibility(View.GONE);
        bgDialRoot.setVisibility(View.GONE);
        llTipQq.setVisibility(View.GONE);
        tipQqViewBg.setVisibility(View.GONE);
        rlRedMoney.setVisibility(View.GONE);
        rlShopMoney.setVisibility(View.GONE);
        personGuideRoot.setVisibility(View.GONE);
        bgWhite.setVisibility(View.GONE);
        ll_dot.setVisibility(View.GONE);
        // The first-use tip stays until iv_tip_yes stores isFirstTip as false; iv_tip_no closes
        // the activity instead.
        tipRoot.setVisibility(DaoHelper.getInstance().isFirstTip() ? View.VISIBLE : View.GONE);

        layoutMainMenu0Ll.setOnClickListener(this);
        layoutMainMenu1Ll.setOnClickListener(this);
        layoutMainMenu5Ll.setOnClickListener(this);
        ivOpenDial.setOnClickListener(this);
        iv_call_center.setOnClickListener(this);
        ivShopMoneyClose.setOnClickListener(this);
        ivQqClose.setOnClickListener(this);
        personGuideSureIv.setOnClickListener(this);
        ivTipYes.setOnClickListener(this);
        ivTipNo.setOnClickListener(this);
        // initDial only sets up listeners and the field watcher; the pad itself stays hidden until
        // iv_open_dial is clicked.
        initDial();

        // The fragments are created on each onCreate and added lazily: only tab 0 is added now,
        // and the others on their first switch.
        mFragments[0] = new ShopFragment2();
        mFragments[1] = new TaoCodeFragment();
        mFragments[2] = new PersonCenterFragment2();
        switchTab(0);

        // When launched with isFromSplash true, the start views are hidden at once and showStart
        // is skipped.
        if (getIntent().getBooleanExtra("isFromSplash", false)) {
            ll_gif.setVisibility(View.GONE);
            mainStartImg.setVisibility(View.GONE);
        } else {
            showStart();
        }
    }

    /**
     * The start GIF for 1.6 s, then the stored start picture fading in, as LoginActivity does.
     */
    private void showStart() {
        try {
            ll_gif.setVisibility(View.VISIBLE);
            mainStartGif.setImageDrawable(DimenUtils.getGifDrawable(this));
            // The height keeps a 945:1125 ratio to the screen width: on a screen 1080 px wide, 945
            // × 1080 / 1125 ≈ 907 px.
            mainStartGif.setMinimumHeight((int) (945f * (getResources().getDisplayMetrics().widthPixels / 1125f)));
        } catch (IOException e) {
            // A GIF that fails to load is only logged; the delayed step below still hides the GIF
            // views.
            e.printStackTrace();
        }
        // Posted on mHandler, so if the activity closes sooner, onDestroy's
        // removeCallbacksAndMessages cancels it; the inner step is posted on the view instead.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainStartGif.setVisibility(View.GONE);
                ll_gif.setVisibility(View.GONE);
                // decodeFile returns null for a missing or unreadable file, which leaves the
                // picture empty while it animates.
                mainStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));
                AnimationSet zoomAnimation = (AnimationSet) AnimationUtils.loadAnimation(MainActivity.this, R.anim.startset);
                mainStartImg.startAnimation(zoomAnimation);
                // The picture leaves once its 1 s animation is over.
                mainStartImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainStartImg.clearAnimation();
                        mainStartImg.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }, 1600);
    }

    /**
     * Shows the tab of the given index, adding its fragment on first use.
     */
    private void switchTab(int index) {
        Fragment fragment = mFragments[index];
        // Reselecting the visible tab returns before any transaction starts.
        if (fragment == mCurFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurFragment != null) {
            // Hiding rather than removing keeps each fragment and its view state alive across
            // switches.
            transaction.hide(mCurFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Added to main_content under the tag main_tab_<index>; later visits take the show
            // branch because isAdded is then true.
            transaction.add(R.id.main_content, fragment, "main_tab_" + index);
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing, though that switch is not saved.
        transaction.commitAllowingStateLoss();
        mCurFragment = fragment;
        // Only the menu of the shown tab is marked selected, and the pressed home icon shows only
        // on tab 0.
        layoutMainMenu0Ll.setSelected(index == 0);
        layoutMainMenu1Ll.setSelected(index == 1);
        layoutMainMenu5Ll.setSelected(index == 2);
        layoutMainMenu0IconPress.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // The personal centre guide shows on the first visit only.
        if (index == 2 && DaoHelper.getInstance().isFirstPersonGuide()) {
            personGuideRoot.setVisibility(View.VISIBLE);
            bgWhite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dial pad, as in CalledFragment: keys type into the field (spaced 3-4-4), seven digits
     * look up the number's region, and dial-back calls through DialBackActivity.
     */
    private void initDial() {
        ivDailBack.setOnClickListener(this);
        btnDialDigist1.setOnClickListener(this);
        btnDialDigist2.setOnClickListener(this);
        btnDialDigist3.setOnClickListener(this);
        btnDialDigist4.setOnClickListener(this);
        btnDialDigist5.setOnClickListener(this);
        btnDialDigist6.setOnClickListener(this);
        btnDialDigist7.setOnClickListener(this);
        btnDialDigist8.setOnClickListener(this);
        btnDialDigist9.setOnClickListener(this);
        btnDialDigistOther.setOnClickListener(this);
        btnDialDigist0.setOnClickListener(this);
        btnDialDigistOther2.setOnClickListener(this);
        btnDialInputDelete.setOnClickListener(this);
        ivDailDialback.setOnClickListener(this);
        mEdInput.setOnClickListener(this);
        tvDailRecentdial.setOnClickListener(this);
        tvDailTelbook.setOnClickListener(this);
        btnDialInputDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press on delete empties the field. Returning false leaves the press
                // unconsumed, so the delete click also fires on release, which changes nothing in
                // an empty field.
                mEdInput.getText().clear();
                return false;
            }
        });
        // Hidden until there is text; the watcher keeps it in step with the length.
        btnDialInputDelete.setVisibility(View.INVISIBLE);
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                btnDialInputDelete.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
                // count == 1 means one character was typed, so deletions and whole-text
                // replacements never add spaces. The setText below re-enters this method with
                // count equal to the new length, so it does not loop.
                if (count == 1) {
                    // Example: typing 138 reaches length 3 and becomes "138 ", and four more
                    // digits reach "138 0000" at length 8, which gains a second space.
                    if (length == 3 || length == 8) {
                        mEdInput.setText(s + " ");
                        // setText moves the cursor to the start, so it is put back at the end.
                        mEdInput.setSelection(mEdInput.getText().toString().length());
                    }
                }
                // At length 8 the field holds three digits, a space and four digits, so the lookup
                // gets e.g. 1380000; deleting back down to length 8 asks again.
                if (length == 8) {
                    mPresenter.getCheckAccountResult(s.toString().replace(" ", ""));
                }
                // Below eight characters the shown region no longer fits the number and is
                // cleared.
                if (length < 8) {
                    tvDailAddress.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void keyPressed(int keyCode) {
        // The key event goes straight to the field's onKeyDown. That inserts the digit at the
        // cursor, or for DEL removes the character before it, and the TextWatcher then runs as for
        // typing.
        mEdInput.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        int length = mEdInput.length();
        // With the cursor at the end and nothing selected, the cursor is hidden; tapping the field
        // shows it again.
        if (length == mEdInput.getSelectionStart() && length == mEdInput.getSelectionEnd()) {
            mEdInput.setCursorVisible(false);
        }
    }

    private void showDial(boolean show) {
        // The pad and its background always change together; onBackPressed checks the pad's
        // visibility to decide what back does.
        layoutMainDialRoot.setVisibility(show ? View.VISIBLE : View.GONE);
        bgDialRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_main_menu_0_ll:
                switchTab(0);
                break;
            case R.id.layout_main_menu_1_ll:
                switchTab(1);
                break;
            case R.id.layout_main_menu_4_ll:
                switchTab(2);
                break;
            case R.id.iv_open_dial:
                showDial(true);
                break;
            case R.id.iv_dail_back:
                showDial(false);
                break;
            case R.id.iv_call_center:
            case R.id.tv_dail_recentdial:
            case R.id.tv_dail_telbook:
                // Recent calls and the phone book are pages of the call centre.
                if (askLogin()) {
                    return;
                }
                startActivity(new Intent(this, PhoneCallCenter.class));
                break;
            case R.id.iv_shop_money_close:
                rlShopMoney.setVisibility(View.GONE);
                break;
            case R.id.iv_qq_close:
                llTipQq.setVisibility(View.GONE);
                tipQqViewBg.setVisibility(View.GONE);
                break;
            case R.id.person_guide_sure_iv:
                // Stored as false so that switchTab no longer shows the guide.
                DaoHelper.getInstance().setIsFirstPersonGuide(false);
                personGuideRoot.setVisibility(View.GONE);
                bgWhite.setVisibility(View.GONE);
                break;
            case R.id.iv_tip_yes:
                DaoHelper.getInstance().setIsFirstTip(false);
                tipRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_tip_no:
                // Declining the first-use tip closes the main screen; the flag stays true, so the
                // tip shows again on the next start.
                finish();
                break;
            case R.id.btn_dial_digist_0:
                keyPressed(KeyEvent.KEYCODE_0);
                break;
            case R.id.btn_dial_digist_1:
                keyPressed(KeyEvent.KEYCODE_1);
                break;
            case R.id.btn_dial_digist_2:
                keyPressed(KeyEvent.KEYCODE_2);
                break;
            case R.id.btn_dial_digist_3:
                keyPressed(KeyEvent.KEYCODE_3);
                break;
            case R.id.btn_dial_digist_4:
                keyPressed(KeyEvent.KEYCODE_4);
                break;
            case R.id.btn_dial_digist_5:
                keyPressed(KeyEvent.KEYCODE_5);
                break;
            case R.id.btn_dial_digist_6:
                keyPressed(KeyEvent.KEYCODE_6);
                break;
            case R.id.btn_dial_digist_7:
                keyPressed(KeyEvent.KEYCODE_7);
                break;
            case R.id.btn_dial_digist_8:
                keyPressed(KeyEvent.KEYCODE_8);
                break;
            case R.id.btn_dial_digist_9:
                keyPressed(KeyEvent.KEYCODE_9);
                break;
            case R.id.btn_dial_digist_other:
                // other types # and other2 types *.
                keyPressed(KeyEvent.KEYCODE_POUND);
                break;
            case R.id.btn_dial_digist_other2:
                keyPressed(KeyEvent.KEYCODE_STAR);
                break;
            case R.id.ed_dial_input:
                // The cursor comes back only when there is text to place it in.
                if (mEdInput.length() != 0) {
                    mEdInput.setCursorVisible(true);
                }
                break;
            case R.id.btn_dial_input_delete:
                keyPressed(KeyEvent.KEYCODE_DEL);
                break;
            case R.id.iv_dail_dialback_main:
                if (askLogin()) {
                    return;
                }
                // Spaces, * and # are stripped: "138 0000 1111" becomes the 11 digits 13800001111.
                String number = mEdInput.getText().toString().trim().replace(" ", "").replace("*", "").replace("#", "");
                // This checks the field itself, so a field holding only * or # passes here and
                // then fails the length check below.
                if (mEdInput.length() == 0) {
                    SDToast.showToast("请输入要呼叫的号码");
                    return;
                }
                // Fewer than 10 digits after stripping is refused, e.g. "*#12" leaves "12".
                if (number.length() < 10) {
                    SDToast.showToast("请拨打正确的号码");
                    return;
                }
                Intent intent = new Intent(this, DialBackActivity.class);
                // A number typed on the pad has no contact, so a fixed label meaning "contact
                // without a note" is sent as its name.
                intent.putExtra("phone_name", "未备注联系人");
                intent.putExtra("phone_number", number);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * With no account logged in, opens the login screen as the home tab's entries do.
     */
    private boolean askLogin() {
        // A stored LoginBean means an account is logged in; null means none is.
        if (DaoHelper.getInstance().getLoginBean() != null) {
            return false;
        }
        startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks whether the account has since logged in on another phone: the server's 1000114
        // makes ApiHelper send FORCE_OFFLINE, which mOfflineReceiver turns into the login screen.
        if (DaoHelper.getInstance().getLoginBean() != null) {
            mPresenter.getYiDiLogin();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dial pad; only when the pad is hidden does the activity handle
        // back as usual.
        if (layoutMainDialRoot.getVisibility() == View.VISIBLE) {
            showDial(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver in onCreate, before the activity is torn down.
        unregisterReceiver(mOfflineReceiver);
        super.onDestroy();
        // Drops the pending start step so it cannot run against views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the update badge (a newer version is on the server).
     */
    public void setUpdateDot(boolean show) {
        // The badge is GONE from onCreate on and shows only while show is true.
        ll_dot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * TaoCodeFragment's "copy": looks the copied code up as the clipboard check does, answering
     * in the dialog of the given source.
     */
    @Override
    public void showTaoCodeDialog(String code, String from) {
        getTKLInfo(code, "", from);
    }

    @Override
    public void showShopMoenyDialog() {
        // Stays over the tabs until iv_shop_money_close hides it.
        rlShopMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetCheckResult(boolean isOK, String msg, AttributionBean attributionBean) {
        // On success the region reads "Province,City". A failed lookup leaves the previous text,
        // which the watcher clears once the number drops below eight characters.
        if (isOK) {
            tvDailAddress.setText(attributionBean.Province + "," + attributionBean.City);
        }
    }

    /**
     * These IMainView results are left empty: this screen acts only on the region lookup, and a
     * login elsewhere reaches it through the broadcast instead.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isOK, String info) {
    }

    @Override
    public void onGetPic(String picUrl, boolean isOK, String info) {
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerBeans, boolean isOK, String msg) {
    }

    @Override
    public void onGetExit(boolean isOK, String info) {
    }

    @Override
    public void onGetAgentTels(CallBackTelAllBean callBackTelAllBean, boolean isOK, String msg) {
    }

    @Override
    public void onGetYiDiInfo(boolean isOk, boolean isCloudPhone, String uid) {
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, boolean isSuccess, String msg) {
    }
}
