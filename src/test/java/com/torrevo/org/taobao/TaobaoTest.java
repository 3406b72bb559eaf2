package com.torrevo.org.taobao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.TaoBaoShopActivity2;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Taobao-mall area tests: open screens, wait for replies, tap list rows. */
abstract class TaobaoTest extends AppTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void until(BooleanSupplier done) {
        TestSupport.idleUntil(done, 10000);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The home tab as the app starts it; it stores the categories the mall screen reads. */
    static MainActivity home() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("isFromSplash", true));
        until(() -> DaoHelper.getInstance().getIndexCategoryBeanFromSp().size() >= 6);
        return main;
    }

    /** The Taobao session as the user left it (the Baichuan login lasts across screens). */
    static void taobaoSignedIn(boolean in) {
        AlibcLoginCallback none = new AlibcLoginCallback() {
            public void onSuccess(int result, String openId, String nick) {
            }

            public void onFailure(int code, String msg) {
            }
        };
        if (in) AlibcLogin.getInstance().showLogin(none);
        else AlibcLogin.getInstance().logout(none);
        until(() -> AlibcLogin.getInstance().isLogin() == in);
    }

    /** A logged-in user's Taobao mall, opened as the home grid opens it, with its first page shown. */
    static TaoBaoShopActivity2 mall() {
        loggedIn(newMobile());
        TaoBaoShopActivity2 mall = open(TaoBaoShopActivity2.class, new Intent(home(), TaoBaoShopActivity2.class));
        until(() -> data(mall, R.id.rv_taobao_shop_goods).size() == 10
                && ((RecyclerView) mall.findViewById(R.id.rc_ms_mall)).getAdapter().getItemCount() == 6);
        return mall;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(Activity a, int listId) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    /** The row at an adapter position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // a frame, in which the list lays its rows out again after a reply changed its data
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first visible text view under root whose text contains part, or null. */
    static TextView text(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first view of a type under root, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = first(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
