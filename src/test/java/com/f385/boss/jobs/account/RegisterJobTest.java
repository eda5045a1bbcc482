/*
 * Drives the shop sign-up flow screen by screen under Robolectric against the test server that
 * BackendRule provides. Each test builds a step activity, fills it with the type and click
 * helpers, and follows the intent it starts into the next step through next(), so extras carry
 * from step to step. Photos arrive two ways: shoot() runs the camera screen, where TestCamera
 * answers with a synthetic JPEG whose shade differs on every shot, and pick() puts a picture in
 * the media store and returns its URI as the chooser's result. The dialog helpers poll for the top
 * dialog holding a given view, since a loading box may be on top first. The full run then reads
 * the stored shop record and downloads its five uploaded files to check that each arrived and that
 * all differ.
 */
package com.f385.boss.jobs.account;

import static com.f385.boss.jobs.account.LoginJobsTest.await;
import static com.f385.boss.jobs.account.LoginJobsTest.type;
import static com.f385.boss.testing.Views.click;
import static com.f385.boss.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.app.boss.ui.activity.AuditActivity;
import com.app.boss.ui.activity.CameraSendActivity;
import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.RuEndActivity;
import com.app.boss.ui.activity.RuFiveActivity;
import com.app.boss.ui.activity.RuFourActivity;
import com.app.boss.ui.activity.RuOneActivity;
import com.app.boss.ui.activity.RuThreeActivity;
import com.app.boss.ui.activity.RuTwoActivity;
import com.app.boss.ui.activity.RuzhuActivity;
import com.app.boss.ui.activity.ShowActivity;
import com.f385.boss.R;
import com.f385.boss.testing.BackendRule;
import com.f385.boss.utils.FileUtils;
import com.f385.boss.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** J6 and J32: a shop registers in seven steps, with photos from the camera screen and the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegisterJobTest.TestCamera.class)
public class RegisterJobTest {

    /** The camera device: each picture it takes is a real JPEG, one shade lighter than the one before. */
    @Implements(Camera.class)
    public static class TestCamera extends ShadowCamera {
        /**
         * Counts pictures taken by every TestCamera; it only grows, so each shot gets a shade of
         * 40 times its count and differs from all earlier shots whatever order the tests run in.
         */
        static int shots;
        /**
         * The camera this shadow stands for, passed back to the callback as the picture's source.
         */
        @RealObject Camera camera;

        /**
         * Skips the shutter and raw callbacks and calls the jpeg callback at once, on the calling
         * thread, always with a 640x480 picture; shoot() measures the crop against these sizes.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The pre-increment makes the first shot shade 40, the second 80.
            jpeg.onPictureTaken(jpeg(640, 480, ++shots * 40), camera);
        }
    }

    /**
     * Gives the tests the server: lastCode reads the code sent to a phone, and shop returns a
     * stored record or null.
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so no step stops at a permission request; the location test revokes
     * one grant afterwards on purpose.
     */
    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void shopRegistersInSevenStepsAndAwaitsReview() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // From the login screen this button leads to the storefront step, RuzhuActivity.
        click(login, R.id.tvBtnInto);
        RuzhuActivity ruzhu = next(login, RuzhuActivity.class);
        // Starts locating; the fix is then handed straight to the activity's listener instead of
        // coming from a real location service.
        click(ruzhu, R.id.tvJianCha);
        ruzhu.onLocationChanged(fix(30.2101, 120.2155));
        assertEquals("定位成功", text(ruzhu, R.id.tvJianCha));
        // The storefront photo comes from the camera screen, which must be asked for with type 6.
        click(ruzhu, R.id.tvBtnCamera);
        shoot(ruzhu, 6);
        // The confirmation shows the district name that fix() sets, so the message matches for any
        // coordinates passed in.
        click(ruzhu, R.id.tvBtnNext);
        dialogOk("您目前所定位的区域为滨江区,是否继续?");

        RuOneActivity one = next(ruzhu, RuOneActivity.class);
        type(one, R.id.edtName, "小王水果店");
        click(one, R.id.edtType);
        // Waits for the category dialog, as its list may appear after a loading box.
        Dialog types = dialog(R.id.mRecyclerView);
        RecyclerView list = types.findViewById(R.id.mRecyclerView);
        // Choosing list position 1 is what the backend later stores as catalogId "2".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        types.findViewById(R.id.tvBtnOk).performClick();
        assertEquals("生鲜果蔬", text(one, R.id.edtType));
        type(one, R.id.edtMaxAddress, "江南大道");
        type(one, R.id.edtMixAddress, "88号1楼");
        click(one, R.id.tvBtnNext);

        RuTwoActivity two = next(one, RuTwoActivity.class);
        type(two, R.id.edtPhone, "13912345678");
        click(two, R.id.tvSendCode);
        // Sending the code is asynchronous, so the success toast is polled for, not read at once.
        BackendRule.await(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Types the very code the server recorded for this phone, so the check in the next step
        // passes.
        type(two, R.id.edtCode, backend.server.lastCode("13912345678"));
        click(two, R.id.tvBtnNext);

        RuThreeActivity three = next(two, RuThreeActivity.class);
        type(three, R.id.edtCode, "91330108MA2XYZ0009");
        // The photo view opens a two-button dialog; R.id.pic chooses the gallery, which pick()
        // then answers with a 1000x700 picture.
        click(three, R.id.ivPhoto);
        tap(R.id.pic);
        pick(three, jpeg(1000, 700, 10));
        click(three, R.id.tvBtnNext);

        RuFourActivity four = next(three, RuFourActivity.class);
        type(four, R.id.edtName, "王小明");
        // The sex field opens the same two-button dialog; its R.id.camera button gives the value
        // the backend later stores for sex.
        click(four, R.id.edtSex);
        tap(R.id.camera);
        type(four, R.id.edtPhone, "13912345678");
        type(four, R.id.edtIdCard, "330108199205050049");
        click(four, R.id.tvBtnNext);

        RuFiveActivity five = next(four, RuFiveActivity.class);
        // Front photo from the camera (type 1), back photo from the gallery, so both sources are
        // covered in one step.
        click(five, R.id.ivOne);
        tap(R.id.camera);
        shoot(five, 1);
        click(five, R.id.ivTwo);
        tap(R.id.pic);
        pick(five, jpeg(900, 600, 20));
        click(five, R.id.tvBtnNext);

        RuEndActivity end = next(five, RuEndActivity.class);
        // The last step needs its own fix; the earlier one does not carry over.
        end.onLocationChanged(fix(30.2101, 120.2155));
        click(end, R.id.ivOne);
        tap(R.id.camera);
        shoot(end, 4);
        click(end, R.id.tvBtnNext);
        assertEquals("提交成功, 等待审核!", dialogText(R.id.txt_dialog_tip));
        tap(R.id.btn_selectPositive);
        // After the success dialog is confirmed, the app returns to the login screen.
        assertEquals(LoginActivity.class.getName(), await(end).getComponent().getClassName());

        // A userStatus of "0" marks a shop that was stored and is awaiting review.
        Map<String, String> shop = backend.server.shop("13912345678");
        assertEquals("0", shop.get("userStatus"));
        String[][] fields = {{"name", "小王水果店"}, {"catalogId", "2"}, {"position", "江南大道"}, {"address", "88号1楼"},
                {"licenseNo", "91330108MA2XYZ0009"}, {"company", "王小明"}, {"sex", "男"}, {"companyPhone", "13912345678"},
                {"idCards", "330108199205050049"}, {"regionId", "10"}, {"lat", "30.2101"}, {"prov", "浙江省"}};
        // The key is the assert message, so a failure names the field that differs.
        for (String[] f : fields) assertEquals(f[0], f[1], shop.get(f[0]));
        Set<String> photos = new HashSet<>();
        // Files file01 to file05 are downloaded; ISO-8859-1 maps each byte to one char, so equal
        // strings mean equal bytes and the set counts distinct contents. The three camera shots
        // differ by shade, and the two gallery pictures differ in size and shade.
        for (int i = 1; i <= 5; i++) photos.add(new String(get(shop.get("file0" + i)), "ISO-8859-1"));
        assertEquals("five different photos", 5, photos.size());

        // A fresh login with the registered phone must open AuditActivity carrying status "0".
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.edtPhone, "13912345678");
        type(again, R.id.edtPassWord, "anything1");
        click(again, R.id.rbn_login_agreement_boss);
        click(again, R.id.tvBtnLogin);
        Intent audit = await(again);
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("0", audit.getStringExtra("status"));
    }

    @Test
    public void storefrontLocationChecksAndARegionNotServed() {
        RuzhuActivity ruzhu = Robolectric.buildActivity(RuzhuActivity.class).setup().get();
        // The next button stays hidden until a storefront photo is set.
        assertEquals(View.GONE, ruzhu.findViewById(R.id.tvBtnNext).getVisibility());
        click(ruzhu, R.id.ivPhoto);
        tap(R.id.pic);
        pick(ruzhu, jpeg(800, 600, 30));
        assertEquals(View.VISIBLE, ruzhu.findViewById(R.id.tvBtnNext).getVisibility());
        // The picked file is shown in the view as a decoded bitmap.
        assertTrue(((ImageView) ruzhu.findViewById(R.id.ivPhoto)).getDrawable() instanceof BitmapDrawable);
        click(ruzhu, R.id.tvBtnNext);
        // With a photo but no fix, next only shows a prompt to use the locate button.
        assertEquals("点击\"定位功能\"", ShadowToast.getTextOfLatestToast());

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(ruzhu, R.id.tvJianCha);
        // Discards whatever the click started, so the final assertNull sees only later starts.
        shadowOf(ruzhu).getNextStartedActivity();
        // The denial is delivered by hand, as Robolectric shows no permission prompt to answer.
        ruzhu.onRequestPermissionsResult(RuzhuActivity.REQUEST_LOCATION_PERMISSION,
                new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Only instances of the plain Dialog class count as the loading box; subclasses such
            // as the app's own dialogs are not checked.
            assertFalse("the loading box closes on a denial", shown.getClass() == Dialog.class && shown.isShowing());
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(ruzhu, R.id.tvJianCha);
        AMapLocation failed = fix(0, 0);
        // A fix with an error code must count as a failure even though it carries coordinates and
        // place names.
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        ruzhu.onLocationChanged(failed);
        assertEquals("定位失败", text(ruzhu, R.id.tvJianCha));
        click(ruzhu, R.id.tvBtnNext);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

        // Province, city and district match the served fix, so only the coordinates differ; they
        // alone lead to the not-served dialog and no next step.
        ruzhu.onLocationChanged(fix(39.9042, 116.4074));
        click(ruzhu, R.id.tvBtnNext);
        assertEquals("对不起，店铺所在位置暂未开通快送服务！", dialogText(R.id.txt_dialog_tip));
        assertNull(shadowOf(ruzhu).getNextStartedActivity());
    }

    @Test
    public void eachStepChecksItsFields() {
        RuOneActivity one = Robolectric.buildActivity(RuOneActivity.class).setup().get();
        // Every wrong value is empty; see checks() for why the fields must be listed in the order
        // the step checks them.
        checks(one, new int[] {R.id.edtName, R.id.edtType, R.id.edtMaxAddress, R.id.edtMixAddress},
                new String[] {"", "", "", ""}, new String[] {"小王水果店", "生鲜果蔬", "江南大道", "88号1楼"},
                new String[] {"店铺名称不全", "请选择经营品类", "道路名称有误", "具体地址有误"});

        RuTwoActivity two = Robolectric.buildActivity(RuTwoActivity.class).setup().get();
        // Ten digits, one short of a phone number, fail both on sending a code and on next.
        type(two, R.id.edtPhone, "1391234567");
        click(two, R.id.tvSendCode);
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());
        // Cleared so the second assert cannot pass on the toast the first click left behind.
        ShadowToast.reset();
        click(two, R.id.tvBtnNext);
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());

        RuFourActivity four = Robolectric.buildActivity(RuFourActivity.class).setup().get();
        // The wrong phone is ten digits and the wrong ID seventeen characters, each one short of
        // the right value below it.
        checks(four, new int[] {R.id.edtName, R.id.edtSex, R.id.edtPhone, R.id.edtIdCard},
                new String[] {"", "", "1391234567", "33010819920505004"},
                new String[] {"王小明", "女", "13912345678", "330108199205050049"},
                new String[] {"法人姓名不全", "性别不对", "联系方式有误", "身份证号有误"});

        RuFiveActivity five = Robolectric.buildActivity(RuFiveActivity.class).setup().get();
        // With no photos the front photo is checked first; once it is picked, the back photo is
        // checked.
        click(five, R.id.tvBtnNext);
        assertEquals("身份证正面照片不对", ShadowToast.getTextOfLatestToast());
        click(five, R.id.ivOne);
        tap(R.id.pic);
        pick(five, jpeg(900, 600, 50));
        click(five, R.id.tvBtnNext);
        assertEquals("身份证反面照片不对", ShadowToast.getTextOfLatestToast());
        // No step is started here, checked at the application level since the steps are separate
        // activities.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backendRefusesATakenPhoneAWrongCodeATakenLicenceAndBadIds() {
        RuTwoActivity two = Robolectric.buildActivity(RuTwoActivity.class).setup().get();
        // The backend already holds this phone, so sending a code is refused.
        type(two, R.id.edtPhone, "13800000001");
        click(two, R.id.tvSendCode);
        BackendRule.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(two, R.id.edtPhone, "13912345678");
        click(two, R.id.tvSendCode);
        BackendRule.await(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Types a code sure to differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        type(two, R.id.edtCode, "000000".equals(backend.server.lastCode("13912345678")) ? "111111" : "000000");
        click(two, R.id.tvBtnNext);
        BackendRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        RuThreeActivity three = Robolectric.buildActivity(RuThreeActivity.class).setup().get();
        // With the licence number empty, next fails before any photo check.
        click(three, R.id.tvBtnNext);
        assertEquals("营业编号有误", ShadowToast.getTextOfLatestToast());
        type(three, R.id.edtCode, "91330108MA2ABC0001");
        click(three, R.id.ivPhoto);
        tap(R.id.camera);
        // Camera type 3 is the one shoot() runs in portrait.
        shoot(three, 3);
        click(three, R.id.tvBtnNext);
        BackendRule.await(() -> "该营业执照已注册".equals(ShadowToast.getTextOfLatestToast()));

        RuFourActivity four = Robolectric.buildActivity(RuFourActivity.class).setup().get();
        type(four, R.id.edtName, "王小明");
        type(four, R.id.edtSex, "男");
        type(four, R.id.edtPhone, "13912345678");
        // The first number differs from the one accepted in the full run only in its last
        // character and is refused as wrong; the second is refused as already registered.
        String[][] ids = {{"330108199205050048", "身份证号码有误"}, {"330108198503120012", "该身份证已注册"}};
        for (String[] id : ids) {
            type(four, R.id.edtIdCard, id[0]);
            click(four, R.id.tvBtnNext);
            // The lambda captures this iteration's array, so each await checks its own message.
            BackendRule.await(() -> id[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lastStepChecksAndARefusedUpload() throws Exception {
        // file03 is left out, as it is the photo the last step takes itself; the other four stand
        // in for earlier steps.
        String[] photos = {"file01", "file02", "file04", "file05"};
        // Each file gets shade 60 plus its index, so the four differ.
        for (int i = 0; i < photos.length; i++) SpUtils.putString(photos[i], write(new File(app.getCacheDir(), photos[i] + ".jpg"), jpeg(600, 400, 60 + i)));
        String[][] fields = {{"username", "13912345678"}, {"name", "小王水果店"}, {"company", "王小明"},
                {"address", "88号1楼"}, {"licenseNo", "91330108MA2XYZ0009"}, {"idCards", "330108199205050049"},
                {"regionId", "10"}, {"lat1", "30.2101"}, {"lng1", "120.2155"}};
        // Fills the values the earlier steps would have saved, so the last step can start on its
        // own.
        for (String[] f : fields) SpUtils.putString(f[0], f[1]);
        RuEndActivity end = Robolectric.buildActivity(RuEndActivity.class).setup().get();
        AMapLocation failed = fix(0, 0);
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        end.onLocationChanged(failed);
        assertEquals("定位失败,检查定位权限是否打开", ShadowToast.getTextOfLatestToast());
        // The failed fix also blocks next, with a different message from the toast shown on the
        // failure.
        click(end, R.id.tvBtnNext);
        assertEquals("定位失败!", ShadowToast.getTextOfLatestToast());
        end.onLocationChanged(fix(30.2101, 120.2155));
        // A good fix alone is not enough; the group photo is checked next.
        click(end, R.id.tvBtnNext);
        assertEquals("负责人与门店合照还没拍", ShadowToast.getTextOfLatestToast());

        click(end, R.id.ivOne);
        tap(R.id.camera);
        shoot(end, 4);
        click(end, R.id.tvBtnNext);
        // The phone was never verified on this server, so the submit is refused in a dialog.
        assertEquals("请先验证手机号", dialogText(R.id.txt_dialog_tip));
        tap(R.id.btn_selectPositive);
        // After the refusal nothing is started, the step stays open and no shop is stored.
        assertNull(shadowOf(end).getNextStartedActivity());
        assertFalse(end.isFinishing());
        assertNull(backend.server.shop("13912345678"));

        RuTwoActivity two = Robolectric.buildActivity(RuTwoActivity.class).setup().get();
        type(two, R.id.edtPhone, "13912345678");
        click(two, R.id.tvSendCode);
        BackendRule.await(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        type(two, R.id.edtCode, backend.server.lastCode("13912345678"));
        click(two, R.id.tvBtnNext);
        // Waits until the code step, checked by the server, starts its next screen; the last step
        // is then retried.
        await(two);
        click(end, R.id.ivOne);
        tap(R.id.pic);
        // Replaces the camera photo with a 700-pixel-wide one from the gallery.
        pick(end, jpeg(700, 500, 70));
        click(end, R.id.tvBtnNext);
        assertEquals("提交成功, 等待审核!", dialogText(R.id.txt_dialog_tip));
        byte[] sent = get(backend.server.shop("13912345678").get("file03"));
        BitmapFactory.Options photo = new BitmapFactory.Options();
        photo.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, photo);
        // A camera shot is cropped from a 640-wide picture, so a width of 700 shows the gallery
        // photo was sent.
        assertEquals("only the photo picked last is sent", 700, photo.outWidth);
    }

    @Test
    public void samplePhotosShowTheirExamples() {
        RuzhuActivity ruzhu = Robolectric.buildActivity(RuzhuActivity.class).setup().get();
        click(ruzhu, R.id.tvShiLei);
        // Each sample button starts an activity whose intent ShowActivity turns into the matching
        // example image.
        assertSample(await(ruzhu), R.drawable.menliantu);
        RuFiveActivity five = Robolectric.buildActivity(RuFiveActivity.class).setup().get();
        click(five, R.id.tvbtnOne);
        assertSample(await(five), R.drawable.renxiangmian);
        click(five, R.id.tvbtnTwo);
        assertSample(await(five), R.drawable.guohuimian);
    }

    /** Field by field: with a wrong value the step shows its message, then the field gets a right one. */
    private static void checks(Activity step, int[] fields, String[] wrong, String[] right, String[] messages) {
        // Field i gets its wrong value while the fields after it are still empty, so the toast
        // comes from the first failing field; the arrays must follow the order the step checks and
        // end with every field right.
        for (int i = 0; i < fields.length; i++) {
            type(step, fields[i], wrong[i]);
            click(step, R.id.tvBtnNext);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(step, fields[i], right[i]);
        }
    }

    /**
     * Builds ShowActivity from the intent and checks that its image was loaded from the expected
     * drawable resource.
     */
    private void assertSample(Intent intent, int drawable) {
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        ImageView image = show.findViewById(R.id.ivPng);
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /**
     * Waits for the intent that from starts, checks its target and builds that screen from the
     * same intent so its extras reach the next step.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = await(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Creates the parent directories, turns any write error into a test failure and returns the
     * path for SpUtils or later reads.
     */
    private static String write(File file, byte[] picture) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /**
     * Builds a fix that always names the same province, city and district, whatever the
     * coordinates; callers set an error code themselves to make it a failure.
     */
    private static AMapLocation fix(double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("滨江区");
        return fix;
    }

    /** Takes a picture on the camera screen that the caller opened and hands its cropped file back. */
    private static void shoot(Activity caller, int type) {
        // The default of -1 makes a request without a type extra fail the check.
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(CameraSendActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(type, request.getIntExtra("type", -1));
        // Saved so the screen size and orientation are restored before the result reaches the
        // caller.
        String screen = RuntimeEnvironment.getQualifiers();
        // a phone longer than 16:9, turned as the camera screen asks
        RuntimeEnvironment.setQualifiers(type == 3 ? "+w320dp-h720dp-port" : "+w720dp-h320dp-land");
        CameraSendActivity camera = Robolectric.buildActivity(CameraSendActivity.class, request).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(
                camera.findViewById(R.id.camera_surface))).getFakeSurfaceHolder();
        // The surface callbacks are run by hand so the camera screen gets its surface before the
        // shot is taken.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        camera.findViewById(R.id.camera_take).performClick();
        // Waits for the result view, as the picture is handled asynchronously after the callback.
        BackendRule.await(() -> camera.findViewById(R.id.camera_result).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.camera_result_ok).performClick();
        View preview = camera.findViewById(R.id.camera_surface), box = camera.findViewById(R.id.camera_crop_container);
        // In portrait (type 3) the crop frame bounds the width and its container the height; in
        // landscape it is the other way round.
        View frame = camera.findViewById(R.id.camera_crop), across = type == 3 ? frame : box, down = type == 3 ? box : frame;
        BitmapFactory.Options crop = new BitmapFactory.Options();
        crop.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(CameraSendActivity.getResultPath(shadowOf(camera).getResultIntent()), crop);
        // Expected sizes scale the picture by the bounding view's share of the preview: with a
        // 720-wide preview and a 540-wide bound, 640 * 540 / 720 = 480, within one pixel for
        // rounding.
        assertEquals("the crop is the frame's share of the picture", 640f * across.getWidth() / preview.getWidth(), crop.outWidth, 1);
        assertEquals(480f * down.getHeight() / preview.getHeight(), crop.outHeight, 1);
        RuntimeEnvironment.setQualifiers(screen);
        // Delivers the camera screen's result to the caller as if it had finished.
        shadowOf(caller).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Picks a picture in the gallery: the picture is put in the media store, whose URI the picker returns. */
    private void pick(Activity caller, byte[] picture) {
        Intent request = shadowOf(caller).getNextStartedActivity();
        // The step must open a chooser rather than a specific gallery app.
        assertEquals(Intent.ACTION_CHOOSER, request.getAction());
        ContentValues image = new ContentValues();
        // The byte count goes into the display name, so different pictures get different names.
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery" + picture.length + ".jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = caller.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        // Writes the bytes to the file behind the new URI, so the step reads real image data.
        write(new File(FileUtils.getPathFromUri(caller, uri)), picture);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static byte[] jpeg(int width, int height, int shade) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Multiplying by 0x010101 copies the shade into red, green and blue, giving grey for
        // shades 0 to 255; shade 40 gives 0xFF282828.
        bitmap.eraseColor(0xFF000000 | shade * 0x010101);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void dialogOk(String message) {
        assertEquals(message, dialogText(R.id.tvMsg));
        tap(R.id.btnOk);
    }

    /** The dialog on top once it holds the view (a request's loading box may come first). */
    private static Dialog dialog(int viewId) {
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(int id) {
        dialog(id).findViewById(id).performClick();
    }

    private static String dialogText(int id) {
        return ((TextView) dialog(id).findViewById(id)).getText().toString();
    }

    private static byte[] get(String path) throws Exception {
        // Paths from the shop record are relative to the server base URL set in the
        // deliver.base.url system property.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("deliver.base.url") + path).openStream()) {
            return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        }
    }
}
