/*
 * Walks the identity and enterprise verification screens against a Backend account that setUp
 * creates and logs in by token and mobile. Each form is submitted repeatedly to check that it
 * reports the first missing field in a fixed order, filling one field between tries. Pictures are
 * picked by answering the gallery request with a three-byte file and then reading the activity's
 * private URL field until the upload stores it. WaitFaceActivity receives every collected value as
 * extras and, once a face result and a valid SMS code arrive, sends the record that
 * Backend.state().verifications holds under userId plus ":1" or ":2".
 */
package jiguang.useryifu.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;
import jiguang.useryifu.Host;
import jiguang.useryifu.R;
import jiguang.useryifu.Util.UserConstants;
import jiguang.useryifu.application.JGApplication;
import jiguang.useryifu.ui.face.DetectLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    /**
     * The mobile saved in setUp and the number Backend.smsCode is queried with, so codes the
     * screens request can be read back.
     */
    private static final String PHONE = "13800000001";
    /**
     * Verification records are keyed by this id plus ":1" for a personal one or ":2" for an
     * enterprise one.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        Host.start();
        userId = Backend.addAccount(PHONE, "secret", "Alice");
        UserConstants.getInstance().saveToken(Backend.newToken(userId));
        UserConstants.getInstance().saveMobile(PHONE);
        // ButterKnife's click debouncer is static: a tap left pending by another test would swallow ours
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** A tap as a person makes it: ButterKnife takes the next one only after the main looper ran. */
    private static void tap(android.view.View v) {
        v.performClick();
        // Idling runs the posted work that lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String click(Activity a, int id) {
        tap(a.findViewById(id));
        // Returns the toast shown after the tap; the form checks report their first missing field
        // this way.
        return Host.toast();
    }

    private static void pick(Activity a, int id, String field) throws Exception {
        pick(a, id, field, null);
    }

    /** Taps the picture, answers as the gallery does with a file, leaves the screen by back if given, and waits until the upload's URL is kept. */
    private static void pick(Activity a, int id, String field, ActivityController<?> back) throws Exception {
        tap(a.findViewById(id));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        File f = new File(a.getCacheDir(), field + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result carries a one-item LocalMedia list under
        // PictureConfig.EXTRA_RESULT_SELECTION, the key the activity reads the chosen picture
        // from.
        ArrayList<LocalMedia> chosen = new ArrayList<>(Collections.singletonList(new LocalMedia(f.getPath())));
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // Destroying the screen before the upload answers means its callback lands on a dead
        // activity.
        if (back != null) back.pause().stop().destroy();
        // The named private field holds the uploaded URL; it is read by reflection as a String, so
        // an empty value means the upload is still pending.
        java.lang.reflect.Field kept = a.getClass().getDeclaredField(field);
        kept.setAccessible(true);
        Host.await(() -> {
            try {
                return ((String) kept.get(a)).length() > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void companyInfoChecksInOrderThenOpensLegalPersonForm() throws Exception {
        CompanyInfoActivity a = Robolectric.setupActivity(CompanyInfoActivity.class);
        // Each submit reports only the first field still missing, so every message is checked
        // before its field is filled.
        assertEquals("请上传营业执照", click(a, R.id.submit));
        pick(a, R.id.businessLicense, "businessLicense");
        assertEquals("请上传企业印章", click(a, R.id.submit));
        pick(a, R.id.corporateSeal, "corporateSeal");
        assertEquals("请填写企业名称", click(a, R.id.submit));
        ((EditText) a.findViewById(R.id.enterprise)).setText("亿辅科技");
        tap(a.findViewById(R.id.submit));
        // With all three fields set, the form moves to IDActivity in enterprise mode (flag "1")
        // and passes on the name and both picture references.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        assertEquals("亿辅科技", next.getStringExtra("enterprise"));
        assertTrue(next.getStringExtra("businessLicense").endsWith(".jpg"));
        // The seal's reference has to start with the Backend's file URL, which shows the upload
        // result was kept.
        assertTrue(next.getStringExtra("corporateSeal").startsWith(Backend.baseUrl() + "files/"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void uploadAnsweredAfterBackDoesNotCrash() throws Exception {
        ActivityController<CompanyInfoActivity> c = Robolectric.buildActivity(CompanyInfoActivity.class).setup();
        // Passing the controller makes pick destroy the screen before the upload answers; the test
        // passes if neither activity throws.
        pick(c.get(), R.id.businessLicense, "businessLicense", c);
        ActivityController<IDActivity> i = Robolectric.buildActivity(IDActivity.class, new Intent().putExtra("flag", "0")).setup();
        pick(i.get(), R.id.cardf, "idCardFirst", i);
    }

    @Test
    public void personalFormChecksInOrderThenOpensFaceStep() throws Exception {
        IDActivity a = Robolectric.buildActivity(IDActivity.class,
                new Intent().putExtra("flag", "0")).setup().get();
        // Flag "0" opens the personal form, which the title shows.
        assertEquals("个人认证", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("请输入姓名", click(a, R.id.submit));
        ((EditText) a.findViewById(R.id.numgeshu)).setText("张三");
        assertEquals("请输入验证码", click(a, R.id.submit));
        // Requesting a code both sends an SMS the Backend records and starts a countdown on the
        // button.
        tap(a.findViewById(R.id.get_ver));
        Host.await(() -> Backend.smsCode(PHONE) != null);
        assertTrue(((TextView) a.findViewById(R.id.get_ver)).getText().toString().endsWith("秒后重试"));
        ((EditText) a.findViewById(R.id.yanzheng)).setText(Backend.smsCode(PHONE));
        assertEquals("请选择地区", click(a, R.id.submit));
        tap(a.findViewById(R.id.startprovince));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Pressing the picker's positive button accepts its first entries, and the field shows
        // province, city and area joined.
        tap(picker.findViewById(android.R.id.button1));
        assertEquals("北京市市辖区东城区", ((TextView) a.findViewById(R.id.province_start)).getText().toString());
        assertEquals("请输入身份证号", click(a, R.id.submit));
        ((EditText) a.findViewById(R.id.idnum)).setText("110101199001011234");
        assertEquals("请选择性别", click(a, R.id.submit));
        tap(a.findViewById(R.id.startcl));
        // Choosing woman in the gender dialog is sent on as sex "0".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.woman_rl));
        assertEquals("请上传身份证正面照", click(a, R.id.submit));
        pick(a, R.id.cardf, "idCardFirst");
        assertEquals("请上传身份证背面照", click(a, R.id.submit));
        pick(a, R.id.cardb, "idCardSecond");
        tap(a.findViewById(R.id.submit));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WaitFaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("sex"));
        assertEquals(PHONE, next.getStringExtra("phone"));
        // Only the area part, not the joined text, travels as the "area" extra.
        assertEquals("东城区", next.getStringExtra("area"));
        assertTrue(next.getStringExtra("idCardBack").endsWith(".jpg"));
    }

    private Intent faceIntent(String flag, String code) {
        // Carries every field both the personal and the enterprise flows send, so one intent
        // serves either flag; code is the SMS code checked on submit.
        return new Intent().putExtra("flag", flag).putExtra("name", "张三").putExtra("sex", "1")
                .putExtra("idCardNumber", "110101199001011234").putExtra("phone", PHONE)
                .putExtra("idCardFront", "f.jpg").putExtra("idCardBack", "b.jpg").putExtra("verificationCode", code)
                .putExtra("province", "北京市").putExtra("city", "市辖区").putExtra("area", "东城区")
                .putExtra("enterprise", "亿辅科技").putExtra("businessLicense", "l.jpg").putExtra("corporateSeal", "s.jpg");
    }

    /** Starts the face step, opens the capture (refused by the licence) and answers as it would. */
    private WaitFaceActivity faceDone(String flag, String code) {
        WaitFaceActivity w = Robolectric.buildActivity(WaitFaceActivity.class, faceIntent(flag, code)).setup().get();
        tap(w.findViewById(R.id.submit));
        ShadowActivity.IntentForResult asked = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(2016, asked.requestCode);
        shadowOf(w).receiveResult(asked.intent, 2016, new Intent().putExtra("url", "face.jpg"));
        return w;
    }

    @Test
    public void faceStepIsRefusedByLicenceAndSendsPersonAfterFaceResult() throws Exception {
        WaitFaceActivity w = Robolectric.buildActivity(WaitFaceActivity.class, faceIntent("0", "1")).setup().get();
        // The application keeps three liveness actions in this order.
        assertEquals(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadRight), JGApplication.livenessList);
        assertFalse(FaceSDKManager.getInstance().isInitSuccess());
        tap(w.findViewById(R.id.submit));
        DetectLoginActivity d = Robolectric.buildActivity(DetectLoginActivity.class,
                shadowOf(w).getNextStartedActivityForResult().intent).setup().get();
        // Without a licence file the capture screen says so in its tips and returns
        // RESULT_CANCELED.
        assertTrue(((TextView) d.findViewById(R.id.tips)).getText().toString().contains("授权文件不存在"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(d).getResultCode());

        IDActivity id = Robolectric.buildActivity(IDActivity.class, new Intent().putExtra("flag", "0")).setup().get();
        // A wrong code is reported by toast, and the face step stays open.
        WaitFaceActivity wrong = faceDone("0", "000000");
        Host.await(() -> "验证码错误".equals(Host.toast()));
        assertFalse(wrong.isFinishing());

        // A real code is requested from the open form so the Backend holds one for this phone.
        tap(id.findViewById(R.id.get_ver));
        Host.await(() -> Backend.smsCode(PHONE) != null);
        WaitFaceActivity ok = faceDone("0", Backend.smsCode(PHONE));
        Host.await(ok::isFinishing);
        Intent next = shadowOf(ok).getNextStartedActivity();
        assertEquals(AuSuccessActivity.class.getName(), next.getComponent().getClassName());
        // A successful personal submission closes the earlier form as well as the face step.
        assertTrue(id.isFinishing());
        JsonObject record = Backend.state().verifications.get(userId + ":1");
        // The stored record keeps the URL the capture returned and the area from the extras.
        assertEquals("face.jpg", record.get("image").getAsString());
        assertEquals("东城区", record.get("area").getAsString());
    }

    @Test
    public void companyFaceResultSendsEnterpriseAndClosesTheFlow() throws Exception {
        // The static field is how the face step finds the company screen to close; the test sets
        // it to a live one.
        CompanyInfoActivity.companyInfoActivity = Robolectric.setupActivity(CompanyInfoActivity.class);
        // This IDActivity is used only to request an SMS code for the phone.
        tap(Robolectric.buildActivity(IDActivity.class, new Intent().putExtra("flag", "1")).setup().get()
                .findViewById(R.id.get_ver));
        Host.await(() -> Backend.smsCode(PHONE) != null);
        WaitFaceActivity w = faceDone("1", Backend.smsCode(PHONE));
        Host.await(w::isFinishing);
        assertEquals("1", shadowOf(w).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(CompanyInfoActivity.companyInfoActivity.isFinishing());
        // An enterprise submission is stored under ":2" and carries the enterprise name from the
        // extras.
        assertEquals("亿辅科技", Backend.state().verifications.get(userId + ":2").get("enterprise").getAsString());
    }

    @Test
    public void resultShowsMessageAndOpensDetails() {
        // The flag picks which completion message is shown.
        AuSuccessActivity p = Robolectric.buildActivity(AuSuccessActivity.class, new Intent().putExtra("flag", "0")).setup().get();
        assertEquals("已完成身份认证！", ((TextView) p.findViewById(R.id.su_info)).getText().toString());
        AuSuccessActivity c = Robolectric.buildActivity(AuSuccessActivity.class, new Intent().putExtra("flag", "1")).setup().get();
        assertEquals("已完成企业认证，请等待管理员审核", ((TextView) c.findViewById(R.id.su_info)).getText().toString());
        // The details button passes its own flag on to IDCardActivity.
        tap(c.findViewById(R.id.gotosee));
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(IDCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
    }

    @Test
    public void detailsShowTheRecordOrCloseWithTheMessage() throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("name", "张三");
        r.addProperty("phone", PHONE);
        r.addProperty("idCardNumber", "110101199001011234");
        // Seeding a personal record lets the details screen load it from the Backend; no ":2"
        // record exists, so the enterprise view has nothing to show.
        Backend.state().verifications.put(userId + ":1", r);
        IDCardActivity p = Robolectric.buildActivity(IDCardActivity.class, new Intent().putExtra("flag", "0")).setup().get();
        TextView name = p.findViewById(R.id.personal_name);
        // The name is filled only once the record is fetched, so the test waits for non-empty
        // text.
        Host.await(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("110101199001011234", ((TextView) p.findViewById(R.id.personal_idcardnum)).getText().toString());

        IDCardActivity c = Robolectric.buildActivity(IDCardActivity.class, new Intent().putExtra("flag", "1")).setup().get();
        // With no enterprise record the screen closes itself and shows a toast.
        Host.await(c::isFinishing);
        assertEquals("暂无认证信息", Host.toast());
    }
}
