/*
 * Loads every transformer under the incoming project record's power client, fetches each one's
 * latest readings, checks them and lets the user save the result. onCreate reads the record and
 * six checklist flags from the intent, builds the callbacks, then sends the substation request.
 * Its callback flattens the transformers into the shared transformers list and sends one detail
 * request per transformer. Each detail response is attached to its transformer and starts
 * workerThread, which may set dataErrorFlag and then posts to messageHandler to refresh the status
 * text. The button turns the checklist and transformer table into JSON and saves or updates the
 * record.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.adapter.TransformerAdapter;
import com.raldarix.yundiangong.api.PowerClientRepository;
import com.raldarix.yundiangong.api.PowerDataRepository;
import com.raldarix.yundiangong.api.ProjectRecordApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.CTSituation;
import com.raldarix.yundiangong.entity.ConfirmResult;
import com.raldarix.yundiangong.entity.PressureWireSituation;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.entity.Substation;
import com.raldarix.yundiangong.entity.Transformer;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;
import com.raldarix.yundiangong.utils.LogUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataConfirmActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R2.id.data_confirm_button)
    Button btn;
    @BindView(R2.id.listview)
    ListView listview;
    @BindView(R2.id.tvToast)
    TextView tvToast;
    /**
     * Refreshed with notifyDataSetChanged after every detail response, so rows redraw as readings
     * arrive.
     */
    TransformerAdapter adapter;
    /**
     * Used by onClick both for the logged JSON and for the JSON sent in the save or update
     * request.
     */
    Gson gson=new Gson();
    List<Map> mapList;
    Activity activity;
    /**
     * Supplies the power client id and name for loading and saving; a null record id selects save,
     * otherwise update.
     */
    ProjectRecord projectRecord;
    ResultCallback<BaseResponse<List<Substation>>> substationCallback;
    ResultCallback<BaseResponse<Map>> detailCallback;
    ResultCallback saveCallback;
    /**
     * Shared by the UI thread and workerThread: the substation callback fills it, detail responses
     * attach readings to its items, and onClick sends it as the transformer table.
     */
    ArrayList<Transformer> transformers;
    ArrayList<Map> detailMaps;

    // data item codes requested for every transformer
    String detailCodes="02010100|02010200|02010300|02020100|02020200|02020300|02030100|02030200|02030300|02060000";
    // set to 1 once any checked value is out of range
    int dataErrorFlag =0;
    // checklist states passed in from the previous screen (1 = checked)
    int connectionRightFlag;
    int connectionSafeFlag;
    int ctRightDirectionFlag;
    int ctRightFlag;
    int acquisitionModuleFlag;
    int intelligentGatewayFlag;
    int pendingFlag =0;

    public DataConfirmActivity() {
        super(R.layout.activity_data_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of btn, listview or tvToast below, since it fills those
        // fields from the layout by id.
        ButterKnife.bind(DataConfirmActivity.this);

        activity=this;
        // The record must be present under "data", because loadSubstations reads its power client id
        // right away.
        projectRecord=(ProjectRecord) getIntent().getSerializableExtra("data");
        // A missing extra reads as 0, which onClick treats as unchecked because only the value 1
        // writes "Right".
        connectionRightFlag=getIntent().getIntExtra("click0",0);
        connectionSafeFlag =getIntent().getIntExtra("click1",0);
        ctRightDirectionFlag =getIntent().getIntExtra("click2",0);
        ctRightFlag =getIntent().getIntExtra("click3",0);
        acquisitionModuleFlag =getIntent().getIntExtra("click4",0);
        intelligentGatewayFlag =getIntent().getIntExtra("click5",0);


        // Makes the list fill its parent before the adapter is attached.
        AutoLinearLayout.LayoutParams params =
                new AutoLinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        listview.setLayoutParams(params);
        initToolbar();
        // The callbacks must be built before loadSubstations, which hands substationCallback to the first
        // request.
        initCallbacks();
        // loadSubstations also creates the transformers list, so it must run before initAdapter,
        // which hands that list to the adapter; the substation callback later refills the same
        // list object instead of replacing it.
        loadSubstations();
        initAdapter();
    }

    private void initAdapter() {

        adapter = new TransformerAdapter(activity, transformers);
        listview.setAdapter(adapter);
        // The activity itself handles the button; onClick then checks the view id.
        btn.setOnClickListener(this);
    }

    private void loadSubstations() {
        // The lists are created here, before the request is sent, so the callbacks never find
        // transformers null.
        detailMaps = new ArrayList<>();
        mapList = new ArrayList<>();
        transformers = new ArrayList<>();
        PowerClientRepository api = new PowerClientRepository();
        // The response is delivered to substationCallback through a ProgressSubscriber tied to
        // this activity.
        api.loadSubstations(projectRecord.getPowerClientId(), new ProgressSubscriber(substationCallback, activity));
    }



    private void initToolbar() {
        // The title is set directly here; getTitleText returns null.
        setTitleText("\u6570\u636e\u786e\u8ba4");

        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onInitComplete() {

    }


    public void initCallbacks() {
        //variable transformers,value is empty,and add every Transformer
        substationCallback=new ResultCallback<BaseResponse<List<Substation>>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<Substation>> listBaseResponse) {
                // All substations' transformer lists are merged into one flat list in substation
                // order; an empty substation list leaves transformers empty and sends no detail
                // requests.
                List<Substation> substations=listBaseResponse.getDataList();
                List<Transformer> tl=new ArrayList<Transformer>();
                for (int i = 0; i < substations.size(); i++) {
                    tl.addAll(substations.get(i).getTransformerList());
                }
                // Cleared and refilled in place so the list object given to the adapter stays the
                // same one.
                transformers.clear();
                transformers.addAll(tl);

                for (int i = 0; i < tl.size(); i++) {
                    Transformer transformer = tl.get(i);
                    // The object id prefers the previous circuit id, then the next circuit id,
                    // then the transformer id; for example previous null and next "C2" gives "C2".
                    // Detail responses are matched back by this id, and workerThread recomputes it
                    // with the same rule.
                    transformer.setObjectId(transformer.getPreviousCircuitId()!=null? transformer.getPreviousCircuitId():transformer.getNextCircuitId()!=null? transformer.getNextCircuitId():transformer.getTransformerId());
                    PowerDataRepository api = new PowerDataRepository();
                    // One request per transformer, all sent at once; replies can come back in any
                    // order and each one runs detailCallback on its own.
                    api.loadLastData(transformer.getObjectId(), detailCodes, new ProgressSubscriber(detailCallback, activity));
                }
            }

            @Override
            public void onComplete() {

            }
        };



        // attaches the returned detail data to the matching transformer and starts the check
        detailCallback=new ResultCallback<BaseResponse<Map>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(final BaseResponse<Map> mapBaseResponse) {
                    Map map =mapBaseResponse.getData();
                    // A null or empty response shows the normal-data message at once unless an
                    // error was already found, and the range check does not run.
                    if (null==map || map.size()<=0) {
                        if (dataErrorFlag ==0) {
                            tvToast.setText("\u6570\u636e\u6b63\u5e38,\u8bf7\u4fdd\u5b58!");
                            tvToast.setTextColor(getResources().getColor(R.color.primary_color));
                        }
                        // Made visible even when an error was already found, in which case it
                        // keeps whatever text the handler last set.
                        tvToast.setVisibility(View.VISIBLE);
                    }else if(map != null && map.size() > 0){
                        for (int i = 0; i < transformers.size(); i++) {
                            // Response keys are an 8-character data code followed by the object
                            // id, and only the first key is used to find the transformer; for
                            // example key "02010100T7" gives substring(8) = "T7", matching the
                            // transformer whose object id is "T7".
                            if (transformers.get(i).getObjectId().equals(map.keySet().iterator().next().toString().substring(8))){
                                Transformer transformer=transformers.get(i);
                                transformer.setTransformerDetailData(map);
                                transformers.set(i, transformer);
                            }
                        }
                        if ( transformers !=null && transformers.size() > 0){
                            // each response runs the check on a new thread
                            new Thread(workerThread).start();
                        }
                        LogUtils.debug(map.keySet().iterator().next().toString());
                    }
                // Runs for empty and non-empty responses alike.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        };

        saveCallback=new ResultCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onNext(Object o) {
                // Returns result code 5 with an empty intent to the caller and closes the screen,
                // only once the save or update reply arrives.
                Intent intent = new Intent();
                setResult(5, intent);
                finish();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.data_confirm_button) {
            ConfirmResult confirmResult =new ConfirmResult();
            PressureWireSituation pressureWireSituation =new PressureWireSituation();
            CTSituation cTSituation =new CTSituation();

            // Each checklist item is written as "Right" only when its flag is exactly 1; otherwise
            // that field keeps whatever the new object holds.
            if (connectionRightFlag ==1){
                pressureWireSituation.setConnectionRight("Right");
            }
            if (connectionSafeFlag ==1){
                pressureWireSituation.setConnectionSafe("Right");
            }
            if (ctRightDirectionFlag ==1){
                cTSituation.setCTRightDirection("Right");
            }
            if (ctRightFlag ==1){
                cTSituation.setCTRight("Right");
            }
            if (acquisitionModuleFlag ==1){
                confirmResult.setAcquisitionModuleSituation("Right");
            }
            if (intelligentGatewayFlag ==1){
                confirmResult.setIntelligentGatewaySituation("Right");
            }
            confirmResult.setCTSituation(cTSituation);
            confirmResult.setPressureWireSituation(pressureWireSituation);
            // The table carries whatever detail data has arrived by the time the button is
            // pressed.
            confirmResult.setTransformerTableData(transformers);
            Log.d("ggg",gson.toJson(confirmResult));
            // Status is 1 when no reading failed the check and 0 when any did; for example one
            // negative reading sets dataErrorFlag to 1 and gives status 0.
            int recordStatus =dataErrorFlag==0?1:0;
            UserModel userModel =getUserModel();
            // A record without an id is created with the client id, client name and the user's
            // customer id; one with an id is updated by that id, without the client fields.
            if(projectRecord.getRecordId() ==null){
                ProjectRecordApi api=new ProjectRecordApi();
                api.saveProjectRecord(gson.toJson(confirmResult
                        ),recordStatus,projectRecord.getPowerClientId(),projectRecord.getPowerClientName()
                        ,userModel.getEmployeeId(),userModel.getEmployeeName(),userModel.getCustomerId(),
                        new ProgressSubscriber(saveCallback,activity));
            }else if(projectRecord.getRecordId() !=null){
                ProjectRecordApi api=new ProjectRecordApi();
                api.updateProjectRecord(projectRecord.getRecordId(),gson.toJson(
                        confirmResult),recordStatus
                ,userModel.getEmployeeId(),userModel.getEmployeeName(),
                        new ProgressSubscriber(saveCallback,activity));
            }
        }
    }
    /**
     * Built with no looper argument, so it handles messages on the thread that constructs the
     * activity, the main thread, which lets workerThread change tvToast by posting here. The
     * message carries no data; only dataErrorFlag is read.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The code shown only ever sets dataErrorFlag to 1, so after one failed reading every
            // later message shows the error text for the rest of the screen's life.
            if(dataErrorFlag ==0){
                tvToast.setText("\u6570\u636e\u6b63\u5e38,\u8bf7\u4fdd\u5b58!");
                tvToast.setTextColor(getResources().getColor(R.color.primary_color));

            }else if(dataErrorFlag ==1){
                tvToast.setText("\u6570\u636e\u5f02\u5e38,\u8bf7\u68c0\u67e5\u63a5\u7ebf!");
                tvToast.setTextColor(getResources().getColor(R.color.font_color_ff));
            }
        }
    };
    // checks each transformer's detail values and flags negative readings or a factor outside 0..1
    Runnable workerThread = new Runnable() {
        @Override
        public void run() {
            // Each run checks every transformer, not just the one whose data just arrived, so
            // three transformers with three replies give three full passes.
            for (int i = 0; i < transformers.size(); i++) {
                Transformer transformer = transformers.get(i);
                transformer.setObjectId(transformer.getPreviousCircuitId()!=null? transformer.getPreviousCircuitId():transformer.getNextCircuitId()!=null? transformer.getNextCircuitId():transformer.getTransformerId());
                if (transformer.getTransformerDetailData() != null) {
                    Map map = (Map) transformer.getTransformerDetailData();
                    // Readings are looked up under data code plus object id, and each holds its
                    // value under "fixed", parsed through toString; for example "-0.5" under
                    // 02010100 marks an error. A "fixed" value Double.valueOf cannot parse throws
                    // NumberFormatException, and the message below is then not sent.
                    if (map.get("02010100" + transformer.getObjectId()) != null) {
                        Map status02010100 = (Map) map.get("02010100" + transformer.getObjectId());
                        if (status02010100.get("fixed") != null) {
                            Double value02010100fixed = Double.valueOf(status02010100.get("fixed").toString());
                            if (value02010100fixed < 0) {
                                dataErrorFlag = 1;
                            }
                        }
                    }
                    if (map.get("02010200" + transformer.getObjectId()) != null) {
                        Map status02010200= (Map) map.get("02010200" + transformer.getObjectId());
                        if (status02010200.get("fixed") != null) {
                            Double value02010200fixed = Double.valueOf(status02010200.get("fixed").toString());
                            if (value02010200fixed < 0) {
                                dataErrorFlag = 1;
                            }
                        }
                    }
                    if (map.get("02010300" + transformer.getObjectId()) != null) {
                        Map status02010300= (Map) map.get("02010300" + transformer.getObjectId());
                        if (status02010300.get("fixed") != null) {
                            Double value02010300fixed = Double.valueOf(status02010300.get("fixed").toString());
                            if (value02010300fixed < 0) {
                                dataErrorFlag = 1;
                            }
                        }
                    }
                    if (map.get("02020100" + transformer.getObjectId()) != null) {
                        Map status02020100= (Map) map.get("02020100" + transformer.getObjectId());
                        if (status02020100.get("fixed") != null) {
                            Double value02020100fixed = Double.valueOf(status02020100.get("fixed").toString());
                            if (value02020100fixed < 0) {
                                dataErrorFlag = 1;
                            }
                        }
                    }
                    if (map.get("02020200" + transformer.getObjectId()) != null) {
                        Map status02020200= (Map) map.get("02020200" + transformer.getObjectId());
                        if (status02020200.get("fixed") != null) {
                            Double value02020200fixed = Double.valueOf(status02020200.get("fixed").toString());
                            if (value02020200fixed < 0) {
                                dataErrorFlag = 1;
                            }
                        }
                    }
                    if (map.get("02020300" + transformer.getObjectId()) != null) {
                        Map status02020300= (Map) map.get("02020300" + transformer.getObjectId());
                        if (status02020300.get("fixed") != null) {
                            Double value02020300fixed = Double.valueOf(status02020300.get("fixed").toString());
                            if (value02020300fixed < 0) {
                                dataErrorFlag = 1;
                            }
                        }
                    }
                    // Besides being non-negative, this reading must not exceed 1; for example a
                    // fixed value of 1.2 sets the error.
                    if (map.get("02060000" + transformer.getObjectId()) != null) {
                        Map status02060000= (Map) map.get("02060000" + transformer.getObjectId());
                        if (status02060000.get("fixed") != null) {
                            Double value02060000fixed = Double.valueOf(status02060000.get("fixed").toString());
                            if (value02060000fixed < 0||value02060000fixed >1) {
                                dataErrorFlag = 1;
                            }
                        }
                    }

                }

            }
            // Sent at the end of each completed pass whether or not an error was found, so the
            // status text is refreshed once per pass.
            Message message = new Message();
            messageHandler.sendMessage(message);
        }
    };
}
