package com.torrevo.org.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MessageActivity;
import com.torrevo.org.activity.NewsAvtivity;
import com.torrevo.org.web.WebViewActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J65 messages and announcements, J66 news. */
public class MessagesNewsJobsTest extends MeTest {

    @Test
    public void readsTheAnnouncementsFromTheMeTab() throws IOException {
        loggedIn(newMobile());
        MainActivity main = meTab();
        click(root(main), R.id.person_officialannouncement_root);
        MessageActivity a = open(MessageActivity.class, started(main, MessageActivity.class));
        TestSupport.idleUntil(() -> !text(root(a), R.id.tv_message_first).isEmpty(), 10000);
        // The newest is the header card, under the agent's name; the others are the list.
        assertEquals("系统升级公告", text(root(a), R.id.tv_message_first));
        assertTrue(text(root(a), R.id.tv_message_time).startsWith("话捞，"));
        RecyclerView list = root(a).findViewById(R.id.rc_message);
        assertEquals(2, list.getAdapter().getItemCount());
        click(root(a), R.id.iv_message_first);
        String article = started(a, WebViewActivity.class).getStringExtra("webview_url");
        assertEquals(DaoHelper.getInstance().GetBaseUrl() + "/home/Article_Detail?id=N01", article);
        assertTrue(fetch(article).contains("本周日凌晨2点至4点系统升级"));
        // A message with a link of its own opens that link.
        row(list, 0).performClick();
        assertEquals(DaoHelper.getInstance().GetBaseUrl() + "Home/xssl", started(a, WebViewActivity.class).getStringExtra("webview_url"));
    }

    @Test
    public void readsTheNewsUnderTheAgentsName() {
        loggedIn(newMobile());
        meTab();
        NewsAvtivity a = open(NewsAvtivity.class, new Intent());
        RecyclerView list = root(a).findViewById(R.id.rc_news);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3, 10000);
        assertEquals("话捞上线话币商城", text(row(list, 0), R.id.item_news_title));
        assertEquals("话捞资讯", text(row(list, 0), R.id.item_news_from));
        row(list, 0).performClick();
        Intent page = started(a, WebViewActivity.class);
        assertEquals(ApiHelper.BASE_URL + "Vm9pcEFwaQ/Ndetail?n=W01&a=话捞", page.getStringExtra("webview_url"));
        assertEquals("新闻", page.getStringExtra("webview_title"));
    }
}
