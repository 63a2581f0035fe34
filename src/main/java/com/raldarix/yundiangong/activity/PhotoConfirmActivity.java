/*
 * Lets the user attach up to nine photos to each substation of a project record, then uploads them
 * and saves the result. The substation list for the record's power client becomes one photo group
 * per substation, shown in the list view. Picked images are rotated upright on a worker thread and
 * added to the selected group on the main thread through the handler. Saving uploads every photo
 * to OSS and builds one PhotoConfirm per group. After the last upload succeeds, it sends the
 * groups as JSON to the project record API and closes the screen. The processing flag blocks
 * adding and saving while picked images are still being handled.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.MyApplication;
import com.raldarix.yundiangong.adapter.PhotoListViewAdapter;
import com.raldarix.yundiangong.api.PowerClientRepository;
import com.raldarix.yundiangong.api.ProjectRecordApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.dialog.AvatarDialogHelper;
import com.raldarix.yundiangong.entity.Photo;
import com.raldarix.yundiangong.entity.PhotoConfirm;
import com.raldarix.yundiangong.entity.PhotoGroupEntity;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.entity.Substation;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.upload.OssUploader;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.StringUtils;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PhotoConfirmActivity extends AppBaseActivity {
    @BindView(R.id.listview) ListView listview;

    private PhotoListViewAdapter adapter;

    /**
     * One entry per loaded substation, in load order; the adapter shows this same list, so changes
     * to it appear after notifyDataSetChanged.
     */
    private ArrayList<PhotoGroupEntity> photoGroups;
    private List<Substation> substations;
    /**
     * Filled during save with one PhotoConfirm per group, including groups with no photos, and
     * sent as JSON once every upload has succeeded.
     */
    private List<PhotoConfirm> confirms;
    private ProjectRecord projectRecord;
    private Activity activity;

    /**
     * Number of photos in the current save; the upload callbacks compare it with uploadedCount to
     * find the last upload, and it is reset to 0 on completion or failure.
     */
    int totalCount = 0;
    /**
     * Number of images in the current picker result; the handler compares processedCount against
     * it to know when processing has finished.
     */
    int pendingCount = 0;
    int processedCount = 0;
    /**
     * Group that the add button last targeted; the picker result, the permission callback and the
     * slot count all use it.
     */
    private int currentGroupIndex = 0;
    ResultCallback<BaseResponse<List<Substation>>> substationCallback;
    ProgressDialog progressDialog;
    /**
     * Set to 1 while picked images are being rotated and added; add and save show a "please wait"
     * toast instead of acting until it returns to 0.
     */
    private int processing = 0;

    /**
     * Created on the main thread, so its messages and posted runnables run there in the order they
     * are queued; each message 0 marks one picked image as done.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    processedCount++;
                    // For example, with 3 picked images, the third message brings processedCount
                    // to 3, which clears the busy state and hides the dialog.
                    if (processedCount == pendingCount) {
                        processing = 0;
                        processedCount = 0;
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    private int hasAnyPhoto = 0;
    private int photoIndex = 0;
    /**
     * Atomic because upload completions are counted from the upload callbacks rather than the
     * main-thread loop that starts them.
     */
    private final AtomicInteger uploadedCount = new AtomicInteger();
    private Gson gson = new Gson();
    BaseObserver uploadCallback;

	@Override
	protected String getTitleText() {
		return null;
	}

    /**
     * Passes the layout to the base activity, which inflates it.
     */
    public PhotoConfirmActivity() {
        super(R.layout.activity_photo_confirm);
	}

    /**
     * Requests the substations of the record's power client; the results reach substationCallback,
     * which builds the photo groups.
     */
    private void loadSubstations() {
        new PowerClientRepository().loadSubstations(projectRecord.getPowerClientId(),
                new ProgressSubscriber(substationCallback, activity));
    }

    /**
     * 检查权限后的操作
     */
    private void checkPermissionsAndPick() {
        // On API 23 and above, the photo dialog opens only when all six permissions are already
        // granted, with the group's remaining slots as its limit.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            AvatarDialogHelper.showAvatarDialog(this, 9 - photoGroups.get(currentGroupIndex).getPhotos().size());
        } else {
            // Asks for all six permissions with request code 0; onRequestPermissionsResult picks
            // up the answer and opens the dialog.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE}, 0);
        }


    }

	/**
	 * initCallbacks must run before loadSubstations and initListView, because it creates the lists
	 * and the callback they use; the record extra must be read before loadSubstations needs its
	 * power client id.
	 */
	@Override
    public void initData() {
        ButterKnife.bind(this);
        activity = this;
        projectRecord = (ProjectRecord) getIntent().getSerializableExtra("data");
        progressDialog = AvatarDialogHelper.createProgressDialog(activity);
        initTitleBar();
        initCallbacks();
        loadSubstations();
        initListView();

    }

    public void initListView() {
        adapter = new PhotoListViewAdapter(PhotoConfirmActivity.this, 0, R.layout.inflate_photo_item, photoGroups);
        adapter.setListener(new PhotoListViewAdapter.PhotoGroupActionListener() {
            // Opens the previewer with every path in the tapped group, starting at the tapped
            // photo.
            @Override
            public void onPhotoClick(int pos, int index, PhotoGroupEntity entity, Photo photo) {
                LogUtils.debug(pos + "");
                LogUtils.debug(index + "");
                ArrayList<String> images = new ArrayList<String>();
                for (int i = 0; i < photoGroups.get(pos).getPhotos().size(); i++) {
                    images.add(photoGroups.get(pos).getPhotos().get(i).getPath());
                }

                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imgDatas", images);
                intent.putExtra("index", index);
                startActivity(intent);
            }

            // Does nothing but show a toast while picked images are still processing or the group
            // already holds nine photos; otherwise opens the picker, checking permissions first on
            // API 23 and above.
            @Override
            public void onAddClick(int pos, PhotoGroupEntity entity) {
                if (processing == 0) {

                    currentGroupIndex = pos;
                    // Remaining slots; a group with 4 photos gives 5, and with 9 it gives 0, which
                    // shows the limit toast.
                    int diff = (9 - photoGroups.get(currentGroupIndex).getPhotos().size());

                    if (diff > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            LogUtils.debug("0");
                            checkPermissionsAndPick();
                        } else {
                            AvatarDialogHelper.showAvatarDialog(PhotoConfirmActivity.this, 9 - photoGroups.get(currentGroupIndex).getPhotos().size());
                        }

                    } else {
                        ToastUtil.show(PhotoConfirmActivity.this, "图片数量已达上限");
                    }
                } else {
                    ToastUtil.show(PhotoConfirmActivity.this, "正在处理照片,请稍后");
                }
            }

            // Removes the photo at the given index from its group and refreshes the list; the file
            // itself is left on disk.
            @Override
            public void onPhotoRemove(int pos, int index, PhotoGroupEntity entity, Photo photo) {

                Photo temp = photoGroups.get(pos).getPhotos().get(index);
                photoGroups.get(pos).getPhotos().remove(temp);
                adapter.notifyDataSetChanged();
            }
        });
        listview.setAdapter(adapter);
    }

    public void initCallbacks() {
        photoGroups = new ArrayList<>();
        substations = new ArrayList<>();
        confirms = new ArrayList<>();

        // Adds the returned substations to the list and rebuilds one empty photo group per
        // substation; the load error and completion cases do nothing.
        substationCallback = new ResultCallback<BaseResponse<List<Substation>>>() {
            @Override
            public void onNext(BaseResponse<List<Substation>> listBaseResponse) {
                List<Substation> list = listBaseResponse.getDataList();
                substations.addAll(list);

                for (int i = 0; i < substations.size(); i++) {
                    photoGroups.add(new PhotoGroupEntity(substations.get(i).getSubstationName(), substations.get(i).getSubstationId(), new ArrayList<Photo>()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        };

        // Result of saving the record; both outcomes hide the dialog, reset the upload counters,
        // delete temporary photo files and close the screen, and an error also shows a toast.
        uploadCallback = new BaseObserver() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                uploadedCount.set(0);
                totalCount = 0;
                for (int i = 0; i < photoGroups.size(); i++) {
                    if (photoGroups.get(i).getPhotos() != null) {
                        for (int j = 0; j < photoGroups.get(i).getPhotos().size(); j++) {
                            // Only files whose path contains "_temp" are deleted; the user's
                            // original images stay.
                            if (photoGroups.get(i).getPhotos().get(j).getPath().contains("_temp")) {
                                ImageUtils.deleteFile(photoGroups.get(i).getPhotos().get(j).getPath());
                            }
                        }
                    }
                }
                finish();
            }


            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                ToastUtil.show(PhotoConfirmActivity.this, "结果上传失败!");
                uploadedCount.set(0);
                totalCount = 0;
                for (int i = 0; i < photoGroups.size(); i++) {
                    if (photoGroups.get(i).getPhotos() != null) {
                        for (int j = 0; j < photoGroups.get(i).getPhotos().size(); j++) {
                            if (photoGroups.get(i).getPhotos().get(j).getPath().contains("_temp")) {
                                ImageUtils.deleteFile(photoGroups.get(i).getPhotos().get(j).getPath());
                            }
                        }
                    }
                }
                finish();
            }

            @Override
            public void onNext(Object o) {

            }
        };
    }


    public void initTitleBar() {
        setTitleText("拍照上传");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Save: requires at least one photo in some group, then uploads every photo and sends the
        // record after the last upload.
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (processing == 0) {
                    hasAnyPhoto = 0;
                    for (int i = 0; i < photoGroups.size(); i++) {
                        if (photoGroups.get(i).getPhotos().size() != 0) {
                            hasAnyPhoto = 1;
                        }
                    }

                    if (hasAnyPhoto == 0) {
                        ToastUtil.show(PhotoConfirmActivity.this, "至少选择一张图片!");
                    } else {
                        progressDialog.show();

                        // Adds up the photos across all groups, so two groups with 2 and 3 photos
                        // give totalCount 5 before any upload starts.
                        for (int i = 0; i < photoGroups.size(); i++) {
                            List<Photo> temp = photoGroups.get(i).getPhotos();
                            if (temp.size() > 0) {
                                totalCount += temp.size();
                            }

                        }

                        // Builds one PhotoConfirm per group and starts one upload per photo in it,
                        // each on its own thread.
                        for (int i = 0; i < photoGroups.size(); i++) {
                            final List<Photo> tempList = photoGroups.get(i).getPhotos();
                            PhotoConfirm temp = new PhotoConfirm();
                            temp.setSubstationId(photoGroups.get(i).getSubstationId());
                            temp.setSubstationName(photoGroups.get(i).getSubstationName());

                            StringBuffer sb = new StringBuffer();
                            for (int j = 0; j < tempList.size(); j++) {
                                photoIndex++;

                                String name = tempList.get(j).getPath().substring(tempList.get(j).getPath().lastIndexOf(".") + 1);
                                // The object key is the MD5 of the path without its extension, so
                                // "/sdcard/x/a.jpg" is hashed as "/sdcard/x/a"; the same file
                                // always gets the same key.
                                final String key = StringUtils.md5(tempList.get(j).getPath().substring(0, tempList.get(j).getPath().lastIndexOf(".")));
                                // The stored image URL is the image base URL followed by that key,
                                // so it points at the object the uploader writes.
                                sb.append(StorageConfig.StoragePaths.getImageBaseUrl() + key).append(",");

                                // Uploads the local file under that key to a fixed bucket with the
                                // application's OSS client.
                                final OssUploader uploader = new OssUploader(MyApplication.getOssClient(), "example-oss-bucket", key, tempList.get(j).getPath());
                                uploader.setCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        progressDialog.dismiss();
                                        uploadedCount.set(0);
                                        totalCount = 0;
                                        for (int i = 0; i < photoGroups.size(); i++) {
                                            if (photoGroups.get(i).getPhotos() != null) {
                                                for (int j = 0; j < photoGroups.get(i).getPhotos().size(); j++) {
                                                    if (photoGroups.get(i).getPhotos().get(j).getPath().contains("_temp")) {
                                                        ImageUtils.deleteFile(photoGroups.get(i).getPhotos().get(j).getPath());
                                                    }
                                                }
                                            }
                                        }
                                        finish();
                                        ToastUtil.show(PhotoConfirmActivity.this, "上传图片失败");
                                    }

                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // Only the upload that brings the count up to totalCount
                                        // sends the record; with 5 photos, the fifth success
                                        // triggers the save.
                                        if (totalCount == uploadedCount.incrementAndGet()) {
                                            Log.d("ggg", gson
                                                    .toJson(confirms));
                                            UserModel model = getUserModel();
                                            ProjectRecordApi projectRecordApi = new ProjectRecordApi();
                                            // Sends the groups as JSON with type 2, the record's
                                            // power client and the logged-in user's employee and
                                            // customer ids; uploadCallback handles the reply.
                                            projectRecordApi.saveProjectRecord(gson
                                                    .toJson(confirms), 2, projectRecord.getPowerClientId(), projectRecord.getPowerClientName(), model.getEmployeeId(), model.getEmployeeName(), model.getCustomerId(), uploadCallback);

                                        }
                                    }
                                });

                                // 上传到OSS
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploader.upload();
                                    }
                                }).start();
                            }
                            String sbStr = sb.toString();
                            if (sbStr != null) {
                                if (!sbStr.equals("")) {
                                    // Drops the trailing comma, turning "u1,u2," into "u1,u2"; a
                                    // group with no photos builds an empty string and gets no
                                    // image set.
                                    sbStr = sbStr.substring(0, sbStr.lastIndexOf(","));
                                    temp.setImage(sbStr);
                                }
                            }
                            confirms.add(temp);

                        }

                    }
                } else {
                    ToastUtil.show(PhotoConfirmActivity.this, "正在处理照片,请稍后");
                }


            }
        });
    }

    /**
     * Handles picker results; request codes 10000 and 10001 are processed the same way, and a null
     * intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            final List<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
            if (requestCode == 10000) {
                if (imageBeans != null && imageBeans.size() > 0) {
                    processing = 1;
                    // Sets the busy state and shows the dialog before the worker starts; the
                    // handler clears both once all pendingCount images are done.
                    progressDialog.show();
                    pendingCount = imageBeans.size();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The worker reads the group at currentGroupIndex once, and every
                            // image in this result goes into that group.
                            final PhotoGroupEntity item = photoGroups.get(currentGroupIndex);
                            final ArrayList<Photo> tempItem = item.getPhotos();

                            for (int index = 0; index < imageBeans.size(); index++) {
                                String path = imageBeans.get(index).b();
                                try {
                                    ExifInterface exifInterface = new ExifInterface(path);
                                    // If the EXIF data has no orientation, it counts as normal and
                                    // the file is used as it is.
                                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    String newName = "";

                                    switch (orientation) {
                                        case ExifInterface.ORIENTATION_NORMAL:
                                            //未旋转
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            //顺时针旋转90°
                                            newName = ImageUtils.rotateAndSaveImage(path, 90);
                                            path = newName;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            newName = ImageUtils.rotateAndSaveImage(path, 180);
                                            path = newName;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            newName = ImageUtils.rotateAndSaveImage(path, 270);
                                            path = newName;
                                            break;
                                    }
                                    // If rotation returns null, the original path is used; if
                                    // reading EXIF or rotating throws, the path keeps whatever
                                    // value it had at that point.
                                    if (newName == null) path = imageBeans.get(index).b();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                final Photo photo = new Photo(path);
                                // The list is changed only on the main thread; the add runnable is
                                // queued before message 0, so the photo is in the group before the
                                // adapter is refreshed.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tempItem.add(photo);
                                        item.setPhotos(tempItem);
                                        photoGroups.set(currentGroupIndex, item);
                                    }
                                });
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }
                        }
                    }).start();


                } else {
                    // An empty or missing selection clears the busy flag, so adding and saving
                    // work again.
                    processing = 0;
                }
            } else if (requestCode == 10001) {
                if (imageBeans != null && imageBeans.size() > 0) {
                    processing = 1;
                    progressDialog.show();
                    pendingCount = imageBeans.size();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final PhotoGroupEntity item = photoGroups.get(currentGroupIndex);
                            final ArrayList<Photo> tempItem = item.getPhotos();

                            for (int index = 0; index < imageBeans.size(); index++) {
                                String path = imageBeans.get(index).b();

                                try {
                                    ExifInterface exifInterface = new ExifInterface(path);
                                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    String newName = "";

                                    switch (orientation) {
                                        case ExifInterface.ORIENTATION_NORMAL:
                                            //未旋转
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_90:

                                            //顺时针旋转90°
                                            newName = ImageUtils.rotateAndSaveImage(path, 90);
                                            path = newName;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            newName = ImageUtils.rotateAndSaveImage(path, 180);
                                            path = newName;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            newName = ImageUtils.rotateAndSaveImage(path, 270);
                                            path = newName;
                                            break;
                                    }
                                    if (newName == null) path = imageBeans.get(index).b();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                final Photo photo = new Photo(path);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tempItem.add(photo);
                                        item.setPhotos(tempItem);
                                        photoGroups.set(currentGroupIndex, item);
                                    }
                                });
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }
                        }
                    }).start();


                } else {
                    processing = 0;
                }


            }
        }


    }

    /**
     * Request code 0 comes from checkPermissionsAndPick; all six results must be granted,
     * otherwise a toast asks the user to grant them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[4] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[5] == PackageManager.PERMISSION_GRANTED
                        ) {

                    AvatarDialogHelper.showAvatarDialog(this, 9 - photoGroups.get(currentGroupIndex).getPhotos().size());

                } else {
                    ToastUtil.show(this, "请赋予权限");
                }
                break;
        }
    }


}
