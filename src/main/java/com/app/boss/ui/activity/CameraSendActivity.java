/*
 * Captures a photo for one slot and returns the path of a cropped JPEG to the caller. A caller
 * starts it with startForResult and a type. onCreate sizes the preview to 16:9, portrait for
 * COMPANY_INFO_TYPE and landscape for every other type, and routes the buttons to onClick. The
 * take button runs takePicture, whose callback saves, rotates and crops the shot on a worker
 * thread and then shows the result panel. Confirming calls returnResult, which sends the crop path
 * back with RESULT_CAMERA; cancelling restores the capture controls and restarts the preview.
 */
package com.app.boss.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.f385.boss.R;
import com.f385.boss.utils.BitmapUtils;
import com.app.boss.view.CameraPreview;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraSendActivity extends Activity implements View.OnClickListener {
    private CameraPreview preview;
    public static final int REQUEST_CAMERA = 19;
    public static final int RESULT_CAMERA = 20;
    private ImageView flashIcon;
    private View optionPanel;
    private View resultPanel;
    private View cropContainer;
    /**
     * Set once in onCreate from the "type" extra; it picks the orientation, the frame shape, the
     * crop math and the file names.
     */
    private int cameraType;
    /**
     * Written by the capture thread just before the crop is saved; getCropFile reads it to build
     * the company crop name, so it must be set before returnResult runs.
     */
    private String timestamp;
    public static final int COMPANY_INFO_TYPE = 3;
    private FrameLayout backLayout;
    private ImageView cropImage;
    /**
     * Returns "" when no Intent came back. When the Intent has no "result" extra, getStringExtra
     * returns null.
     */
    public static String getResultPath(Intent data) {
        if (data != null) {
            return data.getStringExtra("result");
        }
        return "";
    }

    /**
     * Rebuilds the crop file name from cameraType and timestamp, so it names the file the last
     * capture wrote.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("result", getCropFile().getPath());
        setResult(RESULT_CAMERA, intent);
        finish();
    }

    /**
     * Launches with request code REQUEST_CAMERA; a successful confirm answers with RESULT_CAMERA
     * and a path that getResultPath reads.
     */
    public static void startForResult(Activity context, int type) {
        Intent intent = new Intent(context, CameraSendActivity.class);
        intent.putExtra("type",type);
        context.startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which takes the landscape branch.
        cameraType = getIntent().getIntExtra("type",0);
        if(cameraType == COMPANY_INFO_TYPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_camera_send);
        preview = findViewById(R.id.camera_surface);
        // Example: on a 1080x1920 screen shortSide is 1080 and longSide is 1080/9*16 = 1920, so
        // portrait gets 1080x1920 and landscape gets 1920x1080, centred.
        float shortSide = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float longSide = shortSide / 9.0f * 16.0f;
        RelativeLayout.LayoutParams layoutParams ;
        if(cameraType == COMPANY_INFO_TYPE){
        layoutParams = new RelativeLayout.LayoutParams((int) (shortSide), (int) (longSide));
        }else{
            layoutParams = new RelativeLayout.LayoutParams((int) (longSide), (int) (shortSide));
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        preview.setLayoutParams(layoutParams);

        cropContainer = findViewById(R.id.camera_crop_container);
        cropImage = findViewById(R.id.camera_crop);
        if(cameraType == COMPANY_INFO_TYPE){
            // The frame is 80% of the short side: 864 px wide for a 1080 px side, and 864*43/30 =
            // 1238 px tall. The container spans the parent's width at that height, so the capture
            // code takes the frame's top and bottom from the container.
            int frameWidth = (int) ( shortSide * 0.8);
            int frameHeight = (int) (frameWidth * 43 / 30f);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frameHeight);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(frameWidth, frameHeight);
            cropContainer.setLayoutParams(lp1);
            cropImage.setLayoutParams(lp2);
        }

        if(cameraType == COMPANY_INFO_TYPE){
            cropImage.setImageResource(R.drawable.camera_company);
        }

        flashIcon = findViewById(R.id.camera_flash);

        optionPanel = findViewById(R.id.camera_option);
        resultPanel = findViewById(R.id.camera_result);
        backLayout = findViewById(R.id.flBack);

        preview.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        flashIcon.setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);
        findViewById(R.id.camera_result_cancel).setOnClickListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void takePicture() {
        // Hiding the options and disabling the preview blocks focus taps and a second capture
        // while this one is processed. Cancel or a write error turns them back on.
        optionPanel.setVisibility(View.GONE);
        preview.setEnabled(false);
        preview.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // Freezes the preview on the captured frame; the cancel branch of onClick restarts
                // it.
                camera.stopPreview();
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The raw bytes go to a fixed per-type file that each capture
                            // overwrites. They are written to disk first because both decoding and
                            // the rotation lookup take a file path.
                            final File picture = getPictureFile();
                            FileOutputStream fos = new FileOutputStream(picture);
                            fos.write(data);
                            fos.close();
                            Bitmap b = BitmapFactory.decodeFile(picture.getPath());
                            int degree = BitmapUtils.readPictureDegree(picture.getPath());
                            // Rotation happens before cropping so that the fractions below,
                            // measured on the upright preview, match the bitmap.
                            if (degree != 0) {
                                b = BitmapUtils.rotateBitmap(b, degree);
                            }

                            // crop region as fractions of the preview size
                            float left;
                            float top;
                            float right;
                            float bottom;
                            // Portrait company mode takes the left and right edges from cropImage
                            // and the top and bottom from the container's offset below the
                            // preview. The landscape branch swaps these roles.
                            if(cameraType == COMPANY_INFO_TYPE){
                                left = (cropImage.getLeft()) / (float) (preview.getWidth());
                                top = (cropContainer.getTop() - preview.getTop()) / (float) (preview.getHeight());
                                right = (cropImage.getRight()) / (float) (preview.getWidth());
                                bottom = (cropContainer.getBottom() - preview.getTop()) / (float) (preview.getHeight());
                            }else{
                                left = (cropContainer.getLeft() - preview.getLeft()) / (float) (preview.getWidth());
                                top = cropImage.getTop() / (float) (preview.getHeight());
                                right = (cropContainer.getRight() - preview.getLeft()) / (float) (preview.getWidth());
                                bottom = cropImage.getBottom() / (float) (preview.getHeight());
                            }

                            // Each fraction is scaled by the bitmap size. Example: left 0.1 and
                            // right 0.9 on a 3000 px wide bitmap give x = 300 and width = 2400.
                            Bitmap bb = Bitmap.createBitmap(b, (int) (b.getWidth() * left), (int) (b.getHeight() * top),
                                    (int) ((right - left) * b.getWidth()), (int) ((bottom - top) * b.getHeight()));
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            Date now = new Date();
                            // Set here, before getCropFile, so the company crop name carries this
                            // capture's time to the second.
                            timestamp = sdf.format(now);
                            File pictureCrop = getCropFile();
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureCrop));
                            // Quality 100 keeps the crop at the highest JPEG setting.
                            bb.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();

                            // View changes must run on the UI thread, not on this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resultPanel.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (FileNotFoundException e) {
                            // FileNotFoundException is caught before its parent IOException; both
                            // branches do the same thing.
                            e.printStackTrace();
                            // Brings back the take button and preview taps so the user can try
                            // again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    optionPanel.setVisibility(View.VISIBLE);
                                    preview.setEnabled(true);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    optionPanel.setVisibility(View.VISIBLE);
                                    preview.setEnabled(true);
                                }
                            });
                        }
                    }
                })).start();
            }
        });
    }

    /**
     * Holds only the uncropped bytes for decoding; the file handed back is the one from
     * getCropFile.
     */
    private File getPictureFile() {
        if(cameraType == COMPANY_INFO_TYPE){
            return new File(getExternalCacheDir(), "companyInfoV.jpg");
        }else{
            return new File(getExternalCacheDir(), "picture.jpg");
        }
    }

    /**
     * The company crop name is unique per capture; the other types keep one file each, so the
     * photos of different slots do not overwrite one another.
     */
    private File getCropFile() {
        if(cameraType == COMPANY_INFO_TYPE){
            return new File(getExternalCacheDir(), "CropV" + timestamp + ".jpg");
        }else{
            return new File(getExternalCacheDir(), "pictureCrop" + cameraType + ".jpg");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_surface:
                preview.focus();
                break;
            case R.id.camera_close:
                finish();
                break;
            case R.id.camera_take:
                takePicture();
                break;
            case R.id.camera_flash:
                // toggleFlash returns the new flash state, and the icon is set to match it.
                boolean on = preview.toggleFlash();
                flashIcon.setImageResource(on ? R.drawable.camera_flash_on : R.drawable.camera_flash_off);
                break;
            case R.id.camera_result_ok:
                returnResult();
                break;
            case R.id.camera_result_cancel:
                // Undoes the state takePicture set up and resumes the live preview, so the next
                // capture starts fresh.
                optionPanel.setVisibility(View.VISIBLE);
                preview.setEnabled(true);
                resultPanel.setVisibility(View.GONE);
                preview.restartPreview();
                break;
        }
    }
}
