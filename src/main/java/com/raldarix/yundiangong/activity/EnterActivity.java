/*
 * Screen where an electrician records a repair order's result: fault tags, replacement tags,
 * notes, a recover choice and up to nine photos. Typed tags become chips in two
 * SelfAdaptionColumnLayouts and are mirrored into breakItems and changeItems. Picked camera or
 * gallery images are rotated by their EXIF orientation on worker threads and then posted to
 * handler, which adds them to the grid. Save stores a local Enter draft keyed by order id, which
 * initViews reloads on the next visit. Delay and Done upload every photo to OSS and, once all URLs
 * have arrived, submit through WorkOrderApi; saveCallback then clears the draft and closes the
 * screen.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.util.JsonUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.MyApplication;
import com.raldarix.yundiangong.adapter.DataAdapter;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.dialog.AvatarDialogHelper;
import com.raldarix.yundiangong.dialog.PickerDialogHelper;
import com.raldarix.yundiangong.entity.Enter;
import com.raldarix.yundiangong.entity.Photo;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.AbnormalListener;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.upload.OssUploader;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.StringUtils;
import com.raldarix.yundiangong.utils.UiUtils;
import com.raldarix.yundiangong.view.MGridView;
import com.raldarix.yundiangong.view.SelfAdaptionColumnLayout;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnterActivity extends AppBaseActivity {

    @BindView(R.id.tabBreak)
    SelfAdaptionColumnLayout tabBreak;
    @BindView(R.id.tabChange)
    SelfAdaptionColumnLayout tabChange;
    @BindView(R.id.etBreak)
    EditText etBreak;
    @BindView(R.id.vLineBreakTop)
    View vLineBreakTop;
    @BindView(R.id.vLineBreak)
    View vLineBreak;
    @BindView(R.id.vLineBreakBottom)
    View vLineBreakBottom;
    @BindView(R.id.vLineChangeBottom)
    View vLineChangeBottom;
    @BindView(R.id.vLineChangeTop)
    View vLineChangeTop;
    @BindView(R.id.vLineChange)
    View vLineChange;
    @BindView(R.id.etChange)
    EditText etChange;
    @BindView(R.id.etRecord)
    EditText etRecord;
    @BindView(R.id.etRecover)
    EditText etRecover;
    @BindView(R.id.imgRecover)
    ImageView imgRecover;
    @BindView(R.id.llRecover)
    AutoLinearLayout llRecover;
    @BindView(R.id.gvPhoto)
    MGridView gvPhoto;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.etResult)
    EditText etResult;

    /**
     * Local draft row for this order, or null when none exists; loaded in initViews and fetched
     * again in saveCallback so it can be deleted.
     */
    Enter enter;

    /**
     * Tag texts in chip order, kept in step with tabBreak and tabChange, and joined with commas
     * when saving or submitting.
     */
    List<String> breakItems;
    List<String> changeItems;
    MyAdapter adapter;
    Activity activity;

    AbnormalListener removeListener;
    AbnormalListener previewListener;

    /**
     * Photos shown in the grid; the adapter holds this same list, so each add or remove is
     * followed by notifyDataSetChanged.
     */
    ArrayList<Photo> photos;

    ProgressDialog progressDialog;

    RepairOrder repairOrder;

    int removeIndex;

    /**
     * Comma-terminated joins of the tag lists, rebuilt on each submit and trimmed of their last
     * comma into breakText and changeText.
     */
    StringBuffer breakIds, changeIds;
    /**
     * Remote URLs appended as uploads succeed, each followed by a comma; it also serves as the
     * lock for uploadRound, and it is emptied after a batch, a failure or a server reply.
     */
    StringBuffer photoUrls;

    List<String> recoverOptions;
    int pageIndex = 0;
    String lastUrl = "";
    int photoIndex = 0;
    /**
     * Sent with the order: 1 when the recover field holds the first picker option, otherwise 0.
     */
    int recoverFlag = 0;
    String breakText = "", changeText = "", urlsText = "", resultText = "", recordText = "", recoverText = "";

    /**
     * Becomes 1 once a draft row exists for this order, whether loaded or saved; Save then updates
     * instead of inserting, and onError leaves _temp files in place.
     */
    int hasRecord = 0;

    /**
     * The "from" extra: null sends the plain broadcast on success, "0" sends the map broadcast,
     * and any other value sends none.
     */
    String source = null;

    /**
     * Progress of the current photo batch: totalCount is the number of picked images and handler
     * counts up finishedCount, so with 3 images the third message closes the dialog.
     */
    int finishedCount = 0;
    int totalCount = 0;

    /**
     * Counts upload rounds. Guarded by photoUrls; callbacks from an earlier round are ignored.
     */
    private int uploadRound = 0;

    /**
     * Set to 1 while picked photos are being rotated and added; adding photos, removing change
     * tags, saving and submitting are all refused until it returns to 0.
     */
    private int processing = 0;

    /**
     * Built with the activity on the main thread, so the worker threads in onActivityResult post
     * here and the list and adapter are changed on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 carries one processed Photo; the batch's last message dismisses the
                // dialog and resets processing and the counter.
                case 0:
                    photos.add((Photo) msg.obj);
                    adapter.notifyDataSetChanged();
                    finishedCount++;
                    if (finishedCount == totalCount) {
                        progressDialog.dismiss();
                        photoUrls.setLength(0);
                        processing = 0;
                        finishedCount = 0;
                    }
                    break;
            }
        }
    };

    public EnterActivity() {
        super(R.layout.activity_enter);
    }

    /**
     * Restores a stored draft into the fields, chips and photo grid; it needs breakItems,
     * changeItems, photos and adapter to exist, which initViews ensures before calling it.
     */
    private void loadRecord() {
        etResult.setText(enter.getStrResult());
        etRecord.setText(enter.getRecord());
        etRecover.setText(enter.getRecover());

        // Stored buffers end with a comma, as in "A,B,"; String.split drops the trailing empty
        // piece and gives ["A","B"], so no empty chip appears. A null or empty buffer leaves the
        // dividers hidden.
        if (enter.getBreakBuffer() != null && !enter.getBreakBuffer().equals("")) {
            vLineBreakTop.setVisibility(View.VISIBLE);
            vLineBreakBottom.setVisibility(View.VISIBLE);
            vLineBreak.setVisibility(View.VISIBLE);
            String[] break_tmps = enter.getBreakBuffer().split(",");
            for (int i = 0; i < break_tmps.length; i++)
                tabBreak.addItem(break_tmps[i], 14, Color.WHITE, 2, 3, getResources().getDrawable(R.drawable.shape_button_gray));
            tabBreak.refresh();
            String[] breaks = enter.getBreakBuffer().split(",");
            for (int i = 0; i < breaks.length; i++)
                breakItems.add(breaks[i]);
        }

        if (enter.getChangeBuffer() != null && !enter.getChangeBuffer().equals("")) {
            vLineChangeTop.setVisibility(View.VISIBLE);
            vLineChangeBottom.setVisibility(View.VISIBLE);
            vLineChange.setVisibility(View.VISIBLE);
            String[] change_tmps = enter.getChangeBuffer().split(",");
            for (int i = 0; i < change_tmps.length; i++)
                tabChange.addItem(change_tmps[i], 14, Color.WHITE, 2, 3, getResources().getDrawable(R.drawable.shape_button_gray));
            tabChange.refresh();

            String[] changes = enter.getChangeBuffer().split(",");
            for (int i = 0; i < changes.length; i++)
                changeItems.add(changes[i]);
        }

        // Each stored local path becomes a Photo, and the adapter refreshes once after all are
        // added.
        if (enter.getPathBuffer() != null && !enter.getPathBuffer().equals("")) {
            String[] urls = enter.getPathBuffer().split(",");
            for (int i = 0; i < urls.length; i++)
                photos.add(new Photo(urls[i]));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Attaches the input handlers; the tag fields turn their text into a chip on Enter or on
     * losing focus, so text typed but not confirmed still becomes a tag.
     */
    private void bindListeners() {

        etResult.clearFocus();
        etBreak.clearFocus();
        etChange.clearFocus();

        imgRecover.setBackgroundResource(R.drawable.arrow_down_gray);


        // Called by the adapter's remove icon with the row position; later rows shift down one
        // place, and the refresh rebinds each row with its new position.
        removeListener = new AbnormalListener() {
            @Override
            public void onItemClick(int position) {
                removeIndex = position;
                photos.remove(position);
                adapter.notifyDataSetChanged();
            }
        };


        // Opens the preview with a one-element list holding only the tapped photo's path, which is
        // why the index is 0.
        previewListener = new AbnormalListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imgDatas", new ArrayList<>(Arrays.asList(photos.get(position).getPath())));
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        };

        etBreak.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean consumed = false;
                // Only the key-down half of Enter adds a chip, so one press adds one tag;
                // returning true stops the Enter from reaching the EditText.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    addBreakTag();
                    consumed = true;
                }
                return consumed;
            }
        });

        etBreak.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    addBreakTag();
            }
        });

        // Tapping a chip removes it and the first equal text from breakItems; onCountChanged hides
        // the dividers once the count reaches 0.
        tabBreak.setOnItemClickListener(new SelfAdaptionColumnLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String text) {
                tabBreak.removeItem(index);
                tabBreak.refresh();
                breakItems.remove(text);
                Log.d("aaa", tabBreak.getItemCount() + "");
            }

            @Override
            public void onCountChanged(int index) {
                if (index == 0) {
                    vLineBreakTop.setVisibility(View.GONE);
                    vLineBreakBottom.setVisibility(View.GONE);
                    vLineBreak.setVisibility(View.GONE);
                }
            }
        });

        etChange.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean consumed = false;
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    addChangeTag();
                    consumed = true;
                }
                return consumed;
            }
        });

        etChange.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    addChangeTag();
            }
        });

        tabChange.setOnItemClickListener(new SelfAdaptionColumnLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String text) {
                // Removing a change tag is refused while photos are being processed.
                if (processing == 0) {
                    tabChange.removeItem(index);
                    tabChange.refresh();
                    changeItems.remove(text);
                } else {
                    ToastUtil.show(EnterActivity.this, "正在处理图片,请稍后");
                }
            }

            @Override
            public void onCountChanged(int index) {
                if (index == 0) {
                    vLineChangeTop.setVisibility(View.GONE);
                    vLineChangeBottom.setVisibility(View.GONE);
                    vLineChange.setVisibility(View.GONE);
                }
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pending tag text is turned into a chip first; the Save, Delay, Done and recover
                // actions start with the same two calls.
                addBreakTag();
                addChangeTag();

                if (processing == 0) {
                    // Nine photos at most: the dialog is told how many more fit, so 7 existing
                    // photos leave room for 2.
                    if ((9 - photos.size()) > 0) {
                        // From Android 6 on, all six permissions must already be granted;
                        // otherwise they are requested with code 0, which
                        // onRequestPermissionsResult handles.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                AvatarDialogHelper.showAvatarDialog(EnterActivity.this, 9 - photos.size());
                            } else
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            AvatarDialogHelper.showAvatarDialog(EnterActivity.this, 9 - photos.size());
                        }
                    } else {
                        ToastUtil.show(EnterActivity.this, "图片数量已达上限");
                    }
                } else {
                    ToastUtil.show(EnterActivity.this, "正在处理照片,请稍后");
                }
            }
        });
        // Shows the two recover options in a wheel picker; the arrow points up while the picker is
        // open. A selection writes the choice into etRecover, while the second listener only
        // resets the arrow.
        llRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBreakTag();
                addChangeTag();
                imgRecover.setBackgroundResource(R.drawable.arrow_up_gray);
                PickerDialogHelper.showWheelPicker(activity, recoverOptions, new OnItemSelectListener() {
                            @Override
                            public void onItemClick(String result, int position) {
                                etRecover.setText(result);
                                imgRecover.setBackgroundResource(R.drawable.arrow_down_gray);
                            }
                        },
                        new OnItemSelectListener() {
                            @Override
                            public void onItemClick(String result, int position) {
                                imgRecover.setBackgroundResource(R.drawable.arrow_down_gray);
                            }
                        });
            }
        });
    }

    /**
     * Turns non-empty etChange text into a chip and a changeItems entry, shows the dividers and
     * clears the field; empty text does nothing, so repeated calls add no blank tags.
     */
    private void addChangeTag() {
        if (!etChange.getText().toString().equals("")) {
            vLineChangeTop.setVisibility(View.VISIBLE);
            vLineChangeBottom.setVisibility(View.VISIBLE);
            vLineChange.setVisibility(View.VISIBLE);
            tabChange.addItem(etChange.getText().toString(), 14, Color.WHITE, 2, 3, getResources().getDrawable(R.drawable.shape_button_gray));
            tabChange.refresh();
            changeItems.add(etChange.getText().toString());
            etChange.setText("");
        }

    }

    private void addBreakTag() {
        if (!etBreak.getText().toString().equals("")) {
            vLineBreakTop.setVisibility(View.VISIBLE);
            vLineBreakBottom.setVisibility(View.VISIBLE);
            vLineBreak.setVisibility(View.VISIBLE);
            tabBreak.addItem(etBreak.getText().toString(), 14, Color.WHITE, 2, 3, getResources().getDrawable(R.drawable.shape_button_gray));
            tabBreak.refresh();
            breakItems.add(etBreak.getText().toString());
            etBreak.setText("");
        }

    }

    /**
     * Creates the submit buffers, the two recover options and saveCallback; it must run before any
     * submit, since the upload path appends to these buffers and locks on photoUrls.
     */
    private void initBuffers() {
        breakIds = new StringBuffer();
        changeIds = new StringBuffer();
        photoUrls = new StringBuffer();

        recoverOptions = new ArrayList<>();
        recoverOptions.add("恢复");
        recoverOptions.add("不恢复");

        // Reply handler for delayOrder and completeOrder. On success it deletes the local draft
        // and every local photo file whose path contains _temp, finishes the screen and sends the
        // broadcast chosen by source.
        saveCallback = new BaseObserver() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                photoUrls.setLength(0);
                processing = 0;
                finishedCount = 0;
                // Save writes its new row through a local variable and leaves the field unchanged,
                // so the row is fetched again by order id before deletion.
                enter = new Select().from(Enter.class).where("orderId = ?", repairOrder.getOrderId()).executeSingle();
                if (enter != null) {
                    enter.delete();
                }
                for (int i = 0; i < photos.size(); i++)
                    if (photos.get(i).getPath().contains("_temp")) {
                        ImageUtils.deleteFile(photos.get(i).getPath());
                    }
                finish();
                // A null source sends the plain broadcast and "0" sends the map broadcast; any
                // other value sends nothing.
                if (source == null)
                    UiUtils.sendBroadcastWithExtra(activity, "3");
                else if (source.equals("0"))
                    UiUtils.sendMapBroadcastWithExtra(activity, "3");
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                photoUrls.setLength(0);
                processing = 0;
                finishedCount = 0;
                ToastUtil.show(EnterActivity.this, "结果录入失败");
                // _temp files are deleted only when no draft exists, since a draft's pathBuffer
                // can still list them.
                for (int i = 0; i < photos.size(); i++)
                    if (hasRecord == 0 && photos.get(i).getPath().contains("_temp")) {
                        ImageUtils.deleteFile(photos.get(i).getPath());
                    }
                finish();
            }

            @Override
            public void onNext(Object o) {

            }
        };
    }

    /**
     * The adapter shares the photos list, so initViews must create that list first.
     */
    private void initAdapter() {
        adapter = new MyAdapter(activity, photos);
        gvPhoto.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initViews() {
        // Views are bound before anything touches them, and the lists are created before
        // initAdapter and loadRecord, which read them.
        ButterKnife.bind(this);
        activity = this;
        breakItems = new ArrayList<>();
        changeItems = new ArrayList<>();
        photos = new ArrayList<>();
        // The order passed as the "data" extra; its order id keys the local draft and is sent on
        // submit.
        repairOrder = (RepairOrder) getIntent().getSerializableExtra("data");
        source = getIntent().getStringExtra("from");
        progressDialog = AvatarDialogHelper.createProgressDialog(activity);
        initAdapter();
        // An existing draft sets hasRecord, so Save updates that row instead of inserting a second
        // one.
        enter = new Select().from(Enter.class).where("orderId = ?", repairOrder.getOrderId()).executeSingle();
        if (enter != null) {
            hasRecord = 1;
            loadRecord();
        }
        initTitleBar();
        bindListeners();
        initBuffers();

    }

    /**
     * The back button finishes without saving; the Save button writes the current form into the
     * local draft.
     */
    public void initTitleBar() {
        setTitleText("结果录入");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBreakTag();
                addChangeTag();
                if (processing == 0) {
                    // Each list is joined with a trailing comma, so ["A","B"] becomes "A,B,", the
                    // form loadRecord splits back.
                    StringBuffer breakBuffer = new StringBuffer();
                    if (breakItems.size() > 0) {
                        for (int i = 0; i < breakItems.size(); i++) {
                            breakBuffer.append(breakItems.get(i)).append(",");
                        }
                    }
                    StringBuffer changeBuffer = new StringBuffer();
                    if (changeItems.size() > 0) {
                        for (int i = 0; i < changeItems.size(); i++) {
                            changeBuffer.append(changeItems.get(i)).append(",");
                        }
                    }
                    StringBuffer pathBuffer = new StringBuffer();
                    for (int i = 0; i < photos.size(); i++) {
                        pathBuffer.append(photos.get(i).getPath()).append(",");
                    }
                    // The first save inserts a row; after that hasRecord is 1, and later saves
                    // update the row matching the order id.
                    if (hasRecord == 0) {
                        Enter enter = new Enter();
                        enter.strResult = etResult.getText().toString();
                        enter.record = etRecord.getText().toString();
                        enter.recover = etRecover.getText().toString();
                        enter.breakBuffer = breakBuffer.toString();
                        enter.changeBuffer = changeBuffer.toString();
                        enter.orderId = repairOrder.getOrderId();
                        enter.pathBuffer = pathBuffer.toString();
                        enter.save();
                    } else {
                        new Update(Enter.class).set("strResult=?,record=?,recover=?,breakBuffer=?,changeBuffer=?,pathBuffer=?", etResult.getText().toString(), etRecord.getText().toString(),
                                etRecover.getText().toString(), breakBuffer.toString(), changeBuffer.toString(), pathBuffer.toString()).where("orderId = ?", repairOrder.getOrderId()).execute();
                    }
                    hasRecord = 1;
                } else {
                    ToastUtil.show(EnterActivity.this, "图片正在处理,请稍后");
                }
            }
        });
    }

    /**
     * Request codes handled in onActivityResult; the camera and gallery cases also check their own
     * result codes, 1000 and 1001.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int CAMERA_REQ_CODE = 10000;
    private static final int PICTURE_REQ_CODE = 10001;

    /**
     * Results without an Intent are ignored. Camera and gallery results carry an ImageBeans list,
     * and each batch is processed on a new thread.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (data != null) {
            //Get image infos
            final List<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // Resolves the picked Uri to a file path through MediaStore's DATA column.
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        ContentResolver contentResolver = getContentResolver();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = contentResolver.query(uri, proj, null, null, null);
                        cursor.moveToFirst();
                        int columIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String path = cursor.getString(columIndex);
                        cursor.close();
                    }
                    break;
                case CAMERA_REQ_CODE:
                    if (resultCode == 1000) {
                        // An empty selection only clears processing; otherwise the dialog shows,
                        // and totalCount sets how many handler messages end the batch.
                        if (imageBeans.size() > 0) {
                            progressDialog.show();
                            totalCount = imageBeans.size();
                            processing = 1;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < imageBeans.size(); i++) {
                                        String originalPath = imageBeans.get(i).b();
                                        try {
                                            // An EXIF orientation of 90, 180 or 270 rotates the
                                            // image through ImageUtils, and the returned path
                                            // replaces the original; any other orientation, or an
                                            // exception (only logged), keeps the original path.
                                            ExifInterface exif = new ExifInterface(originalPath);
                                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                                            switch (orientation) {
                                                case ExifInterface.ORIENTATION_ROTATE_90:
                                                    originalPath = ImageUtils.rotateAndSaveImage(originalPath, 90);
                                                    break;
                                                case ExifInterface.ORIENTATION_ROTATE_180:
                                                    originalPath = ImageUtils.rotateAndSaveImage(originalPath, 180);
                                                    break;
                                                case ExifInterface.ORIENTATION_ROTATE_270:
                                                    originalPath = ImageUtils.rotateAndSaveImage(originalPath, 270);
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Each photo is posted to handler separately, so the UI
                                        // thread adds it and counts progress one photo at a time.
                                        Photo p = new Photo(originalPath);
                                        Message msg = new Message();
                                        msg.what = 0;
                                        msg.obj = p;
                                        EnterActivity.this.handler.sendMessage(msg);
                                    }
                                }
                            }).start();
                        } else {
                            processing = 0;
                        }
                    }
                    break;

                case PICTURE_REQ_CODE:
                    // The gallery batch is handled the same way as the camera batch above.
                    if (resultCode == 1001) {
                        if (imageBeans.size() > 0) {
                            progressDialog.show();
                            totalCount = imageBeans.size();
                            processing = 1;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < imageBeans.size(); i++) {
                                        String originalPath = imageBeans.get(i).b();
                                        try {
                                            ExifInterface exif = new ExifInterface(originalPath);
                                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                                            switch (orientation) {
                                                case ExifInterface.ORIENTATION_ROTATE_90:
                                                    originalPath = ImageUtils.rotateAndSaveImage(originalPath, 90);
                                                    break;
                                                case ExifInterface.ORIENTATION_ROTATE_180:
                                                    originalPath = ImageUtils.rotateAndSaveImage(originalPath, 180);
                                                    break;
                                                case ExifInterface.ORIENTATION_ROTATE_270:
                                                    originalPath = ImageUtils.rotateAndSaveImage(originalPath, 270);
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        Photo p = new Photo(originalPath);
                                        Message msg = new Message();
                                        msg.what = 0;
                                        msg.obj = p;
                                        EnterActivity.this.handler.sendMessage(msg);
                                    }
                                }
                            }).start();
                        } else {
                            processing = 0;
                        }

                    }
                    break;
            }
        }
    }


    /**
     * Assigned in initBuffers and passed to both the delay call and the complete call.
     */
    private BaseObserver saveCallback;

    /**
     * Delay and Done share this path: check the form, upload each photo to OSS on its own thread,
     * then call delayOrder or completeOrder according to the clicked view's id once all URLs are
     * collected.
     */
    @OnClick({R.id.tvDelay, R.id.tvDone})
    public void onClick(final View view) {
        addBreakTag();
        addChangeTag();
        if (processing == 0) {
            resultText = etResult.getText().toString();
            recordText = etRecord.getText().toString();
            recoverText = etRecover.getText().toString();

            // All three text fields and at least one tag of each kind are required, and at least
            // one photo.
            if (resultText.equals("") || recordText.equals("") || recoverText.equals("") || breakItems.size() == 0 || changeItems.size() == 0) {
                ToastUtil.show(this, "请将信息填写完整!");
            } else if (photos.size() == 0) {
                ToastUtil.show(this, "请上传附件!");
            } else {
                progressDialog.show();
                // Each attempt gets a new round number, so callbacks left over from an earlier
                // attempt see round != uploadRound and return without touching photoUrls.
                final int round;
                synchronized (photoUrls) {
                    round = ++uploadRound;
                }
                // start from empty buffers so a retry does not repeat the tags
                breakIds.setLength(0);
                changeIds.setLength(0);
                for (int i = 0; i < breakItems.size(); i++)
                    breakIds.append(breakItems.get(i)).append(",");

                for (int i = 0; i < changeItems.size(); i++)
                    changeIds.append(changeItems.get(i)).append(",");
                // The first recover option maps to 1; anything else, including text not in the
                // list, maps to 0.
                if (recoverText.equals("恢复")) {
                    recoverFlag = 1;
                } else {
                    recoverFlag = 0;
                }
                for (int i = 0; i < photos.size(); i++) {
                    photoIndex = i;
                    // The object key is the MD5 of the path without its extension (/a/b.jpg hashes
                    // /a/b), so the same file gets the same key on a retry.
                    String ext = photos.get(i).getPath().substring(photos.get(i).getPath().lastIndexOf(".") + 1);
                    final String objectKey = StringUtils.md5(photos.get(i).getPath().substring(0, photos.get(i).getPath().lastIndexOf(".")));
                    final OssUploader uploader = new OssUploader(MyApplication.getOssClient(), "example-bucket", objectKey,
                            photos.get(i).getPath());
                    uploader.setCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                            Log.d("aaa", JsonUtil.toJson(request));
                            // Appending and checking happen under one lock, so only the callback
                            // whose URL brings the count to photos.size() sees complete; with 3
                            // photos, the third success finds "u1,u2,u3,".
                            final boolean complete;
                            synchronized (photoUrls) {
                                if (round != uploadRound)
                                    return;
                                lastUrl = StorageConfig.StoragePaths.getImageBaseUrl() + objectKey;
                                photoUrls.append(StorageConfig.StoragePaths.getImageBaseUrl() + objectKey).append(",");
                                complete = photoUrls.toString().split(",").length == photos.size();
                            }

                            // submit once every photo has been uploaded
                            if (complete) {
                                // Trailing commas are cut, so "u1,u2,u3," becomes "u1,u2,u3"; the
                                // tag buffers are never empty here because the form check required
                                // a tag of each kind.
                                urlsText = photoUrls.toString();
                                urlsText = urlsText.substring(0, urlsText.lastIndexOf(","));
                                breakText = breakIds.toString();
                                changeText = changeIds.toString();
                                breakText = breakText.substring(0, breakText.lastIndexOf(","));
                                changeText = changeText.substring(0, changeText.lastIndexOf(","));

                                LogUtils.debug(urlsText);

                                // The API call is posted to the UI thread from the upload
                                // callback, and both the delay and the complete call reply to
                                // saveCallback.
                                switch (view.getId()) {
                                    case R.id.tvDelay:
                                        LogUtils.debug("dely");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new WorkOrderApi().delayOrder(ElectricianSession.getInstance().getElectrician().getElectricianId(), repairOrder.getTaskId(),
                                                        repairOrder.getOrderId(), resultText, breakText, changeText, recordText, recoverFlag, urlsText, saveCallback);
                                            }
                                        });
                                        break;
                                    case R.id.tvDone:
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new WorkOrderApi().completeOrder(ElectricianSession.getInstance().getElectrician().getElectricianId(), repairOrder.getTaskId(), repairOrder.getOrderId()
                                                        , resultText, breakText, changeText, recordText, recoverFlag, urlsText, saveCallback);
                                            }
                                        });
                                        break;
                                }


                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // The first failure in the current round bumps uploadRound, so the
                            // rest of that round's callbacks are ignored, and it throws away the
                            // URLs collected so far; pressing again starts a fresh round.
                            synchronized (photoUrls) {
                                if (round != uploadRound)
                                    return;
                                uploadRound++;
                                photoUrls.setLength(0);
                            }
                            progressDialog.dismiss();
                            processing = 0;
                            finishedCount = 0;
                            ToastUtil.show(EnterActivity.this, "图片上传失败!");
                        }
                    });
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploader.upload();
                        }
                    }).start();
                }
            }
        } else {
            ToastUtil.show(this, "图片正在处理,请稍后");
        }
    }

    /**
     * Request code 0 comes from the add-photo button; the results follow the order of the
     * requested array, and the photo dialog opens only when all six are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED
                        && grantResults[4] == PackageManager.PERMISSION_GRANTED
                        && grantResults[5] == PackageManager.PERMISSION_GRANTED
                        ) {
                    AvatarDialogHelper.showAvatarDialog(this, 9 - photos.size());
                } else {
                    ToastUtil.show(this, "请赋予权限");
                }
                break;
        }
    }

    /**
     * Grid adapter over the photos list; it reuses rows through a ViewHolder kept in the view's
     * tag and passes taps to previewListener and removeListener with the row's position.
     */
    class MyAdapter extends DataAdapter<Photo> {
        Context context;

        public MyAdapter(Context context, ArrayList<Photo> photos) {
            super(context, photos);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.inflate_tab_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DisplayImageOptions DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage("file://" + photos.get(position).getPath(), holder.imgSelect, DISPLAY_IMAGE_OPTIONS);
            // The listeners are set again on every bind, because a reused row may have shown
            // another position.
            holder.imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewListener.onItemClick(position);
                }
            });
            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeListener.onItemClick(position);
                }
            });

            return convertView;
        }

        /**
         * Holds a row's preview icon and remove icon, bound by ButterKnife in the constructor.
         */
        class ViewHolder {
            @BindView(R.id.imgSelect)
            ImageView imgSelect;
            @BindView(R.id.imgRemove)
            ImageView imgRemove;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
