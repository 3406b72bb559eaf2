package com.torrevo.org.games;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.SignActivity;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.sign.DateUtil;
import com.torrevo.org.sign.SignDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in with its calendar and task progress; once a day, the server keeps the log. */
public class SignJobsTest extends GamesTest {

    /** Home › sign icon › sign today: the reward is paid, today is marked, the tasks count it. */
    @Test
    public void signInFromTheHomeTab() {
        String mobile = account(0, "0.00");
        MainActivity main = home();
        main.findViewById(R.id.iv_sign).performClick();
        SignActivity sign = signScreen(started(main, SignActivity.class));
        assertEquals("今日未签到", text(sign, R.id.tv_head));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.rl_open).getVisibility());
        assertFalse(todaySigned(sign));

        sign.findViewById(R.id.img_open).performClick();
        idleUntil(() -> "今日已成功签到".equals(text(sign, R.id.tv_head)), 10000);
        assertEquals(View.GONE, sign.findViewById(R.id.rl_open).getVisibility());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.sign_money_rl).getVisibility());
        assertEquals("已领取", text(sign, R.id.tv_status));
        assertEquals("1", text(sign, R.id.tv_grade_2_finished));
        assertEquals("/7", text(sign, R.id.tv1all));
        assertTrue(todaySigned(sign));
        assertEquals("1.00", server().user(mobile).get("Blance").getAsString());

        // closing the reward closes the screen and tells the app the sign-in is done
        sign.findViewById(R.id.iv_sign_money_close2).performClick();
        assertTrue(sign.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "signSuccess".equals(i.getAction())));
    }

    /** A second sign-in the same day is refused by the server, even from a screen opened before the first. */
    @Test
    public void signsOnceADay() {
        String mobile = account(0, "0.00");
        SignActivity first = signScreen(new Intent());
        SignActivity stale = signScreen(new Intent());
        first.findViewById(R.id.img_open).performClick();
        idleUntil(() -> "今日已成功签到".equals(text(first, R.id.tv_head)), 10000);

        stale.findViewById(R.id.tv_grade_1_doget).performClick();
        idleUntil(() -> "已签到".equals(text(stale, R.id.tv_status)), 10000);
        assertEquals(View.GONE, stale.findViewById(R.id.sign_money_rl).getVisibility());
        assertEquals("1.00", server().user(mobile).get("Blance").getAsString());

        // a screen opened now shows today signed and offers no sign-in
        SignActivity again = signScreen(new Intent());
        assertEquals("今日已成功签到", text(again, R.id.tv_head));
        assertEquals(View.GONE, again.findViewById(R.id.rl_open).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_grade_1_doget).getVisibility());
        assertTrue(todaySigned(again));

        // "去看看" opens the goods list; the progress is read again on return
        again.findViewById(R.id.tv_see1).performClick();
        assertEquals(0, started(again, TaoBaoListActivity.class).getIntExtra("type", -1));
    }

    /** An account the server does not know: the task list fails, the screen says why and closes. */
    @Test
    public void closesWhenTheTasksCannotBeRead() {
        LoginBean stranger = new LoginBean();
        stranger.ID = "no-such-user";
        DaoHelper.getInstance().setLoginBean(stranger);
        SignActivity sign = open(SignActivity.class, new Intent());
        waitToast("用户不存在,请重新登录");
        assertFalse(sign.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(sign.isFinishing());
    }

    /** The sign screen once its task list has arrived. */
    private static SignActivity signScreen(Intent intent) {
        SignActivity sign = open(SignActivity.class, intent);
        idleUntil(() -> text(sign, R.id.tv_activity1).length() > 0, 10000);
        return sign;
    }

    /** Whether today's cell of the calendar shows it signed (white on the tick). */
    private static boolean todaySigned(SignActivity a) {
        SignDate calendar = a.findViewById(R.id.fg_sign);
        int cell = DateUtil.getFirstDayOfMonth() - 2 + DateUtil.getCurrentDay();
        TextView day = calendar.getAdapterDate().getView(cell, null, calendar).findViewById(R.id.tvWeek);
        return day.getCurrentTextColor() == a.getResources().getColor(R.color.comres_white);
    }
}
