/*
 * Builds the OkHttp client for RetrofitClient with ten-second timeouts, a request-rewriting
 * interceptor and TLS trust taken from a keystore bundled as a raw resource. token and apiVersion
 * are shared global state that the interceptor reads on every request, so values set through
 * RetrofitClient take effect from the next call.
 */
package com.raldarix.baselibrary.net

import android.content.Context
import com.raldarix.baselibrary.R
import com.raldarix.baselibrary.config.StorageConfig
import com.raldarix.baselibrary.model.UserModel
import com.raldarix.baselibrary.util.CacheUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object HttpConfig {
    var token: String? = null
    var apiVersion: String? = null

    /**
     * Used alike for the connect, read and write timeouts of each client built.
     */
    private var timeoutSeconds = 10
    private val keystorePassword = "pw1234"

    fun createHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Timeouts
        builder.connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)

        // Interceptors
        builder.addInterceptor(AuthInterceptor(context))

        // Configure SSL
        configureSsl(context, builder)
        return builder.build()
    }

    /**
     * Loads the bundled keystore and makes its certificates the client's only trust anchors. Any
     * failure, such as a missing resource, wrong password or bad format, is printed and swallowed,
     * leaving the builder with OkHttp's default trust.
     */
    private fun configureSsl(context: Context, builder: OkHttpClient.Builder) {
        try {
            val inputStream: InputStream
            inputStream = context.getResources().openRawResource(R.raw.example)

            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            inputStream.use { keyStore.load(it, keystorePassword.toCharArray()) }

            val sslContext = SSLContext.getInstance("TLS")

            // Trust only the certificates of the bundled keystore
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            // The cast expects the first trust manager of the default algorithm to be an
            // X509TrustManager, which OkHttp needs together with the socket factory.
            val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.getSocketFactory()

            builder.sslSocketFactory(sslSocketFactory, trustManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class AuthInterceptor(private val context: Context) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val url: HttpUrl = chain.request().url()

            var segments = url.pathSegments()
            // Copied into a mutable list so segments can be inserted at the front.
            segments = segments.toMutableList()
            // The token is read from the cached user only while the shared field is null; once
            // found it stays there for later requests.
            if (token == null) {
                val userModel: UserModel? =
                    CacheUtils.getObject(context, "KEY_USER") as UserModel?
                if (userModel != null) {
                    token = userModel!!.token
                }
            }
            // Both inserts go to index 0, so "api" ends up before the version: segments [users, 5]
            // with no apiVersion become /api/latest/users/5.
            segments.add(0, if (apiVersion != null) apiVersion else "latest")
            segments.add(0, "api")
            val path = segments.joinToString("/", "/")
            // Scheme, host and port come from the server address setting, so an address changed
            // on the settings screen is used from the next request on; the path is the new one.
            val server = HttpUrl.parse(StorageConfig.StoragePaths.getPrimaryPath()) ?: url
            val newUrl = server.scheme() + "://" + server.host() + ":" + server.port() + path +
                (url.encodedQuery()?.let { "?" + it } ?: "")

            var req = chain.request()
            val builder = req.newBuilder()
            // Set even without a token, in which case the value is "Bearer " with nothing after
            // it.
            builder.header("Authorization", "Bearer " + (if (token != null) token else ""))
            builder.addHeader("User-Agent", "Android")
            return chain.proceed(builder.url(newUrl).build())
        }
    }
}
