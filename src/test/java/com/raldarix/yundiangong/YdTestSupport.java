package com.raldarix.yundiangong;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import butterknife.internal.DebouncingOnClickListener;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.HttpConfig;
import com.raldarix.baselibrary.net.RetrofitClient;
import com.raldarix.stubserver.StubServer;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.api.PowerDataRepository;
import com.raldarix.yundiangong.entity.Electrician;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.socket.SocketClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the yundiangong job tests: the stand-in server and a fresh process state. */
final class YdTestSupport {
    private YdTestSupport() {
    }

    /**
     * Starts the stand-in server and forgets what an earlier test left in the app's process-wide
     * singletons (they keep the context of the application they were first built with).
     */
    static void freshStart() throws Exception {
        StubServer.start(8800);
        SocketClient.getInstance().disconnect();
        clear(SessionStore.class, "instance");
        clear(ElectricianSession.class, "instance");
        clear(RetrofitClient.class, "instance");
        HttpConfig.INSTANCE.setToken(null);
        // ButterKnife blocks clicks until a posted runnable runs; one an earlier test left queued is lost.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        StorageConfig.setAccountIds(StorageConfig.StoragePaths.getSecondaryPath());
        // ProgressHandler reads the top task; Robolectric reports none.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("test", "test");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (RxJava and OkHttp work on real threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks the day some days back on the start picker of a filter popup's begin date; returns it as the field should show it. */
    static String pickBeginDate(View filter, int daysBack) {
        filter.findViewById(R.id.llSelectBegin).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        ((DatePicker) dialog.findViewById(R.id.datePickerStart)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Logs in through the app's repository and keeps the user as the session, as LoginActivity does. */
    static UserModel loginAs(String user) {
        return loginAs(user, "123456");
    }

    static UserModel loginAs(String user, String password) {
        AtomicReference<BaseResponse<UserModel>> answer = new AtomicReference<>();
        new PowerDataRepository().login(new BaseObserver<BaseResponse<UserModel>>() {
            @Override
            public void onNext(BaseResponse<UserModel> response) {
                answer.set(response);
            }
        }, user, password);
        waitFor(() -> answer.get() != null);
        UserModel model = answer.get().getData();
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).setUser(model);
        HttpConfig.INSTANCE.setToken(model.getToken());
        if ("运维电工".equals(model.getPosition())) {
            AtomicReference<Electrician> electrician = new AtomicReference<>();
            new ElectricianApi().fetchElectrician(model.getEmployeeId(), new BaseObserver<BaseResponse<Electrician>>() {
                @Override
                public void onNext(BaseResponse<Electrician> response) {
                    electrician.set(response.getData());
                }
            });
            waitFor(() -> electrician.get() != null);
            ElectricianSession.getInstance(RuntimeEnvironment.getApplication()).saveElectrician(electrician.get());
        }
        return model;
    }
}
