/*
 * Lets the user supply photos of the front and back of an ID card, each taken with the camera or
 * picked from the gallery, and moves on once both are present. Tapping ivOne or ivTwo records the
 * side in backSide and opens a bottom sheet whose buttons land in onClick. Missing permissions are
 * requested through EasyPermissions, and the waiting action resumes in onPermissionsGranted.
 * CameraSendActivity or the system picker then reports back to onActivityResult, which stores the
 * path in frontPath or backPath according to backSide and shows a preview. tvBtnNext stores both
 * paths with SpUtils and opens RuEndActivity.
 */
package com.app.boss.ui.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.ui.base.MvpFActivity;
import com.f385.boss.utils.FileUtils;
import com.f385.boss.utils.PermissionUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传身份证正反面照片
 */
public class RuFiveActivity extends MvpFActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Which side the next photo fills: false for the front, true for the back. Only the image taps
     * in mainEvent write it, and it is read when a permission or photo result arrives, so a result
     * always goes to the side tapped last.
     */
    private boolean backSide;
    /**
     * Null until a non-empty path comes back for that side; a later photo for the same side
     * replaces it.
     */
    private String frontPath;
    private String backPath;
    /**
     * Replaced by each showPhotoDialog call; onClick dismisses whichever sheet was created last.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView cameraText, picText, cancelText;
    /**
     * Permission request codes given to EasyPermissions and matched in onPermissionsGranted; they
     * are not activity result codes.
     */
    public static final int GALLERY_REQUEST = 1;
    public static final int CAMERA_REQUEST = 2;

    /**
     * Request code for the gallery chooser, matched in onActivityResult together with RESULT_OK.
     */
    private static final int REQUEST_PICK_IMAGE = 101;

    @BindView(R.id.tvBtnNext)
    TextView tvBtnNext;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvbtnOne)
    TextView tvbtnOne;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.tvbtnTwo)
    TextView tvbtnTwo;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;

    /**
     * Receives clicks from the six bound views. The sample buttons open ShowActivity with a flag
     * naming the side, the image taps start a photo choice, and flBack closes the screen.
     */
    @OnClick({R.id.tvBtnNext, R.id.flBack, R.id.tvbtnOne, R.id.ivOne, R.id.tvbtnTwo, R.id.ivTwo})
    public void mainEvent(View v) {

        switch (v.getId()) {

            case R.id.tvbtnOne://查看身份证正面示例
                startActivity(new Intent(context, ShowActivity.class).putExtra("flag", "IdCardFront"));
                break;
            case R.id.ivOne:
                // Set before the sheet opens because the photo comes back later, through callbacks
                // that use this flag to pick the target image.
                backSide = false;
                showPhotoDialog();
                break;
            case R.id.tvbtnTwo://查看身份证反面示例
                startActivity(new Intent(context, ShowActivity.class).putExtra("flag", "IdCardBack"));
                break;
            case R.id.ivTwo:
                backSide = true;
                showPhotoDialog();
                break;
            case R.id.tvBtnNext:

                // The front is checked first, so with neither photo chosen only the front message
                // appears; a blank path counts as missing.
                if (StringUtils.isBlank(frontPath)) {
                    ToastUtils.show(context, "身份证正面照片不对");
                } else if (StringUtils.isBlank(backPath)) {
                    ToastUtils.show(context, "身份证反面照片不对");

                } else {
                    //进入下一个提交界面
                    SpUtils.putString("file01", frontPath);
                    SpUtils.putString("file02", backPath);
                    startActivity(new Intent(context, RuEndActivity.class));
                }

                break;
            case R.id.flBack:
                finish();
                break;

        }
    }
    /**
     * EasyPermissions calls this after a request made from onClick is granted, continuing the
     * action that was waiting: the gallery, or the camera for the side in backSide.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case GALLERY_REQUEST:
                openGallery();
                break;
            case CAMERA_REQUEST:
                // Camera mode is 2 for the back side and 1 for the front, passed on to
                // CameraSendActivity.
                if (backSide)
                    openCamera(2);
                else
                    openCamera(1);
                break;
        }
    }

    /**
     * A refusal does nothing; the sheet is already closed, so the user has to tap the image again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Opens an ACTION_PICK chooser over external images; the choice returns to onActivityResult
     * under REQUEST_PICK_IMAGE.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                REQUEST_PICK_IMAGE);
    }


    /**
     * Checks the CAMERA permission again before starting CameraSendActivity. If it is missing, the
     * system request uses code 18, which nothing here handles beyond passing it on to
     * EasyPermissions.
     */
    private void openCamera(int from) {
        // Only CAMERA is checked here, even when the caller has already confirmed the wider
        // cameraPermissions set.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            CameraSendActivity.startForResult(this, from);
        } else {
            // Call ActivityCompat#requestPermissions
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.CAMERA},
                    18
            );
        }
    }


    /**
     * Handles two independent kinds of result. A camera result is recognised by
     * CameraSendActivity's own request and result codes, and its path is read through
     * getResultPath. A gallery result needs RESULT_OK, and its Uri is turned into a file path by
     * FileUtils.getPathFromUri. An empty path in either case leaves that side's stored path and
     * preview unchanged.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 相机页面返回的拍照结果
        if (requestCode == CameraSendActivity.REQUEST_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {

            final String filePath = CameraSendActivity.getResultPath(data);
            if (!TextUtils.isEmpty(filePath)) {
                if (backSide) {
                    backPath = filePath;
                    // Decodes the whole file at full size for the preview.
                    ivTwo.setImageBitmap(BitmapFactory.decodeFile(filePath));
                } else {
                    frontPath = filePath;
                    ivOne.setImageBitmap(BitmapFactory.decodeFile(filePath));
                }
            }
        }

        // A cancelled picker returns a code other than RESULT_OK and is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            String path = FileUtils.getPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                if (backSide) {
                    backPath = path;
                    ivTwo.setImageBitmap(BitmapFactory.decodeFile(path));
                } else {
                    frontPath = path;
                    ivOne.setImageBitmap(BitmapFactory.decodeFile(path));
                }
            }
        }

    }

    /**
     * hasPermissions succeeds only when every permission in the array is held. The gallery needs
     * both storage permissions; the camera needs CAMERA plus storage write.
     */
    private final String[] galleryPermissions =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final String[] cameraPermissions =
            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Handles the three buttons of the photo sheet; every branch dismisses the sheet first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dialog.dismiss();
                break;
            //这个是照相
            case R.id.camera:
                dialog.dismiss();
                // If either camera permission is missing, the request goes out with
                // CAMERA_REQUEST, and the camera opens later from onPermissionsGranted.
                if (EasyPermissions.hasPermissions(RuFiveActivity.this, cameraPermissions)) {
                    if (backSide)
                        openCamera(2);
                    else
                        openCamera(1);
                } else {
                    EasyPermissions.requestPermissions(this,
                            PermissionUtils.buildPermissionMessage(cameraPermissions),
                            CAMERA_REQUEST, cameraPermissions);
                }
                break;
            //这个是相册
            case R.id.pic:
                dialog.dismiss();
                if (EasyPermissions.hasPermissions(RuFiveActivity.this, galleryPermissions)) {
                    openGallery();
                } else {
                    EasyPermissions.requestPermissions(this,
                            PermissionUtils.buildPermissionMessage(galleryPermissions),
                            GALLERY_REQUEST, galleryPermissions);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_five);
        initView();
    }

    public void initView() {

    }

    /**
     * Forwarding the system result to EasyPermissions is what makes onPermissionsGranted and
     * onPermissionsDenied run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 选择图库或者拍照
     */
    public void showPhotoDialog() {
        // Builds a new sheet on every call and wires its three buttons to this activity's onClick.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_dialog, null);
        cameraText = dialogView.findViewById(R.id.camera);
        picText = dialogView.findViewById(R.id.pic);
        cancelText = dialogView.findViewById(R.id.cancel);

        cameraText.setOnClickListener(this);
        picText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Together with the bottom gravity and a y offset of 0, this makes the sheet span the full
        // display width and sit on the bottom edge.
        lp.width = d.getWidth(); // 宽度
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
