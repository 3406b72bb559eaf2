/*
 * Tests dialling: call-back from the call centre and from MainActivity's own pad, the coin check,
 * call records and redial, the phone book, agent lines kept as a contact, and call statistics.
 * Activities are built with Robolectric.buildActivity, mostly from the intent a click started. The
 * main looper is then idled until an asynchronous reply shows in a view. Calls are verified on the
 * server's call list through callOf, and DeviceContacts is installed as the contacts provider
 * where a test writes or reads contacts.
 */
package com.torrevo.org.dial;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrevo.org.AppTest;
import com.torrevo.org.MyApplication;
import com.torrevo.org.R;
import com.torrevo.org.activity.DialBackActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.PhoneCallCenter;
import com.torrevo.org.activity.TelDetailsActivity;
import com.torrevo.org.telebook.GroupMemberBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Call-back dialling, call records, phone book, agent line, call statistics. */
public class DialJobsTest extends AppTest {

    /**
     * Longest wait, in ms, for each idleUntil poll here.
     */
    private static final long WAIT = 20000;
    /**
     * Dial-pad key ids indexed by digit, so KEYS[7] is the 7 key; type relies on this order.
     */
    private static final int[] KEYS = {R.id.btn_dial_digist_0, R.id.btn_dial_digist_1, R.id.btn_dial_digist_2,
            R.id.btn_dial_digist_3, R.id.btn_dial_digist_4, R.id.btn_dial_digist_5, R.id.btn_dial_digist_6,
            R.id.btn_dial_digist_7, R.id.btn_dial_digist_8, R.id.btn_dial_digist_9};

    /**
     * Runs before every test, so any player the app creates reports a 3000 ms sound with no
     * preparation delay.
     */
    @Before
    public void ringTone() {
        // the platform's player under Robolectric needs to know the ring's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Main › call centre › dial pad › dial back: the server records the call. */
    @Test
    public void dialBackFromTheCallCentre() {
        // withCoins logs in and sets a balance of 10.00, so this call is not refused as
        // dialRefusedWithoutCoins is.
        LoginBean me = withCoins(newMobile());
        MainActivity main = main();
        main.findViewById(R.id.iv_call_center).performClick();
        // The call centre is built from the intent the click started, then 100 ms of looper time
        // pass before typing.
        PhoneCallCenter center = Robolectric.buildActivity(PhoneCallCenter.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        type(center, "13800138000");
        TextView address = center.findViewById(R.id.tv_dail_address);
        // The number's location arrives asynchronously. The input shows the 11 digits grouped
        // 3-4-4.
        idleUntil(() -> address.getText().length() > 0, WAIT);
        assertEquals("北京,北京", address.getText().toString());
        assertEquals("138 0013 8000", text(center, R.id.ed_dial_input));

        center.findViewById(R.id.iv_dail_dialback_main).performClick();
        // The dial-back button starts DialBackActivity with the digits, spaces removed, in
        // "phone_number".
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals("13800138000", dial.getStringExtra("phone_number"));
        DialBackActivity back = Robolectric.buildActivity(DialBackActivity.class, dial).setup().get();
        idleUntil(() -> text(back, R.id.tv_callback_address).length() > 0, WAIT);
        assertEquals("北京 中国移动", text(back, R.id.tv_callback_address));
        // The server records the call under the user's ID with the dialled number in Calle164.
        assertEquals("13800138000", callOf(me.ID).get("Calle164").getAsString());

        // the call-back line rings: the screen closes
        shadowOf(back.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "02088880001");
        // The shadow TelephonyManager reports ringing, and the PHONE_STATE_CHANGED broadcast tells
        // the screen. After the looper idles, the screen must be finishing.
        back.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(getMainLooper()).idle();
        assertTrue(back.isFinishing());
    }

    /**
     * Main's own dial pad: with nobody logged in its dial and call-centre entries ask for a login; then
     * it refuses an empty or short number and dials the digits without spaces, the ring tip on as by default.
     */
    @Test
    public void mainDialPadAsksForALoginChecksTheNumberAndDials() {
        // Calls are counted first, so the check below shows neither entry made a call while logged
        // out.
        int callsBefore = server().calls().size();
        MainActivity main = main();
        main.findViewById(R.id.iv_open_dial).performClick();
        type(main, "13912345678");
        main.findViewById(R.id.iv_dail_dialback_main).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("fromExit", false));
        main.findViewById(R.id.iv_call_center).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server().calls().size() - callsBefore);
        // A long press on delete clears the typed number. The "139 1234 56" check below holds only
        // because the pad is empty again.
        main.findViewById(R.id.btn_dial_input_delete).performLongClick();

        // The login happens with the same MainActivity still open, and its dial pad stays visible.
        LoginBean me = withCoins(newMobile());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main_dial_root).getVisibility());
        main.findViewById(R.id.iv_dail_dialback_main).performClick();
        // Dial on an empty pad only shows a toast.
        assertEquals("请输入要呼叫的号码", ShadowToast.getTextOfLatestToast());
        type(main, "1391234567");
        main.findViewById(R.id.btn_dial_input_delete).performClick();
        // Ten digits are typed and one deleted, leaving nine shown 3-4-2 as "139 1234 56".
        // Dialling them is refused and starts nothing.
        assertEquals("139 1234 56", text(main, R.id.ed_dial_input));
        main.findViewById(R.id.iv_dail_dialback_main).performClick();
        assertEquals("请拨打正确的号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Adding "78" makes the eleven digits 13912345678, which are dialled without spaces.
        type(main, "78");
        main.findViewById(R.id.iv_dail_dialback_main).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("13912345678", dial.getStringExtra("phone_number"));
        DialBackActivity back = Robolectric.buildActivity(DialBackActivity.class, dial).setup().get();
        idleUntil(() -> text(back, R.id.tv_callback_address).length() > 0, WAIT);
        // An empty tv_toast means no refusal message was shown for a user with coins.
        assertEquals("", text(back, R.id.tv_toast));
        assertEquals("13912345678", callOf(me.ID).get("Calle164").getAsString());
    }

    /** A user without coins is refused: the screen shows why, closes after 4 s, and no call is kept. */
    @Test
    public void dialRefusedWithoutCoins() {
        // Logged in without withCoins, so the test sets no balance.
        LoginBean me = loggedIn(newMobile());
        DialBackActivity back = dial("13800138000");
        idleUntil(() -> text(back, R.id.tv_toast).length() > 0, WAIT);
        assertEquals("话币余额不足,请充值...", text(back, R.id.tv_toast));
        assertFalse(back.isFinishing());
        // The refusal screen stays open until four seconds of looper time have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(back.isFinishing());
        assertEquals(null, callOf(me.ID));
    }

    /** The call centre's records list the user's calls; tapping one dials it back again. */
    @Test
    public void callRecordsAndRedial() {
        LoginBean me = withCoins(newMobile());
        // dial builds DialBackActivity directly. The records are read only once the server holds
        // the call.
        dial("18600001234");
        idleUntil(() -> callOf(me.ID) != null, WAIT);
        PhoneCallCenter center = Robolectric.buildActivity(PhoneCallCenter.class).setup().get();
        center.findViewById(R.id.layout_call_0_ll).performClick();
        // Tab 0 is the records page. Its list fills asynchronously and is polled until it has the
        // one call.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = center.findViewById(R.id.list_recent_tel);
        idleUntil(() -> list.getAdapter().getCount() == 1, WAIT);
        View row = list.getAdapter().getView(0, null, list);
        // First line: number, two spaces, location. Second line: the time as yyyy-MM-dd HH:mm:ss,
        // two spaces and "0", as the regex below requires.
        assertEquals("18600001234  广东 广州", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        String when = ((TextView) row.findViewById(android.R.id.text2)).getText().toString();
        assertTrue(when, when.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}  0"));

        // Tapping the row starts DialBackActivity again with the same number.
        list.performItemClick(row, 0, 0);
        Intent redial = shadowOf(center).getNextStartedActivity();
        assertEquals(DialBackActivity.class.getName(), redial.getComponent().getClassName());
        assertEquals("18600001234", redial.getStringExtra("phone_number"));
    }

    /**
     * With no stored phone book the call centre asks for the permission; back from the
     * settings it reads the contacts; the book finds a contact by its initials, and its details
     * call back, text or (through "+") add a contact.
     */
    @Test
    public void phoneBookCallTextAndAdd() {
        // install gives an empty store, and two contacts are written before the call centre opens.
        DeviceContacts.install();
        grantContacts();
        addContact("张三", "13912345678");
        addContact("李四", "18600001111");
        withCoins(newMobile());
        ActivityController<PhoneCallCenter> controller = Robolectric.buildActivity(PhoneCallCenter.class).setup();
        PhoneCallCenter center = controller.get();
        // Tab 1 is the phone book. On this first open it shows the contacts-permission popup
        // rather than the list.
        center.findViewById(R.id.layout_call_1_ll).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("读取联系人权限未开启", ((TextView) pop.getContentView().findViewById(R.id.permission_desc)).getText().toString());
        // The popup's open button starts the app-details settings. pause then resume plays the
        // return from there, after which the contacts are read and stored.
        pop.getContentView().findViewById(R.id.tv_open).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(center).getNextStartedActivity().getAction());
        controller.pause().resume();
        idleUntil(() -> MyApplication.getTelsBookFromSp() != null, WAIT);

        center.findViewById(R.id.layout_call_1_ll).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = center.findViewById(R.id.rv);
        // Both device contacts are listed. "zs", the pinyin initials of 张三, leaves one.
        assertEquals(2, rv.getAdapter().getItemCount());
        ((TextView) center.findViewById(R.id.filter_edit)).setText("zs");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, rv.getAdapter().getItemCount());
        // Tapping the remaining row opens TelDetailsActivity with that contact's name.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        Intent details = shadowOf(center).getNextStartedActivity();
        assertEquals("张三", details.getStringExtra("phone_name"));

        TelDetailsActivity detail = Robolectric.buildActivity(TelDetailsActivity.class, details).setup().get();
        detail.findViewById(R.id.message_root).performClick();
        // Message starts an smsto: intent to the number, and dial starts the call-back with it.
        assertEquals("smsto:13912345678", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.dail_root).performClick();
        assertEquals("13912345678", shadowOf(detail).getNextStartedActivity().getStringExtra("phone_number"));

        // The toolbar's right icon starts ACTION_INSERT. A third contact is written before
        // RESULT_OK comes back, and the stored book then holds 3 entries, so that result makes the
        // book be read again.
        center.findViewById(R.id.comres_toolbar_right_menu_icon).performClick();
        Intent insert = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        addContact("王五", "15005711234");
        shadowOf(center).receiveResult(insert, Activity.RESULT_OK, null);
        assertEquals(3, MyApplication.getTelsBookFromSp().size());
    }

    /** The home feed's call-back lines become a contact with the agent's name and logo. */
    @Test
    public void agentLineKeptInContacts() {
        DeviceContacts contacts = DeviceContacts.install();
        grantContacts();
        loggedIn(newMobile());
        main();
        // Opening MainActivity fetches the agent numbers. The test polls until both are stored, in
        // order, and the contact 话捞 must have a photo row.
        idleUntil(() -> DaoHelper.getInstance().getAgentTelsFromSp().size() == 2, WAIT);
        assertEquals(Arrays.asList("02088880001", "02088880002"), DaoHelper.getInstance().getAgentTelsFromSp());
        assertTrue(contacts.hasPhoto("话捞"));

        // its details list every line of the agent
        TelDetailsActivity detail = Robolectric.buildActivity(TelDetailsActivity.class,
                new Intent().putExtra("phone_name", "话捞").putExtra("phone_number", "02088880001")).setup().get();
        // Opened with the first line, the details list both of that contact's lines, and the
        // second row dials 02088880002.
        RecyclerView lines = detail.findViewById(R.id.rc_phone_detail_root);
        assertEquals(2, lines.getAdapter().getItemCount());
        lines.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("02088880002", shadowOf(detail).getNextStartedActivity().getStringExtra("phone_number"));
    }

    /** Without the contacts permission the agent line is not written, and the user is told. */
    @Test
    public void agentLineNeedsContactsPermission() {
        // grantContacts is not called here, so no contacts permission is held: a toast is shown,
        // no photo row is written and no agent number is stored.
        DeviceContacts contacts = DeviceContacts.install();
        loggedIn(newMobile());
        main();
        idleUntil(() -> ShadowToast.showedToast("当前没有通讯录权限"), WAIT);
        assertFalse(contacts.hasPhoto("话捞"));
        assertTrue(DaoHelper.getInstance().getAgentTelsFromSp().isEmpty());
    }

    /**
     * The phone book finds contacts by initials, full pinyin or number, says when none matches;
     * a number shorter than 10 digits is not dialled, and "收藏" is not offered yet.
     */
    @Test
    public void phoneBookSearchAndRefusals() {
        loggedIn(newMobile());
        // The book is stored directly, so no provider is needed. 李四's number is saved with spaces.
        MyApplication.saveTelsBookToSp(Arrays.asList(contact("张三", "13912345678"),
                contact("李四", "186 0000 1111"), contact("客服", "10086")));
        PhoneCallCenter center = Robolectric.buildActivity(PhoneCallCenter.class).setup().get();
        center.findViewById(R.id.layout_call_1_ll).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = center.findViewById(R.id.rv);
        TextView search = center.findViewById(R.id.filter_edit);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Each key must find exactly 李四: initials "ls", full pinyin "lisi", and "00001111". That
        // last one matches "186 0000 1111" only with the spaces ignored.
        for (String key : new String[]{"ls", "lisi", "00001111"}) {
            search.setText(key);
            assertEquals(key, 1, rv.getAdapter().getItemCount());
        }
        // A name in no contact gives zero rows and shows the no-results layout.
        search.setText("王");
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, center.findViewById(R.id.title_layout_no_friends).getVisibility());

        TelDetailsActivity detail = Robolectric.buildActivity(TelDetailsActivity.class,
                new Intent().putExtra("phone_name", "客服").putExtra("phone_number", "10086")).setup().get();
        ((RecyclerView) detail.findViewById(R.id.rc_phone_detail_root)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("请拨打正确的号码", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.dail_root).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.love_root).performClick();
        assertEquals("暂未开放此功能", ShadowToast.getTextOfLatestToast());
    }

    /** My orders › call tab: count, minutes and money of the user's calls. */
    @Test
    public void callStatisticsInMyOrders() {
        String mobile = newMobile();
        LoginBean me = withCoins(mobile);
        dial("13912345678");
        idleUntil(() -> callOf(me.ID) != null, WAIT);
        // server().endCall(me.ID, 150) must succeed. The chart then shows 1 call, 2.5 minutes and
        // 0.3, and the balance drops from 10.00 to 9.70.
        assertTrue(server().endCall(me.ID, 150));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(3);
        // The chart shows from the start: wait for the reply's figures, letting the rings' animation run.
        idleUntil(() -> {
            // Each poll first runs 200 ms of looper time, so the rings' animation advances with
            // the reply. Figures are read from the bars' content descriptions.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return "2.5".equals(String.valueOf(orders.findViewById(R.id.circle_bar_2).getContentDescription()));
        }, WAIT);
        assertEquals("1", orders.findViewById(R.id.circle_bar_1).getContentDescription());
        assertEquals("2.5", orders.findViewById(R.id.circle_bar_2).getContentDescription());
        assertEquals("0.3", orders.findViewById(R.id.circle_bar_3).getContentDescription());
        assertEquals("9.70", server().user(mobile).get("Blance").getAsString());
    }

    /**
     * A phone-book entry with only a name and a number, as saveTelsBookToSp takes them.
     */
    private static GroupMemberBean contact(String name, String phone) {
        GroupMemberBean c = new GroupMemberBean();
        c.setName(name);
        c.setPhone(phone);
        return c;
    }

    /**
     * Logs in, then sets the server balance to "10.00" with the other two values null.
     */
    private static LoginBean withCoins(String mobile) {
        LoginBean me = loggedIn(mobile);
        server().setBalance(mobile, "10.00", null, null);
        return me;
    }

    /**
     * MainActivity is built with "isFromSplash" true, as the forced-offline test also opens it.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFromSplash", true)).setup().get();
    }

    /**
     * Opens the dial-back screen straight with a number, skipping the pad.
     */
    private static DialBackActivity dial(String number) {
        return Robolectric.buildActivity(DialBackActivity.class, new Intent().putExtra("phone_number", number)).setup().get();
    }

    /**
     * Grants call, phone-state, contacts and call-log permissions on the application's shadow;
     * agentLineNeedsContactsPermission leaves them out.
     */
    private static void grantContacts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG);
    }

    /** A contact as the contacts app writes it: a raw contact with a name and a phone row. */
    private static void addContact(String name, String number) {
        // Back reference 0 copies the first operation's result id into RAW_CONTACT_ID of the other
        // two rows. The name and phone rows therefore share one raw contact, and with
        // DeviceContacts that id is 1 for the first contact written.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, number).build());
        try {
            RuntimeEnvironment.getApplication().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks one key per character. Only digits may be passed, since c - '0' indexes KEYS; for
     * example '8' gives index 8.
     */
    private static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            a.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first call on the server whose User_ID equals the id, or null if there is none.
     * Tests wait for non-null before reading it.
     */
    private static JsonObject callOf(String userId) {
        for (JsonElement e : server().calls()) {
            if (e.getAsJsonObject().get("User_ID").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }
}
