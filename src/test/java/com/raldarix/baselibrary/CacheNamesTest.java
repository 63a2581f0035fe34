/*
 * Checks that CacheUtils' differently named save and read methods reach the same store. Pairs
 * tested are `saveObject` with `read`/`get`, `save` with `getObject`/`readObject`, and `putInt`
 * with `getInt`. It also checks that `SessionStore.setUser` persists the user under "KEY_USER".
 */
package com.raldarix.baselibrary;

import android.content.Context;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheNamesTest {

    @Test
    public void valueSavedUnderOneNameIsReadUnderTheOthers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> prices = new ArrayList<>(Arrays.asList("p1", "p2"));
        // The read values are compared with `equals`, so equal copies pass as well as the same
        // list.
        CacheUtils.saveObject(context, CacheKeys.getPowerPriceCacheKey(), prices);
        assertEquals(prices, CacheUtils.read(context, CacheKeys.getPowerPriceCacheKey()));
        assertEquals(prices, CacheUtils.get(context, CacheKeys.getPowerPriceCacheKey()));

        ArrayList<String> substations = new ArrayList<>(Arrays.asList("s1"));
        CacheUtils.save(context, CacheKeys.getDeviceAccountKey(), substations);
        assertEquals(substations, CacheUtils.getObject(context, CacheKeys.getDeviceAccountKey()));
        assertEquals(substations, CacheUtils.readObject(context, CacheKeys.getDeviceAccountKey()));

        CacheUtils.putInt(context, CacheKeys.getNoticeCountKey(), 7);
        assertEquals(7, CacheUtils.getInt(context, CacheKeys.getNoticeCountKey()));

        // SessionStore is cleared so that `getInstance` binds to this test's application.
        Field instance = SessionStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserModel user = new UserModel();
        user.setAccountId("a1");
        SessionStore.getInstance(context).setUser(user);
        // Reading "KEY_USER" directly must give back the user that `setUser` stored, account id
        // included.
        assertEquals("a1", ((UserModel) CacheUtils.getObject(context, "KEY_USER")).getAccountId());
    }
}
