/*
 * Wraps RepairApi calls for token refresh, login and power readings, each composed through a new
 * RetryingCheckTransformer. Two calling styles sit side by side. login and loadLastData subscribe
 * a caller's BaseObserver at once. refreshToken, loadTransformData and loadPowerInfoBatch return
 * the Observable for the caller to subscribe, which lets loadPowerData merge the last two into one
 * stream.
 */
package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.exception.OpenAPIException;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;

import java.util.Map;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class PowerDataRepository {
    private RepairApi api;

    public PowerDataRepository() {
        api = ServiceFactory.getApi();
    }


    public io.reactivex.Observable<BaseResponse<String>> refreshToken() {
        return api.refreshToken("")
                .compose(new RetryingCheckTransformer<>());
    }

    public io.reactivex.Observable<BaseResponse<Map<String, Object>>> loadTransformData(String powerClientId) {
        return api.getTransformData(powerClientId).compose(new RetryingCheckTransformer<>());
    }

    public void login(BaseObserver<BaseResponse<UserModel>> observer, String user, String password) {
        // The exp field is fixed at 30 for every login. The error handler sits after the
        // transformer, so it also sees errors that the transformer raises.
        api.login(user, password, 30)
                .compose(new RetryingCheckTransformer<>())
                // A refused login goes on as its response, so the login screen can branch on the code.
                .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseResponse<UserModel>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserModel>> apply(Throwable e) {
                        // Only an OpenAPIException is turned into a response; any other error
                        // still reaches the observer as an error.
                        if (!(e instanceof OpenAPIException)) {
                            return io.reactivex.Observable.error(e);
                        }
                        // Only code and message are set on this built response; nothing else from
                        // the failed call is carried over.
                        BaseResponse<UserModel> refused = new BaseResponse<>();
                        refused.setCode(((OpenAPIException) e).getCode());
                        refused.setMessage(e.getMessage());
                        return io.reactivex.Observable.just(refused);
                    }
                })
                .subscribe(observer);
    }

    public void loadLastData(String objectId, String decAlarmNum, BaseObserver<BaseResponse<Map<String, Object>>> observer) {
        api.getLastData(objectId, decAlarmNum)
                .compose(new RetryingCheckTransformer<>())
                .subscribe(observer);
    }

    public io.reactivex.Observable<BaseResponse<Map<String, Object>>> loadPowerInfoBatch(String objectIds) {
        return api.getPowerInfoInBatch(objectIds).compose(new RetryingCheckTransformer<>());
    }

    /**
     * Both sources carry BaseResponse<Map<String, Object>>, so a subscriber cannot tell from the
     * type which endpoint a response came from. The same objectIds are sent as objectId to both.
     */
    public io.reactivex.Observable<BaseResponse<Map<String, Object>>> loadPowerData(String objectIds){
       // Both sources are subscribed together and their responses pass on in arrival order, not
       // call order. The merged stream ends once both have completed, and an error from either one
       // ends it.
       return io.reactivex.Observable.merge(loadTransformData(objectIds),
                loadPowerInfoBatch(objectIds));
    }

}
