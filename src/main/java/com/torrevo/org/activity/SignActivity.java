/*
 * Shows a daily sign-in screen: a month calendar in SignDate, five task rows with progress, a
 * rules panel and a reward panel. onCreate wires the clicks and asks SignPresenter for the rules,
 * and the reply arrives in onGetSignRuleInfo. That handler stores the lists and calls delsign,
 * which fills the task rows, gathers this month's signed days into calenr, rebuilds status via
 * initSignData and hands status to the calendar adapter. A sign request, getSignResult(2), is
 * answered in onGetSignInfo, which marks today, shows the reward panel and reloads the rules. The
 * lists status, days and calenr are shared and rebuilt on every pass, so calenr must be filled
 * before initSignData runs.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.ActivityInfoBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignDateBean;
import com.evlaza.library_comres.bean.SignRuleBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.SignPresenter;
import com.torrevo.org.sign.DateUtil;
import com.torrevo.org.sign.SignDate;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ISignView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignActivity extends BaseActivity<ISignView, SignPresenter> implements View.OnClickListener, ISignView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_open)
    ImageView img_open;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.sign_rule_rl)
    RelativeLayout signRuleRl;
    @BindView(R.id.iv_sign_money_close2)
    ImageView ivSignMoneyClose2;
    @BindView(R.id.tv_address_save)
    TextView tvAddressSave;
    @BindView(R.id.sign_money_rl)
    RelativeLayout signMoneyRl;
    @BindView(R.id.fg_sign)
    SignDate fgSign;
    @BindView(R.id.tv_grade_2_doget)
    TextView tvGrade2Doget;
    @BindView(R.id.tv_grade_3_doget)
    TextView tvGrade3Doget;
    @BindView(R.id.tv_grade_4_doget)
    TextView tvGrade4Doget;
    @BindView(R.id.tv_grade_5_doget)
    TextView tvGrade5Doget;
    @BindView(R.id.tv_grade_6_doget)
    TextView tvGrade6Doget;
    @BindView(R.id.tv_sign_money)
    TextView tvSignMoney;
    @BindView(R.id.tv_grade_1_doget)
    TextView tvGrade1dot;
    @BindView(R.id.tv_grade_2)
    TextView tvGrade2;
    @BindView(R.id.ll_grade_2_root)
    LinearLayout llGrade2Root;
    @BindView(R.id.tv_grade_2_finished)
    TextView tvGrade2Finished;
    @BindView(R.id.tv_grade_3)
    TextView tvGrade3;
    @BindView(R.id.ll_grade_3_root)
    LinearLayout llGrade3Root;
    @BindView(R.id.tv_grade_3_finished)
    TextView tvGrade3Finished;
    @BindView(R.id.tv_grade_4)
    TextView tvGrade4;
    @BindView(R.id.ll_grade_4_root)
    LinearLayout llGrade4Root;
    @BindView(R.id.tv_grade_4_finished)
    TextView tvGrade4Finished;
    @BindView(R.id.tv_grade_5)
    TextView tvGrade5;
    @BindView(R.id.ll_grade_5_root)
    LinearLayout llGrade5Root;
    @BindView(R.id.tv_grade_5_finished)
    TextView tvGrade5Finished;
    @BindView(R.id.tv_grade_6)
    TextView tvGrade6;
    @BindView(R.id.ll_grade_6_root)
    LinearLayout llGrade6Root;
    @BindView(R.id.tv_grade_6_finished)
    TextView tvGrade6Finished;
    @BindView(R.id.tv_activity1)
    TextView tv_activity1;
    @BindView(R.id.tv_activity2)
    TextView tv_activity2;
    @BindView(R.id.tv_activity3)
    TextView tv_activity3;
    @BindView(R.id.tv_activity4)
    TextView tv_activity4;
    @BindView(R.id.tv_activity5)
    TextView tv_activity5;
    @BindView(R.id.tv_activity6)
    TextView tv_activity6;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_activity_reword1)
    TextView tv_activity_reword1;
    @BindView(R.id.tv_activity_reword2)
    TextView tv_activity_reword2;
    @BindView(R.id.tv_activity_reword3)
    TextView tv_activity_reword3;
    @BindView(R.id.tv_activity_reword4)
    TextView tv_activity_reword4;
    @BindView(R.id.tv_activity_reword5)
    TextView tv_activity_reword5;
    @BindView(R.id.tv_activity_reword6)
    TextView tv_activity_reword6;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.rl_open)
    RelativeLayout rl_open;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tv1all)
    TextView tv1all;
    @BindView(R.id.tv2all)
    TextView tv2all;
    @BindView(R.id.tv3all)
    TextView tv3all;
    @BindView(R.id.tv4all)
    TextView tv4all;
    @BindView(R.id.tv5all)
    TextView tv5all;

    /**
     * One SignDateBean per calendar cell: blanks before the 1st, then one per day of the month;
     * the calendar adapter receives this list through setStatus.
     */
    List<SignDateBean> status = new ArrayList<>();
    /**
     * Day number for each cell in the same order as status, with 0 for the leading blanks.
     */
    private List<Integer> days = new ArrayList<>();
    /**
     * Day-of-month numbers of sign records that fall in the current month and year; delsign fills
     * it and initSignData reads it.
     */
    private List<Integer> calenr = new ArrayList<>();
    /**
     * Latest sign records from the presenter; delsign reads this field, not a parameter.
     */
    private List<SignRuleBean> signRuleBeans = new ArrayList<>();
    private List<ActivityInfoBean> activityInfoBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvRight.setText("签到规则");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_open.setVisibility(View.GONE);
            }
        });
        img_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same sign request as the tv_grade_1_doget button, and hides the prompt
                // without waiting for the reply.
                mPresenter.getSignResult(2);
                rl_open.setVisibility(View.GONE);
            }
        });
        ivSignMoneyClose2.setOnClickListener(this);
        tvAddressSave.setOnClickListener(this);
        tvGrade2Doget.setOnClickListener(this);
        tvGrade3Doget.setOnClickListener(this);
        tvGrade4Doget.setOnClickListener(this);
        tvGrade5Doget.setOnClickListener(this);
        tvGrade6Doget.setOnClickListener(this);
        tvGrade1dot.setOnClickListener(this);
        // Starts the data flow; the reply comes back through onGetSignRuleInfo.
        mPresenter.getSignRule();
        // These two entries are looked up directly instead of being bound fields; delsign hides
        // them when their tasks are complete.
        findViewById(R.id.tv_see1).setOnClickListener(this);
        findViewById(R.id.tv_see2).setOnClickListener(this);
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                signRuleRl.setVisibility(View.VISIBLE);
                break;
            // Closing the reward panel ends the screen and sends the "signSuccess" broadcast
            // action, the same one sent in onGetFinishActivityInfo.
            case R.id.iv_sign_money_close2:
                signMoneyRl.setVisibility(View.GONE);
                rl_open.setVisibility(View.GONE);
                finish();
                sendBroadcast(new Intent("signSuccess"));
                break;
            case R.id.tv_address_save:
                signRuleRl.setVisibility(View.GONE);
                break;
            case R.id.tv_grade_1_doget:
                mPresenter.getSignResult(2);
                break;
            case R.id.tv_see1:
            case R.id.tv_see2:
                // Request code 110 is matched in onActivityResult, which reloads the rules so
                // progress from the opened list shows on return.
                startActivityForResult(
                        new Intent(this, TaoBaoListActivity.class).putExtra("type", 0), 110);
                break;
        }
    }

    /**
     * Positions 0 to 4 of the list map to fixed rows; further entries are ignored, and a shorter
     * list leaves the remaining rows as they were. SpeedOfProgress is read as "done/total", and a
     * task counts as complete only when the string equals the fixed completed value for its row.
     */
    public void delsign(List<ActivityInfoBean> activityInfoBeans) {
        for (int j = 0; j < activityInfoBeans.size(); j++) {
            switch (j) {
                case 0:
                    tv_activity1.setText(activityInfoBeans.get(0).Title);
                    tv_activity_reword1.setText(activityInfoBeans.get(0).Reward + "");
                    // Position 0 is today's sign-in: "1/1" shows the claimed state and hides the
                    // sign button, while anything else shows the button and opens the rl_open
                    // prompt.
                    if (activityInfoBeans.get(0).SpeedOfProgress.equals("1/1")) {
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("已领取");
                        tv_head.setText("今日已成功签到");
                        tvGrade1dot.setVisibility(View.GONE);
                    } else {
                        tv_status.setVisibility(View.GONE);
                        tv_status.setText("未签到");
                        tv_head.setText("今日未签到");
                        tvGrade1dot.setVisibility(View.VISIBLE);
                        rl_open.setVisibility(View.VISIBLE);

                    }
                    break;
                case 1:
                    tv_activity2.setText(activityInfoBeans.get(1).Title);
                    tv_activity_reword2.setText(activityInfoBeans.get(1).Reward + "");
                    if (activityInfoBeans.get(1).SpeedOfProgress.equals("7/7")) {
                        tvGrade2.setVisibility(View.VISIBLE);
                        llGrade2Root.setVisibility(View.GONE);
                        // The claim button stays hidden in both branches.
                        tvGrade2Doget.setVisibility(View.GONE);
                    } else {
                        tvGrade2.setVisibility(View.GONE);
                        llGrade2Root.setVisibility(View.VISIBLE);
                        tvGrade2Doget.setVisibility(View.GONE);
                        // A value such as "3/7" shows "3" as finished and "/7" as total. A string
                        // without "/" makes index 1 throw ArrayIndexOutOfBoundsException.
                        tvGrade2Finished.setText(activityInfoBeans.get(1).SpeedOfProgress.split("/")[0]);
                        // The total labels are offset from the row numbers: position 1 writes
                        // tv1all, position 2 writes tv2all, and so on.
                        tv1all.setText("/" + activityInfoBeans.get(1).SpeedOfProgress.split("/")[1]);
                    }
                    break;
                case 2:
                    tv_activity3.setText(activityInfoBeans.get(2).Title);
                    tv_activity_reword3.setText(activityInfoBeans.get(2).Reward + "");
                    if (activityInfoBeans.get(2).SpeedOfProgress.equals("30/30")) {
                        tvGrade3.setVisibility(View.VISIBLE);
                        llGrade3Root.setVisibility(View.GONE);
                        tvGrade3Doget.setVisibility(View.GONE);
                    } else {
                        tvGrade3.setVisibility(View.GONE);
                        llGrade3Root.setVisibility(View.VISIBLE);
                        tvGrade3Doget.setVisibility(View.GONE);
                        tvGrade3Finished.setText(activityInfoBeans.get(2).SpeedOfProgress.split("/")[0]);
                        tv2all.setText("/" + activityInfoBeans.get(2).SpeedOfProgress.split("/")[1]);
                    }

                    break;
                case 3:
                    tv_activity4.setText(activityInfoBeans.get(3).Title);
                    tv_activity_reword4.setText(activityInfoBeans.get(3).Reward + "");
                    if (activityInfoBeans.get(3).SpeedOfProgress.equals("5/5")) {
                        tvGrade4.setVisibility(View.VISIBLE);
                        llGrade4Root.setVisibility(View.GONE);
                        tvGrade4Doget.setVisibility(View.GONE);
                        // Once this task is complete its entry point tv_see2 is hidden; position 4
                        // hides tv_see1 the same way.
                        findViewById(R.id.tv_see2).setVisibility(View.GONE);
                    } else {
                        tvGrade4.setVisibility(View.GONE);
                        llGrade4Root.setVisibility(View.VISIBLE);
                        tvGrade4Doget.setVisibility(View.GONE);
                        tvGrade4Finished.setText(activityInfoBeans.get(3).SpeedOfProgress.split("/")[0]);
                        tv3all.setText("/" + activityInfoBeans.get(3).SpeedOfProgress.split("/")[1]);
                    }

                    break;
                case 4:
                    tv_activity5.setText(activityInfoBeans.get(4).Title);
                    tv_activity_reword5.setText(activityInfoBeans.get(4).Reward + "");
                    if (activityInfoBeans.get(4).SpeedOfProgress.equals("30/30")) {
                        tvGrade5.setVisibility(View.VISIBLE);
                        llGrade5Root.setVisibility(View.GONE);
                        tvGrade5Doget.setVisibility(View.GONE);
                        findViewById(R.id.tv_see1).setVisibility(View.GONE);
                    } else {
                        tvGrade5.setVisibility(View.GONE);
                        llGrade5Root.setVisibility(View.VISIBLE);
                        tvGrade5Doget.setVisibility(View.GONE);
                        tvGrade5Finished.setText(activityInfoBeans.get(4).SpeedOfProgress.split("/")[0]);
                        tv4all.setText("/" + activityInfoBeans.get(4).SpeedOfProgress.split("/")[1]);
                    }
                    break;
            }
        }
        // collect the days of the current month and year that were already signed
        calenr.clear();
        // sdf gives a fixed layout in which characters 8 to 10 are the two-digit day; sdf2 joins
        // every field with "-" so split can pick them by index.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        // Index 1 of the split is the month and index 0 is the year; parseInt drops a leading
        // zero, so "07" compares as 7.
        String a = sdf2.format(System.currentTimeMillis()).split("-")[1];
        String b = sdf2.format(System.currentTimeMillis()).split("-")[0];
        for (int i = 0; i < signRuleBeans.size(); i++) {
            // Each record's Sign_Time is parsed to milliseconds, formatted again, and compared by
            // month and then by year, so records from other months or years are skipped.
            if (Integer.parseInt(a) == Integer.parseInt(sdf2.format(AppUtils.parseTimeToLong(signRuleBeans.get(i).Sign_Time)).split("-")[1])) {
                if (Integer.parseInt(b) == Integer.parseInt(sdf2.format(AppUtils.parseTimeToLong(signRuleBeans.get(i).Sign_Time)).split("-")[0])) {
                    // substring(8, 10) of "yyyy-MM-dd HH:mm" is the day, so "05" becomes 5.
                    calenr.add(Integer.valueOf(sdf.format(AppUtils.parseTimeToLong(signRuleBeans.get(i).Sign_Time)).substring(8, 10)));
                }
            }
        }
        // false, because signed days, today included, come only from calenr built above.
        initSignData(false);
        fgSign.getAdapterDate().setStatus(status);
    }

    @Override
    public void onGetSignInfo(SignAllBean signAllBean, int code, String msg) {
        // Code 0 marks today signed at once and shows the reward panel, then reloads the rules so
        // delsign rebuilds the calendar from the server records. Code -5 only changes the status
        // text, and any other code shows msg.
        if (code == 0) {
            initSignData(true);
            fgSign.getAdapterDate().setStatus(status);
            signMoneyRl.setVisibility(View.VISIBLE);
            mPresenter.getSignRule();
        } else if (code == -5) {
            tv_status.setText("已签到");
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            mPresenter.getSignRule();
        }
    }

    @Override
    public void onGetSignRuleInfo(List<SignRuleBean> list, List<ActivityInfoBean> activityInfo, boolean success, String msg) {
        // Both lists are stored before delsign runs, since delsign reads signRuleBeans from the
        // field while taking activityInfo as a parameter.
        if (success) {
            signRuleBeans = list;
            activityInfoBeans = activityInfo;
            delsign(activityInfo);
        } else {
            showToast(msg);
            // On failure the message is shown, and the screen closes after a 500 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onGetFinishActivityInfo(boolean success, String msg) {
        // The message is shown whether or not the call succeeded; only success closes the screen
        // and sends the broadcast.
        showToast(msg);
        if (success){
            finish();
            sendBroadcast(new Intent("signSuccess"));
        }
    }

    /**
     * The grid starts with getFirstDayOfMonth() - 1 blank cells, then one cell per day, so day d
     * sits at index d + count - 1. Example: a value of 3 and a 30-day month give 2 blanks and 32
     * cells, with day 5 at index 6. From the calls here, the first SignDateBean flag is signed and
     * the second is today.
     */
    private void initSignData(boolean signed) {

        days.clear();
        status.clear();

        // count tracks the blank cells so the calenr loop below can turn a day number into a list
        // index.
        int dayCount = DateUtil.getCurrentMonthLastDay();
        int count = 0;
        for (int a = 0; a < DateUtil.getFirstDayOfMonth() - 1; a++) {
            days.add(0);
            count++;
            status.add(new SignDateBean(false, false));
        }
        for (int i = 0; i < dayCount; i++) {
            days.add(i + 1);
            if (i + 1 == DateUtil.getCurrentDay()) {//如果是当天
                if (signed) {   //如果已经签到
                    status.add(new SignDateBean(true, true));
                } else {
                    status.add(new SignDateBean(false, true));
                }
            } else {
                status.add(new SignDateBean(false, false));
            }
        }
        for (int i = 0; i < calenr.size(); i++) {
            // calenr.get(i) + count - 1 unboxes to an int, so this is remove(int) by position, not
            // remove(Object); the add at the same index then replaces that cell. A repeated day
            // just replaces the cell again, but a day beyond the month's cells would throw
            // IndexOutOfBoundsException.
            status.remove(calenr.get(i) + count - 1);
            // A signed day keeps its today flag when it is the current day, so the calendar can
            // still mark today.
            status.add(calenr.get(i) + count - 1, new SignDateBean(true, calenr.get(i).intValue() == DateUtil.getCurrentDay()));
        }
    }
}
