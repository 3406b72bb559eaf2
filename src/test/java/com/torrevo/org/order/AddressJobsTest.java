/*
 * Robolectric tests of the shipping-address screens reached from settings, built on OrderTest
 * helpers for opening, clicking, typing, finding rows and waiting for started screens. openList
 * returns the controller because the list reloads on resume, so the tests pause and resume it
 * after changes made elsewhere. shown renders every row as one line of text with the default row
 * marked, and waitShown polls until the rendering matches the expected text exactly. Expected rows
 * include the region text 福建省-厦门市-湖里区 that the added addresses come back with.
 */
package com.torrevo.org.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.AddressActivity;
import com.torrevo.org.activity.AddressDetailActivity;
import com.torrevo.org.activity.HigherSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses: add, edit, set default, delete (picking one for an order is in OrderJobsTest). */
public class AddressJobsTest extends OrderTest {

    /** The address list reached from the settings screen, as its controller (the list reloads on resume). */
    private static ActivityController<AddressActivity> openList() {
        HigherSettingActivity settings = open(HigherSettingActivity.class, new Intent());
        click(root(settings), R.id.ll_address);
        // waitStarted waits until settings has started AddressActivity and returns that intent,
        // which then builds the list screen.
        return Robolectric.buildActivity(AddressActivity.class, waitStarted(settings, AddressActivity.class)).setup();
    }

    /** The rows as shown: name, phone, address; the default one marked with "*". */
    private static String shown(AddressActivity list) {
        RecyclerView rows = list.findViewById(R.id.rc_address);
        StringBuilder s = new StringBuilder();
        // The loop walks the adapter's item count rather than the laid-out children, so every row
        // is rendered.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = row(rows, i);
            // The default is recognised only by the label's text colour being exactly 0xfff18d21;
            // any other colour gives no "*".
            s.append(((TextView) r.findViewById(R.id.item_tv_address_default)).getCurrentTextColor() == 0xfff18d21 ? "*" : "")
                    .append(text(r, R.id.item_tv_address_name) + " " + text(r, R.id.item_tv_address_tel) + " " + text(r, R.id.item_tv_address_address) + "\n");
        }
        return s.toString();
    }

    /**
     * Waits up to 10 s for an exact match, newlines included, so an extra or reordered row never
     * passes.
     */
    private static void waitShown(AddressActivity list, String rows) { TestSupport.idleUntil(() -> rows.equals(shown(list)), 10000); }

    private static View row(AddressActivity list, int i) { return row((RecyclerView) list.findViewById(R.id.rc_address), i); }

    @Test
    public void addsEditsDefaultsAndDeletesAddresses() {
        loggedIn(newMobile());
        ActivityController<AddressActivity> c = openList();
        AddressActivity list = c.get();
        addAddress(list, "张三", "13912345678", "软件园二期3号");
        addAddress(list, "李四", "13987654321", "观日路8号");
        // The resume reloads the list. The first address added shows as the default.
        c.pause().resume();
        waitShown(list, "*张三 13912345678 福建省-厦门市-湖里区 软件园二期3号\n李四 13987654321 福建省-厦门市-湖里区 观日路8号\n");

        // Tapping default on the second row moves the "*" from the first row to it.
        click(row(list, 1), R.id.item_address_default);
        waitShown(list, "张三 13912345678 福建省-厦门市-湖里区 软件园二期3号\n*李四 13987654321 福建省-厦门市-湖里区 观日路8号\n");

        click(row(list, 0), R.id.item_address_edit);
        AddressDetailActivity edit = open(AddressDetailActivity.class, waitStarted(list, AddressDetailActivity.class));
        // The edit screen opens with the stored region already filled in.
        assertEquals("福建省-厦门市-湖里区", text(root(edit), R.id.tv_address_address));
        type(edit, R.id.edt_address_name, "张三丰");
        click(root(edit), R.id.tv_address_save);
        // the screen closes 500 ms after the reply
        TestSupport.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return edit.isFinishing(); }, 10000);
        // Renaming the non-default address leaves the default stored in DaoHelper on 李四.
        assertEquals("李四", DaoHelper.getInstance().getDefaultAddressBean().getUserName());
        c.pause().resume();
        waitShown(list, "张三丰 13912345678 福建省-厦门市-湖里区 软件园二期3号\n*李四 13987654321 福建省-厦门市-湖里区 观日路8号\n");

        // deleting the default makes the one left the default
        click(row(list, 1), R.id.item_address_del);
        // The delete needs confirming in a dialog before the list changes.
        clickInDialog("确定");
        waitShown(list, "*张三丰 13912345678 福建省-厦门市-湖里区 软件园二期3号\n");

        // a detail with a space in it is shown whole
        addAddress(list, "王五", "13700001111", "软件园 二期3号");
        c.pause().resume();
        TestSupport.idleUntil(() -> shown(list).contains("王五"), 10000);
        // The row must end with "二期3号", so the part after the space is not cut. The full rendering
        // is the failure message.
        assertTrue(shown(list), shown(list).endsWith("二期3号\n"));
    }

    /** A phone of another length or no region picked is refused on the screen; a lone address stays the default. */
    @Test
    public void refusesBadInputAndKeepsALoneDefault() {
        loggedIn(newMobile());
        AddressActivity list = openList().get();
        click(root(list), R.id.tv_address_add);
        AddressDetailActivity add = open(AddressDetailActivity.class, waitStarted(list, AddressDetailActivity.class));
        type(add, R.id.edt_address_name, "张三");
        // Ten digits fail the phone check. With eleven digits the next check to fail is the
        // region.
        type(add, R.id.edt_address_tel, "1391234567");
        type(add, R.id.edt_address_detail, "观日路8号");
        click(root(add), R.id.tv_address_save);
        // These checks run on the screen, so the toast can be read at once and the screen stays
        // open.
        assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_address_tel, "13912345678");
        click(root(add), R.id.tv_address_save);
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        addAddress(list, "张三", "13912345678", "观日路8号");
        // A new list screen is opened so it loads the address added through the old one.
        ActivityController<AddressActivity> c = openList();
        waitShown(c.get(), "*张三 13912345678 福建省-厦门市-湖里区 观日路8号\n");
        click(row(c.get(), 0), R.id.item_address_default);
        // The only address cannot be made non-default, and a toast says so.
        assertEquals("当前只有一个地址,无法设为非默认地址", ShadowToast.getTextOfLatestToast());
        click(row(c.get(), 0), R.id.item_address_edit);
        AddressDetailActivity edit = open(AddressDetailActivity.class, waitStarted(c.get(), AddressDetailActivity.class));
        // When the address is the only one, its edit screen hides the default switch.
        assertEquals(View.GONE, edit.findViewById(R.id.setting_default_root).getVisibility());
    }
}
