/*
 * Drives the navigation screen through Robolectric against Host and Backend. Each test opens
 * NavigationActivity with an order id, a ride type and both endpoints, then checks what the screen
 * shows and what reaches Backend. Host.start() in setUp must run before any account is added. A
 * token for the second account is saved so the screen's requests run as that user. Answers that
 * arrive later are awaited with Host.await, while route and GPS events are pushed through the
 * AMapNavi instance bound to the activity.
 */
package jiguang.useryifu.ui.AliMap;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.NaviType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    /**
     * Account id of the customer whose name and phone the loaded order is expected to show.
     */
    private String customer;

    @Before
    public void setUp() throws Exception {
        Host.start();
        customer = Backend.addAccount("13800000001", "pw", "王先生");
        // The token belongs to the second account, so the screen's requests run as that user
        // rather than as the customer.
        UserConstants.getInstance().saveToken(Backend.newToken(Backend.addAccount("13900000002", "pw", "李师傅")));
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next one begins with a fresh Host and Backend.
        Host.stop();
    }

    /** Starts the screen as the host does: from (39.90, 116.40) to (39.95, 116.45). */
    private NavigationActivity open(String orderId, int type) {
        // The "phone" extra is only a fallback number: once the order loads, the call dialog shows
        // the customer's account phone instead, as callTheCustomer and
        // unknownOrderShowsTheServersMessage check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("orderId", orderId).putExtra("type", type).putExtra("phone", "13700000000")
                .putExtra("latitude", 39.90).putExtra("longitude", 116.40)
                .putExtra("newLat", 39.95).putExtra("newLong", 116.45);
        // setup() runs create, start and resume, so the order query and route request have been
        // sent by the time this returns.
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    private static String text(NavigationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderPanelShowsTheOrder() throws Exception {
        NavigationActivity ride = open(Backend.addOrder(customer, 2, "北京市朝阳区1号", "空调", "88"), 2);
        // The panel fills in only after the order query answers, so the address is awaited before
        // the other fields are read.
        Host.await(() -> text(ride, R.id.address).equals("北京市朝阳区1号"));
        assertEquals("空调", text(ride, R.id.jiqi));
        // The price "88" from Backend is shown after a currency sign and a space.
        assertEquals("¥ 88", text(ride, R.id.money));
        assertEquals("王先生", text(ride, R.id.username));
        assertTrue(ride.findViewById(R.id.personal_msg).isShown());
        AMapNavi navi = AMapNavi.getInstance(ride);
        // The route is read only after navigation has switched to GPS, which happens once planning
        // is done.
        Host.await(() -> navi.naviType == NaviType.GPS);
        // Type 2 plans a riding route with no extra value, while type 1 in the next test yields
        // "drive 1 ...".
        assertEquals("ride 39.9,116.4 -> 39.95,116.45", navi.route); // type 2 rides

        NavigationActivity drive = open(Backend.addOrder(customer, 1, "海淀区2号", "冰箱", "50"), 1);
        Host.await(() -> text(drive, R.id.address).equals("海淀区2号"));
        // Type 1 orders hide the personal row that type 2 orders show.
        assertEquals(View.GONE, drive.findViewById(R.id.personal_msg).getVisibility());
    }

    @Test
    public void routeThenGpsFixesFarNearAndAtTheDestination() throws Exception {
        String id = Backend.addOrder(customer, 1, "海淀区2号", "冰箱", "50");
        NavigationActivity a = open(id, 1);
        AMapNavi navi = AMapNavi.getInstance(a);
        Host.await(() -> navi.naviType == NaviType.GPS);
        assertEquals("drive 1 39.9,116.4 -> 39.95,116.45", navi.route);

        // The destination is (39.95, 116.45). 0.05 degrees of latitude is about 5.6 km and 0.05
        // degrees of longitude at this latitude about 4.3 km, about 7 km in all. At that distance
        // not_daoda shows and the arrive button stays hidden.
        navi.gpsFix(39.90, 116.40); // about 7 km away
        Host.await(() -> Backend.order(id).gps.size() == 1);
        // Each fix is stored as {longitude, latitude}, in that order.
        assertArrayEquals(new double[]{116.40, 39.90}, Backend.order(id).gps.get(0), 1e-9);
        assertTrue(a.findViewById(R.id.not_daoda).isShown());
        assertFalse(a.findViewById(R.id.daoda).isShown());

        // A nearer fix swaps in the arrive button but does not report arrival by itself.
        navi.gpsFix(39.94, 116.44); // about 1.4 km away
        Host.await(() -> Backend.order(id).gps.size() == 2);
        assertTrue(a.findViewById(R.id.daoda).isShown());
        assertFalse(a.findViewById(R.id.not_daoda).isShown());
        assertFalse(Backend.order(id).arrived);

        navi.gpsFix(39.9502, 116.4501); // about 25 m away: arrival goes by itself
        // A fix at the door finishes the activity with no click, returning result code 2021 and
        // the order id under "id".
        Host.await(a::isFinishing);
        assertTrue(Backend.order(id).arrived);
        assertEquals(2021, shadowOf(a).getResultCode());
        assertEquals(id, shadowOf(a).getResultIntent().getStringExtra("id"));

        // Cleared by hand so that a second arrival report would show up.
        Backend.order(id).arrived = false;
        navi.gpsFix(39.9501, 116.4501); // a further fix at the door: no second arrival report
        // The fourth fix is still recorded. The sleep then leaves time for any late arrival report
        // before the flag is read.
        Host.await(() -> Backend.order(id).gps.size() == 4);
        Thread.sleep(300);
        assertFalse(Backend.order(id).arrived);
    }

    @Test
    public void arriveButtonReportsArrival() throws Exception {
        String id = Backend.addOrder(customer, 2, "朝阳区1号", "空调", "88");
        NavigationActivity a = open(id, 2);
        // Manual arrival works before any GPS fix has come in.
        a.findViewById(R.id.daoda).performClick();
        Host.await(a::isFinishing);
        assertTrue(Backend.order(id).arrived);
        assertEquals(2021, shadowOf(a).getResultCode());
    }

    @Test
    public void callTheCustomer() throws Exception {
        NavigationActivity a = open(Backend.addOrder(customer, 2, "朝阳区1号", "空调", "88"), 2);
        a.findViewById(R.id.phone_call).performClick();
        // The dialog shows the customer's phone from the loaded order, not the fallback extra.
        Host.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.tel)).getText().toString());
        // Without CALL_PHONE, tapping the number asks for that permission and closes the dialog
        // instead of dialing.
        dialog.findViewById(R.id.tel).performClick(); // no permission yet: it is asked for
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertFalse(dialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Tapping the customer's name opens the same kind of dialog, so the wait is for a new
        // dialog instance.
        a.findViewById(R.id.username).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tel).performClick();
        // Once the permission is granted, tapping the number starts ACTION_CALL with a tel: URI.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        a.findViewById(R.id.username).performClick();
        Host.await(() -> ShadowDialog.getLatestDialog().isShowing());
        // The dismiss button closes the dialog without starting a call.
        ShadowDialog.getLatestDialog().findViewById(R.id.dismiss).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() throws Exception {
        // An unknown order id makes the server's "order does not exist" message appear as a toast.
        NavigationActivity a = open("nope", 2);
        Host.await(() -> "订单不存在".equals(Host.toast()));
        // Reset so that the next wait sees the toast shown by the arrive click, not the earlier
        // one.
        ShadowToast.reset();
        a.findViewById(R.id.daoda).performClick();
        Host.await(() -> "订单不存在".equals(Host.toast()));
        // A refused arrival leaves the screen open.
        assertFalse(a.isFinishing());
        // With no order loaded, the dialog falls back to the phone extra.
        a.findViewById(R.id.phone_call).performClick(); // the phone extra instead
        Host.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("13700000000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tel)).getText().toString());
    }
}
