package com.raldarix.baselibrary.config

import android.content.Context
import android.net.Uri
import com.raldarix.baselibrary.BaseApplication
import java.io.File

/**
 * Settings and storage directories of the app: one persisted server address (default
 * http://127.0.0.1:8800/), the API version, and the web, socket and OSS addresses derived from
 * the server address. Directories live under the app's files and cache dirs.
 */
object StorageConfig {
    const val DEFAULT_SERVER_ADDRESS = "http://127.0.0.1:8800/"
    const val DEFAULT_API_VERSION = "v1"
    private const val PREFS = "storage_config"
    private const val KEY_SERVER_ADDRESS = "serverAddress"

    @JvmField
    val storagePaths = StoragePaths

    /** The account id (API version segment) the login uses; see RetrofitClient.setSelectedId. */
    @JvmStatic
    var selectedId: String = DEFAULT_API_VERSION

    /** Comma-separated ids the login tries in order. */
    @JvmStatic
    var accountIds: String = StoragePaths.getSecondaryPath()


    object StoragePaths {
        private fun context(): Context = BaseApplication.getInstance()

        private fun filesDir(name: String): String = File(context().filesDir, name).path

        @JvmStatic
        fun getArrayDataPath(): String = filesDir("arrayData")

        @JvmStatic
        fun getLogPath(): String = filesDir("log")

        @JvmStatic
        fun getCachePath(): String = File(context().cacheDir, "data").path

        @JvmStatic
        fun getReportPath(): String = filesDir("report")

        @JvmStatic
        fun getImagePath(): String = filesDir("image")

        @JvmStatic
        fun getImageCompressPath(): String = filesDir("image/compress")

        @JvmStatic
        fun getImageCropPath(): String = filesDir("image/crop")

        @JvmStatic
        fun getStorageTempPath(): String = File(context().cacheDir, "temp").path

        /** The image directory, ending with a separator. */
        @JvmStatic
        fun getImageDir(): String = getImagePath() + File.separator

        @JvmStatic
        fun getServerAddress(): String =
            context().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_SERVER_ADDRESS, DEFAULT_SERVER_ADDRESS) ?: DEFAULT_SERVER_ADDRESS

        /** Saved at once; HttpConfig sends the next request to it. */
        @JvmStatic
        fun setServerAddress(address: String) {
            val value = if (address.endsWith("/")) address else "$address/"
            context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_ADDRESS, value).commit()
        }

        /** Server base URL of the HTTP API, and base of share links. */
        @JvmStatic
        fun getPrimaryPath(): String = getServerAddress()

        /** API version. */
        @JvmStatic
        fun getSecondaryPath(): String = DEFAULT_API_VERSION

        /** Base of the web pages, ending with "/". */
        @JvmStatic
        fun getWebBaseUrl(): String = getServerAddress() + "view/"

        /** ws://host:port/ of the server address, wss:// when the server address is https. */
        @JvmStatic
        fun getSocketAddress(): String =
            (if (getServerAddress().startsWith("https")) "wss://" else "ws://") + hostAndPort() + "/"

        /** http://host:port of the server address. */
        @JvmStatic
        fun getOssEndpoint(): String = "http://" + hostAndPort()

        /** Public base of the uploaded photos: the OSS endpoint serves each stored key at "/<key>". */
        @JvmStatic
        fun getImageBaseUrl(): String = getOssEndpoint() + "/"

        private fun hostAndPort(): String {
            val uri = Uri.parse(getServerAddress())
            return uri.host + ":" + (if (uri.port > 0) uri.port else 80)
        }
    }
}
