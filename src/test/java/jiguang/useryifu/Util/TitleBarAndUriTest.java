/*
 * Checks InitTopView's title bar setup and UriUtils' handling of resource, asset, file and web
 * URIs.
 */
package jiguang.useryifu.Util;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jiguang.useryifu.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TitleBarAndUriTest {

    @Test
    public void titleBarSetsTitleRightTextOrIconAndClick() {
        // A bare Activity holding only the title bar layout tests InitTopView apart from any app
        // screen.
        Activity a = Robolectric.setupActivity(Activity.class);
        a.setContentView(R.layout.layout_title_bar);
        int[] clicks = {0};
        InitTopView.INSTANCE.initTop(a, "设置", "保存", v -> clicks[0]++);
        TextView right = a.findViewById(R.id.toolbar_right);
        assertEquals("设置", ((TextView) a.findViewById(R.id.toolbar_center)).getText().toString());
        assertEquals("保存", right.getText().toString());
        right.performClick();
        assertEquals(1, clicks[0]);

        // After the next click the count is 11: 1 from the earlier click plus 10 from this one,
        // which shows the new listener took over from the old.
        InitTopView.INSTANCE.initTop(a, "我的", R.drawable.ic_headg, v -> clicks[0] += 10);
        // Index 0 of getCompoundDrawables is the left drawable, so the icon sits to the left of
        // the right-hand text.
        assertNotNull(right.getCompoundDrawables()[0]);
        right.performClick();
        assertEquals(11, clicks[0]);
    }

    @Test
    public void uriKindsAndPaths() {
        String res = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/drawable/logo";
        assertEquals(UriType.DRAWABLE, UriUtils.INSTANCE.getUriType(res));
        // getResourceID returns the type and name path after the package, not a numeric id.
        assertEquals("drawable/logo", UriUtils.INSTANCE.getResourceID(RuntimeEnvironment.getApplication(), res));
        assertEquals(UriType.ASSETS, UriUtils.INSTANCE.getUriType("file:///android_asset/province.json"));
        assertEquals("province.json", UriUtils.INSTANCE.getAssetsPath("file:///android_asset/province.json"));
        assertEquals(UriType.FILE, UriUtils.INSTANCE.getUriType("file:///sdcard/a.jpg"));
        assertEquals("/sdcard/a.jpg", UriUtils.INSTANCE.getFilePath("file:///sdcard/a.jpg"));
        assertNull(UriUtils.INSTANCE.getFilePath("file:///android_asset/province.json"));
        assertEquals(UriType.OTHER, UriUtils.INSTANCE.getUriType("https://x/a.jpg"));
    }
}
