/*
 * Fills the main view from the user held in DataRepository each time start is called: a greeting
 * with the employee name, the company name and, when present, a logo decoded from the user's logo
 * string. The constructor registers itself on the view through setPresenter, so calling create is
 * enough to wire both sides.
 */
package com.raldarix.cloudenergy.ui.main;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.ImageUtils;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.lib.R;

public class MainPresenterImpl implements MainContract.Presenter {

    private MainContract.View2 view;
    private EnergyApi dataCenter;

    private MainPresenterImpl(MainContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
        dataCenter = EnergyApi.getInstance();

    }

    public static MainContract.Presenter create(MainContract.View2 view) {
        return new MainPresenterImpl(view);
    }

    private UserModel getUser() {
        return DataRepository.getInstance().getUser();
    }

    @Override
    public void start() {
        if (shouldShowGuide()) { //如果是第一次使用，显示新的app引导
            view.showGuide(new int[]{R.drawable.tip_1, R.drawable.tip_3, R.drawable.tip_2});
        }

        // getUser must return a user here, because the greeting and company lines use it without a
        // null check.
        UserModel user = getUser();
        view.showUserName("你好," + user.getEmployeeName());
        view.showCompanyName(user.getCompanyName());

        try {
            if (!TextUtils.isEmpty(user.getLogo())) {
                // The logo string is read as a prefix and a payload, and only the part after the
                // first comma is decoded, so "prefix,payload" gives "payload". A string with no
                // comma throws, the catch below handles it, and no logo is shown.
                String logoBase64 = user.getLogo().split(",")[1];
                Bitmap logoBitmap = ImageUtils.base64ToBitmap(logoBase64);
                if (logoBitmap != null) {
                    view.showLogo(logoBitmap);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public boolean shouldShowGuide() {
        // When the session store is enabled and nothing is cached under the guide key, this stores
        // "NO" under that key.
        if (SessionStore.getInstance(view.getContext()).isEnabled()) {
            if (TextUtils.isEmpty(CacheUtils.getString(view.getContext(), CacheKeys.getGuideKey()))) {
                CacheUtils.putString(view.getContext(), CacheKeys.getGuideKey(), "NO");
            }
        }
        return false;
    }
}
