/*
 * Shows the completion confirmation for a record passed in the launching Intent. onCreate picks
 * the "right" or "error" header from the "from" extra, builds the lists and adapters, then
 * requests the full record by its id. The callback takes the first returned record and checks its
 * status. For status 0 or 1 it fills check icons and a transformer table inside svData; for any
 * other status it parses the result JSON into photo groups shown in photolistview. In the error
 * state the button reopens the same record in CheckBeforeElectricActivity.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.adapter.PhotoListViewAdapter;
import com.raldarix.yundiangong.adapter.TransformerAdapter;
import com.raldarix.yundiangong.api.ProjectRecordApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.ConfirmResult;
import com.raldarix.yundiangong.entity.Photo;
import com.raldarix.yundiangong.entity.PhotoConfirm;
import com.raldarix.yundiangong.entity.PhotoGroupEntity;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.entity.Substation;
import com.raldarix.yundiangong.entity.Transformer;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 完工确认单详情
 */
public class CompleteConfirmDetailActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * showConfirmResult turns the six check icons solid blue. Icons 0 and 1 follow the pressure
     * wire fields, 2 and 3 the CT fields, 4 the acquisition module and 5 the intelligent gateway.
     */
    @BindView(R.id.imgClick0)
    ImageView imgClick0;
    @BindView(R.id.imgClick1)
    ImageView imgClick1;
    @BindView(R.id.imgClick2)
    ImageView imgClick2;
    @BindView(R.id.imgClick3)
    ImageView imgClick3;
    @BindView(R.id.imgClick4)
    ImageView imgClick4;
    @BindView(R.id.imgClick5)
    ImageView imgClick5;
    @BindView(R.id.tvConfirmPerson)
    TextView tvConfirmPerson;
    @BindView(R.id.tvConfirmTime)
    TextView tvConfirmTime;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvLastTime)
    TextView tvLastTime;
    @BindView(R.id.svData)
    ScrollView svData;
    @BindView(R.id.photolistview)
    ListView photolistview;
    @BindView(R.id.datalistview)
    ListViewForScrollView datalistview;
    @BindView(R.id.tvConfirmPersonTwo)
    TextView tvConfirmPersonTwo;
    @BindView(R.id.complete_confirm_detail_right_ll)
    LinearLayout llRight;
    @BindView(R.id.complete_confirm_detail_error_ll)
    LinearLayout llError;
    @BindView(R.id.complete_confirm_detail_button)
    Button btn;

    /**
     * Record from the "data" extra. It supplies the id for the request plus the names, times and
     * client name shown on screen.
     */
    private ProjectRecord projectRecord;
    Gson gson = new Gson();
    /**
     * Holds the "from" extra; only "right" and "error" change the layout in showConfirmState.
     */
    private String confirmState = "";

    /**
     * Backing list of photoAdapter. parsePhotoGroups only appends to it, so the adapter shows
     * whatever this list holds.
     */
    private ArrayList<PhotoGroupEntity> photoGroups;
    ResultCallback<BaseResponse<List<ProjectRecord>>> responseCallback;
    Activity activity;
    /**
     * First record of the response; its status and result string decide which view is filled.
     */
    ProjectRecord fetchedRecord;

    ArrayList<Map> mapItems;
    PhotoListViewAdapter photoAdapter;
    List<Substation> substations;
    /**
     * Backing list of transformerAdapter, filled from the confirm result's table data.
     */
    ArrayList<Transformer> transformers;
    TransformerAdapter transformerAdapter;
    private List<Transformer> tableTransformers=new ArrayList<>();

    ConfirmResult confirmResult;
    List<Map> extraMaps;

    public CompleteConfirmDetailActivity() {
        super(R.layout.activity_complete_confirm_detail);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void getIntentData() {
        // showConfirmState and requestRecord read both fields without null checks, so they must be
        // set before onCreate uses them.
        confirmState = getIntent().getStringExtra("from");
        projectRecord = (ProjectRecord) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because every later step touches the bound views.
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        showConfirmState();
        // The callback must exist before requestRecord, which hands responseCallback to the
        // subscriber.
        createCallback();
        // The lists and adapters are built before the request because the callback writes into
        // them and notifies the adapters.
        initPhotoList();
        requestRecord();
        btn.setOnClickListener(this);
    }

    /**
     * For "right", the confirm time comes from the save time and the action button is hidden. For
     * "error", the last modified time is shown and the button is visible. Any other value leaves
     * the inflated layout as it is.
     */
    private void showConfirmState() {
        switch (confirmState) {
            case "right":
                tvConfirmPerson.setText(projectRecord.getElectricianName());
                tvConfirmPersonTwo.setText(projectRecord.getElectricianName());
                tvConfirmTime.setText(DateUtil.formatDate(projectRecord.getSaveTime(), "yyyy-MM-dd HH:mm"));
                llRight.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
                break;
            case "error":
                tvConfirmPerson.setText(projectRecord.getElectricianName());
                tvConfirmPersonTwo.setText(projectRecord.getElectricianName());
                tvLastTime.setText(DateUtil.formatDate(projectRecord.getSysLastModifiedTime(), "yyyy-MM-dd HH:mm"));
                llRight.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initTitleBar() {
        setPageTitle("完工确认单");
        // The back button only finishes this activity.
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompleteConfirmDetailActivity.this.finish();
            }
        });
    }

    private void createCallback() {
        responseCallback = new ResultCallback<BaseResponse<List<ProjectRecord>>>() {

            // A failed request leaves both the form and the photo list untouched.
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<ProjectRecord>> t) {
                final List<ProjectRecord> records = t.getDataList();
                // A null or empty list changes nothing on screen.
                if (records != null && records.size() > 0) {
                    fetchedRecord = records.get(0);

                    // Status 0 or 1 shows the form; any other value, for example 2, shows the
                    // photo groups instead, and the other view is hidden.
                    if (fetchedRecord.getStatus() == 0 || fetchedRecord.getStatus() == 1) {
                        photolistview.setVisibility(View.GONE);
                        svData.setVisibility(View.VISIBLE);
                        showConfirmResult(fetchedRecord.getResult());

                    } else {
                        photolistview.setVisibility(View.VISIBLE);
                        svData.setVisibility(View.GONE);
                        parsePhotoGroups(fetchedRecord.getResult());

                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads the record again by the id from the Intent; the result arrives in
     * responseCallback.onNext.
     */
    private void requestRecord() {
        LogUtils.debug(projectRecord.getRecordId());
        new ProjectRecordApi().loadProjectRecord(projectRecord.getRecordId(),
                new ProgressSubscriber(responseCallback, activity));
    }

    /**
     * Creates the backing lists and attaches adapters to both list views. The photo listener only
     * reacts to taps: removal and add actions do nothing on this screen.
     */
    private void initPhotoList() {
        mapItems = new ArrayList<>();
        substations = new ArrayList<>();
        extraMaps = new ArrayList<>();
        photoGroups = new ArrayList<>();
        transformers = new ArrayList<>();
        photoAdapter = new PhotoListViewAdapter(this, 1, R.layout.inflate_photo_item, photoGroups);
        transformerAdapter = new TransformerAdapter(activity, transformers);
        datalistview.setAdapter(transformerAdapter);
        transformerAdapter.notifyDataSetChanged();
        photoAdapter.setListener(new PhotoListViewAdapter.PhotoGroupActionListener() {

            @Override
            public void onPhotoClick(int listPosition, int gridPosition, PhotoGroupEntity entity,
                                     Photo photo) {
                LogUtils.debug("xxx");
                ArrayList<String> photos = new ArrayList<>();
                // Collects the paths of every photo in the tapped group so the preview can page
                // through it. For a group of three photos where the second is tapped, index is 1
                // and imgDatas holds all three paths.
                for(int i = 0; i < photoGroups.get(listPosition).getPhotos().size(); i++) {
                    photos.add(photoGroups.get(listPosition).getPhotos().get(i).getPath());
                }
                // 启动查看大图的界面
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imgDatas", photos);
                intent.putExtra("index", gridPosition);
                startActivity(intent);
            }

            @Override
            public void onPhotoRemove(int listPosition, int gridPosition, PhotoGroupEntity entity,
                                      Photo photo) {

            }

            @Override
            public void onAddClick(int position, PhotoGroupEntity entity) {

            }

        });
        photolistview.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The result must be a JSON array, and each element is mapped to a PhotoConfirm. Gson throws
     * if the string is not an array. Each element becomes one group named after its substation.
     */
    private void parsePhotoGroups(String result) {
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(result).getAsJsonArray();
        ArrayList<PhotoConfirm> photoConfirms = new ArrayList<>();
        for (JsonElement temp : array) {
            photoConfirms.add(gson.fromJson(temp, PhotoConfirm.class));
        }

        String[] path;
        for (int i = 0; i < photoConfirms.size(); i++) {
            ArrayList<Photo> photolist = new ArrayList<>();
            if (photoConfirms.get(i).getImage() != null) {
                // The image field holds comma-separated paths, so "a.jpg,b.jpg" yields two Photo
                // objects. A null image yields a group with no photos.
                path = photoConfirms.get(i).getImage().split(",");
                for(int j = 0; j < path.length; j++) {
                    photolist.add(new Photo(path[j]));
                }
            }

            PhotoGroupEntity entity = new PhotoGroupEntity(photoConfirms.get(i).getSubstationName(), photoConfirms.get(i).getSubstationId(), photolist);
            photoGroups.add(entity);
        }
        LogUtils.debug(photoGroups.size()+"");
        // The adapter reads photoGroups directly, so it only needs a notify after the list is
        // filled.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the action button is registered with this listener; any other id is ignored.
        if (v.getId() == R.id.complete_confirm_detail_button) {
            startActivityWithData(CheckBeforeElectricActivity.class, projectRecord);
        }
    }

    /**
     * Parses the result as a single ConfirmResult object. Gson returns null for a null string, in
     * which case only the client name and scroll position change.
     */
    private void showConfirmResult(String result) {
        LogUtils.debug(result);
        tvUnit.setText(projectRecord.getPowerClientName());
        svData.smoothScrollTo(0,0);
        confirmResult = gson.fromJson(result, ConfirmResult.class);
        if (confirmResult != null) {

            // An icon is set solid when its field is present, whatever that field's value. Icons
            // are never reset to another image.
            if (confirmResult.getAcquisitionModuleSituation() != null) {
                imgClick4.setImageResource(R.drawable.check_blue_solid);
            }
            if (confirmResult.getIntelligentGatewaySituation() != null) {
                imgClick5.setImageResource(R.drawable.check_blue_solid);
            }
            if (confirmResult.getPressureWireSituation()!=null){
                if (confirmResult.getPressureWireSituation().getConnectionRight()!=null){
                    imgClick0.setImageResource(R.drawable.check_blue_solid);
                }
                if (confirmResult.getPressureWireSituation().getConnectionSafe()!=null){
                    imgClick1.setImageResource(R.drawable.check_blue_solid);
                }
            }
            if (confirmResult.getCTSituation()!=null){
                if (confirmResult.getCTSituation().getCTRightDirection()!=null){
                    imgClick2.setImageResource(R.drawable.check_blue_solid);
                }
                if (confirmResult.getCTSituation().getCTRight()!=null){
                    imgClick3.setImageResource(R.drawable.check_blue_solid);
                }
            }
            if (confirmResult.getTransformerTableData() != null) {
                // 加入适配器所用的列表，表格才会显示
                transformers.addAll(confirmResult.getTransformerTableData());
                transformerAdapter.notifyDataSetChanged();
            }
            transformerAdapter.notifyDataSetChanged();
        }
    }

}
