/*
 * Robolectric tests that open the image browser and the crop screen directly with hand-built
 * intents, then check what they show, how they close and what they return. picture writes a real
 * JPEG of a chosen size into an activity's cache directory, and its path goes to the crop screen
 * as imgPath.
 */
package com.torrevo.org.misc;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.activity.ClipActivity;
import com.torrevo.org.activity.ImageViewBrowserAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View images full screen, crop an image (screens nothing starts: opened directly). */
public class ImageScreensTest extends AppTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) { return Robolectric.buildActivity(screen, intent).setup().get(); }

    @Test
    public void browsesPicturesFromTheGivenOneAndClosesOnATap() {
        String base = server().baseUrl();
        // The three URLs point at the test server. A position of 2 makes the third page current,
        // and the indicator gets one child per picture.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(base + "pic/banner1.png", base + "pic/banner2.png", base + "pic/start.png"));
        ImageViewBrowserAcitivity a = open(ImageViewBrowserAcitivity.class, new Intent().putExtra("data", pics).putExtra("position", 2));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.layout_shop_banner_indicator)).getChildCount());
        a.findViewById(R.id.ff_view).performClick();
        assertTrue(a.isFinishing());
    }

    private static File picture(Activity host, int width, int height) throws IOException {
        // The file name is fixed, so each call overwrites the previous picture.
        File f = new File(host.getCacheDir(), "to-crop.jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    @Test
    public void cropsAPictureToASquare() throws IOException {
        // From a 400x300 picture the crop must come back square, with a side above 0 and at most
        // 300, the shorter edge.
        String path = picture(Robolectric.setupActivity(Activity.class), 400, 300).getPath();
        ClipActivity a = open(ClipActivity.class, new Intent().putExtra("imgPath", path));
        a.findViewById(R.id.clip_img_sure).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent carries the crop as a file path in clip_img, which is read back with
        // ImageIO.
        BufferedImage clip = ImageIO.read(new File(shadowOf(a).getResultIntent().getStringExtra("clip_img")));
        assertEquals(clip.getWidth(), clip.getHeight());
        assertTrue(clip.getWidth() > 0 && clip.getWidth() <= 300);
    }

    @Test
    public void cancellingReturnsNoPictureAndAMissingPathCloses() throws IOException {
        String path = picture(Robolectric.setupActivity(Activity.class), 200, 200).getPath();
        ClipActivity a = open(ClipActivity.class, new Intent().putExtra("imgPath", path));
        a.findViewById(R.id.clip_img_cancel).performClick();
        assertTrue(a.isFinishing());
        // Cancelling still finishes with RESULT_OK but puts no clip_img extra on the result. The
        // check allows the result intent to be null.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent() != null && shadowOf(a).getResultIntent().hasExtra("clip_img"));

        // Without imgPath the screen shows its toast and finishes during setup.
        ClipActivity none = open(ClipActivity.class, new Intent());
        assertEquals("图片不存在!", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
