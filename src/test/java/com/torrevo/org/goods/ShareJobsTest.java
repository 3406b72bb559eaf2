package com.torrevo.org.goods;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.ShareTaoCodeActivity;
import com.torrevo.org.activity.StartActivity;
import com.torrevo.org.web.WebViewNewShopDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share a goods item from its detail page: picture choice, QR poster, copied text, share
 * board. The shared page's link opens the goods in the app.
 */
public class ShareJobsTest extends GoodsTest {

    /**
     * Registers a package with the shadow package manager so the app's installed-app check finds
     * it; only the package name is set.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void shareAGoodsPoster() throws Exception {
        LoginBean me = loggedIn(newMobile());
        WebViewNewShopDetail page = Robolectric.buildActivity(WebViewNewShopDetail.class, detail("600000001")).setup().get();
        TextView reward = page.findViewById(R.id.tv_huabi);
        // The reward text filling in shows the detail has arrived; the share button is pressed
        // only after that.
        TestSupport.idleUntil(() -> reward.getText().length() > 0, 5000);
        page.findViewById(R.id.ll_share).performClick();
        Intent share = started(page);
        assertEquals(ShareTaoCodeActivity.class.getName(), share.getComponent().getClassName());

        ShareTaoCodeActivity poster = Robolectric.buildActivity(ShareTaoCodeActivity.class, share).setup().get();
        String text = ((TextView) poster.findViewById(R.id.tv_goods_details)).getText().toString();
        // The share text starts with the title and both prices and ends with the item code between
        // ￥ signs.
        assertTrue(text, text.startsWith("碎花雪纺连衣裙 夏季新款\n【在售价】 99.00  【券后价】94.00"));
        assertTrue(text, text.endsWith("￥600000001￥"));
        // The QR code holds the server's goods page with the sharer's user ID, the tmid and type
        // 0; fetching it confirms the page names the item.
        String link = TestSupport.decodeQr(poster.findViewById(R.id.iv_qrcode));
        assertTrue(link, link.endsWith("/Home/commdetail?userid=" + me.ID + "&tmid=600000001&type=0"));
        assertTrue(fetch(link).contains("碎花雪纺连衣裙"));
        // Picking the second picture moves the check to it.
        GridView pictures = poster.findViewById(R.id.ngv);
        assertEquals(2, pictures.getAdapter().getCount());
        // getView with no convert view builds a fresh row, so the second call reads the check
        // state from the adapter's data, not from the clicked view.
        pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.iv_shop_pic).performClick();
        assertTrue(((CheckBox) pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.cb_selector)).isChecked());

        poster.findViewById(R.id.tc_tkl_buy).performClick();
        ClipboardManager clip = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the displayed share text on the clipboard before the dialog
        // opens.
        assertEquals(text, clip.getText().toString());
        assertNotNull(inDialog("商品分享文案已复制，请到微信手动粘贴即可"));
        inDialog("确定").performClick();
        // Without WRITE_EXTERNAL_STORAGE granted, confirming stops at a toast.
        assertEquals("无权限,请开启权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.tc_tkl_buy).performClick();
        inDialog("确定").performClick();
        // With permission granted but no WeChat or QQ package present, confirming stops at the
        // install toast.
        assertEquals("请先安装微信或者QQ", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        // Deleting the file first makes the wait below see the poster written by this click and
        // not one left behind earlier.
        File file = new File(Environment.getExternalStorageDirectory(), "shareTbCode.jpg");
        file.delete();
        poster.findViewById(R.id.tc_tkl_buy).performClick();
        inDialog("确定").performClick();
        TestSupport.idleUntil(file::exists, 5000); // the poster picture handed to the share board
        assertTrue(file.length() > 0);
    }

    /** The app link on the shared goods page the server serves (what the poster's QR code opens). */
    private static Uri appLink(String query) throws Exception {
        Matcher m = Pattern.compile("href=\"(torrevo://[^\"]+)\"").matcher(fetch(server().baseUrl() + "Home/commdetail?" + query));
        assertTrue(m.find());
        return Uri.parse(m.group(1));
    }

    /** Starts the app from a link, as the system does, and lets the 2 s start delay pass. */
    private static StartActivity open(Uri link) {
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the browsable VIEW intent checks that the manifest sends such links to
        // StartActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(StartActivity.class.getName(), target.activityInfo.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, view).setup().get();
        // Advancing the main looper 2 s lets StartActivity act on the link before the test reads
        // its starts or the clipboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start;
    }

    @Test
    public void sharedLinkOpensTheGoodsInTheApp() throws Exception {
        loggedIn(newMobile());
        Intent detail = started(open(appLink("userid=u1&tmid=600000002&type=0")));
        assertEquals(WebViewNewShopDetail.class.getName(), detail.getComponent().getClassName());
        WebViewNewShopDetail page = Robolectric.buildActivity(WebViewNewShopDetail.class, detail).setup().get();
        TextView reward = page.findViewById(R.id.tv_huabi);
        TestSupport.idleUntil(() -> reward.getText().length() > 0, 5000);
        // For tmid 600000002 the server's reward is 1.00.
        assertEquals("奖励图1.00", reward.getText().toString());
    }

    @Test
    public void linkOfTypeTwoCopiesTheCodeAndABadLinkOpensOnlyTheApp() throws Exception {
        StartActivity start = open(appLink("userid=u1&tmid=600000003&type=2"));
        ClipboardManager clip = (ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE);
        // Type 2 puts the item code between ￥ signs on the clipboard instead of opening the detail
        // page.
        assertEquals("￥600000003￥", clip.getText().toString());
        assertNotEquals(WebViewNewShopDetail.class.getName(), started(start).getComponent().getClassName());

        // A parm value that is not valid JSON still starts the app, but not the detail page.
        start = open(Uri.parse("torrevo://goods?parm=%7Bnot-json"));
        assertNotEquals(WebViewNewShopDetail.class.getName(), started(start).getComponent().getClassName());
    }
}
