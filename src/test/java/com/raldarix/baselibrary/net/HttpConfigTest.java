/*
 * Builds the app's OkHttp client and adds a final interceptor that records each request and
 * answers 200 with "{}", so nothing goes over the network. The test checks that the path gets
 * "/api/v1" from the API version and that, with no token held in memory, the Bearer header comes
 * from the user cached under "KEY_USER".
 */
package com.raldarix.baselibrary.net;

import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpConfigTest {

    @Test
    public void rewritesPathAndSendsBearerTokenOfCachedUser() throws Exception {
        UserModel user = new UserModel();
        user.setToken("tok9");
        CacheUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER", user);
        // With the in-memory token null, the header can only come from the cached user.
        HttpConfig.INSTANCE.setToken(null);
        HttpConfig.INSTANCE.setApiVersion("v1");

        final Request[] sent = new Request[1];
        OkHttpClient client = HttpConfig.INSTANCE.createHttpClient(RuntimeEnvironment.getApplication()).newBuilder()
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "{}")).build();
                }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1:8800/user/login").build()).execute();

        assertEquals("http://127.0.0.1:8800/api/v1/user/login", sent[0].url().toString());
        assertEquals("Bearer tok9", sent[0].header("Authorization"));

        // The query string, order and encoded space included, must survive the path rewrite
        // unchanged.
        client.newCall(new Request.Builder().url("http://127.0.0.1:8800/alarm/list?page=2&name=a%20b").build()).execute();
        assertEquals("http://127.0.0.1:8800/api/v1/alarm/list?page=2&name=a%20b", sent[0].url().toString());
    }
}
