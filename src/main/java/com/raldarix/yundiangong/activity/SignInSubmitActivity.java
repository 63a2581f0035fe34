/*
 * Signs the current electrician in on a repair order using a photo and a location handed over by
 * the caller. initData reads the date, order and location extras and shows the address and time.
 * Tapping the camera frame checks runtime permissions and opens the camera picker; the chosen
 * photo is rotated according to its EXIF data and previewed. Submitting uploads the photo to OSS
 * on a background thread, and the upload's success callback calls WorkOrderApi.signInOrder. The
 * ResultCallback then closes the progress dialog, sends a broadcast, deletes a temporary photo and
 * opens MainActivity.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.baidu.location.BDLocation;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.yundiangong.MyApplication;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.dialog.AvatarDialogHelper;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.upload.OssUploader;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.StringUtils;
import com.raldarix.yundiangong.utils.UiUtils;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.a;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SignInSubmitActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Shown on submit; dismissed on upload failure, on API error, or on completion.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.sign_in_submit_activity_camera_ll)
    FrameLayout flCamera;
    @BindView(R.id.sign_in_submit_activity_imageview_choose)
    ImageView ivChoose;
    @BindView(R.id.sign_in_submit_activity_imageview_unchoose)
    ImageView ivUnChoose;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * A required intent extra; initData dereferences it at once, so a missing "myLocation" throws
     * NullPointerException.
     */
    private BDLocation location;
    /**
     * An empty string means no photo; submit refuses in that case, and a cancelled or empty picker
     * result resets it to empty.
     */
    private String imagePath = "";
    private Bitmap bitmap;
    private String signDate;
    private RepairOrder repairOrder;
    private double latitude;
    private double longitude;
    private String address;
    private Activity activity;
    private String uploadedUrl;
    private ResultCallback callback;

    public SignInSubmitActivity() {
        super(R.layout.activity_sign_in_submit);
    }

    /**
     * Views are bound here, so none of the bound fields can be used before initData runs.
     */
    @Override
    public void initData() {
        ButterKnife.bind(this);
        activity = this;
        progressDialog = AvatarDialogHelper.createProgressDialog(activity);
        signDate = getIntent().getStringExtra("date");
        repairOrder = (RepairOrder) getIntent().getSerializableExtra("repairOrder");
        location = getIntent().getParcelableExtra("myLocation");
        // Latitude, longitude and address are copied once from the passed fix and sent unchanged
        // with the sign-in.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = location.getAddrStr();
        initTitleBar();
        initCallback();
        flCamera.setOnClickListener(this);
        showLocationInfo();
    }

    private void initTitleBar() {
        setTitleText("签到");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * onError and onComplete both close the dialog; only onComplete broadcasts "2", cleans up and
     * moves to MainActivity, and onNext ignores the result.
     */
    private void initCallback() {
        callback = new ResultCallback() {
            @Override
            public void onError() {
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Object object) {

            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
                UiUtils.sendBroadcastWithExtra(activity, "2");
                // Only paths containing "_temp" are deleted; any other photo file stays in place.
                if (imagePath.contains("_temp"))
                    ImageUtils.deleteFile(imagePath);
                openActivity(MainActivity.class);
            }
        };

    }

    private void showLocationInfo() {
        LogUtils.debug("" + location.getLatitude());
        LogUtils.debug("" + location.getLongitude());
        tvAddress.setText(address);
        // Shows the date string from index 11 onward; a string shorter than 11 characters throws
        // StringIndexOutOfBoundsException, and a missing "date" extra throws NullPointerException.
        tvTime.setText(signDate.substring(11));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent changes nothing, so a previously chosen photo is kept.
        if (data != null) {

            ArrayList<ImageBean> imageBeanList = data.getParcelableArrayListExtra("ImageBeans");
            // 10000 and 1000 are the same pair passed in openImagePicker; any other pair, or an
            // empty list, clears the photo and shows the camera drawable.
            if (requestCode == 10000 && resultCode == 1000) {
                if (imageBeanList != null && imageBeanList.size() > 0) {
                    imagePath = imageBeanList.get(0).b();
                    try {
                        ExifInterface exif = new ExifInterface(imagePath);
                        // Rotations of 90, 180 and 270 degrees are applied and imagePath is
                        // replaced with the returned path; normal and other orientations leave the
                        // file as it is.
                        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL)) {
                            case ExifInterface.ORIENTATION_ROTATE_90: {
                                imagePath = ImageUtils.rotateAndSaveImage(imagePath, 90);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_180: {
                                imagePath = ImageUtils.rotateAndSaveImage(imagePath, 180);
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_270: {
                                imagePath = ImageUtils.rotateAndSaveImage(imagePath, 270);
                                break;
                            }
                        }
                    } catch (Exception exc) {
                        // If EXIF reading or rotation throws, imagePath keeps its last assigned
                        // value and the preview still uses it.
                        exc.printStackTrace();
                    }
                    // Decodes a sampled bitmap for the ivChoose preview, passing 50 and 50 to
                    // decodeSampledBitmap.
                    bitmap = UiUtils.decodeSampledBitmap(getResources(), imagePath, 50, 50);
                    ivChoose.setImageBitmap(bitmap);
                    ivChoose.setVisibility(View.VISIBLE);
                } else {
                    imagePath = "";
                    Picasso.with(this).load(R.drawable.camera).into(ivChoose);
                }
            } else {
                imagePath = "";
                Picasso.with(this).load(R.drawable.camera).into(ivChoose);
            }
        }
    }

    @OnClick(R.id.tvSubmmit)
    public void onClick() {
        // A zero latitude or longitude, or empty address text, blocks submission and asks the user
        // to locate again.
        if (longitude == 0 || latitude == 0 || tvAddress.getText().equals("")) {
            ToastUtil.show(this, "请重新定位");
            return;
        }
        if (!imagePath.equals("")) {
            progressDialog.show();
            String suffix = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            // Object key example: for "/sdcard/dir/pic.jpg" the suffix is "jpg" and the key is
            // StringUtils.md5("/sdcard/dir/pic"), so the key does not include the extension.
            final String objectKey = StringUtils.md5(imagePath.substring(0, imagePath.lastIndexOf(".")));
            final OssUploader uploader = new OssUploader(MyApplication.getOssClient(), "example-bucket", objectKey, imagePath);
            uploader.setCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public URL is the storage image base URL followed by objectKey.
                    uploadedUrl = StorageConfig.StoragePaths.getImageBaseUrl() + objectKey;
                    WorkOrderApi api = new WorkOrderApi();
                    // Coordinates are sent as one "lat,lng" string, for example latitude 30.5 and
                    // longitude 120.1 give "30.5,120.1".
                    api.signInOrder(ElectricianSession.getInstance().getElectrician().getElectricianId(),
                            repairOrder.getDistributionId(),
                            repairOrder.getOrderId(),
                            latitude + "," + longitude,
                            address,
                            uploadedUrl,
                            new ProgressSubscriber(callback, activity));
                }
            });

            // upload() is called on a new thread, so the click handler returns without waiting for
            // the upload.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploader.upload();
                }
            }).start();

        } else {
            ToastUtil.show(activity, "请先上传图片");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_submit_activity_camera_ll:
                // Below Android M, permissions are granted at install time, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.d("aaa", "0");
                    checkPermissions();
                } else {
                    openImagePicker();
                }
                break;
        }
    }


    /**
     * Opens the picker only if all six permissions are already granted; otherwise it requests all
     * six with request code 0, which onRequestPermissionsResult handles.
     */
    private void checkPermissions() {
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED)

                ) {
            openImagePicker();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE
            }, 0);
        }

    }

    private void openImagePicker() {
        new com.lwkandroid.imagepicker.a.a_2()
                .a(ImagePickType.ONLY_CAMERA)
                .a(new a())
                .a()
                .a(SignInSubmitActivity.this, 10000, 1000);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Opens the picker only if all six requested permissions were granted; any denial
                // shows a toast and the camera frame must be tapped again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED
                        && grantResults[4] == PackageManager.PERMISSION_GRANTED
                        && grantResults[5] == PackageManager.PERMISSION_GRANTED
                        ) {
                    openImagePicker();
                } else {
                    ToastUtil.show(this, "请赋予权限");
                }

                break;
            }
        }
    }
}
