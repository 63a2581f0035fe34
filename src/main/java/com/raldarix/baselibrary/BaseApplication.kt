/*
 * Sets up the process-wide application object: before onCreate it loads MultiDex, and in onCreate
 * it configures AutoLayout and Umeng analytics, publishes itself as a static instance, builds the
 * activity manager, creates the storage directories, starts Universal Image Loader and subscribes
 * to EventBus. Directory creation must come before the image loader, because the image disk cache
 * writes into one of those directories. Each LoginEvent posted on EventBus later makes
 * onUmengEvent start Umeng with the key and channel read from the manifest meta-data.
 */
package com.raldarix.baselibrary

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.support.multidex.MultiDex

import com.raldarix.baselibrary.config.StorageConfig
import com.raldarix.baselibrary.event.LoginEvent
import com.nostra13.universalimageloader.utils.L
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.config.AutoLayoutConifg

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseApplication : Application() {
    companion object {
        @JvmStatic
        fun getInstance() = instance
        /**
         * Assigned only in onCreate, so calling getInstance before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: BaseApplication
    }

    /**
     * Other classes can read this, but only this class sets it; onCreate creates a new
     * AppActivityManager.
     */
    var activityManager: AppActivityManager? = null
        private set

    /**
     * Walks the running processes and returns the name of the one whose pid matches, but only if
     * that name resolves to an installed application; otherwise the result is null.
     */
    private fun getAppName(pID: Int): String? {
        var processName: String? = null
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val l = am.runningAppProcesses
        val i = l.iterator()
        val pm = this.packageManager
        while (i.hasNext()) {
            val info = i.next()
            try {
                if (info.pid == pID) {
                    // For a name such as "pkg:remote", which is not a package name, PackageManager
                    // throws NameNotFoundException. The empty catch swallows it, and the loop ends
                    // with null.
                    val c = pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA)
                    // throws if the process has no matching application
                    pm.getApplicationLabel(c)
                    processName = info.processName
                    return processName
                }
            } catch (e: Exception) {
            }

        }
        return processName
    }

    /**
     * Each path comes from StorageConfig, and mkdirs also creates any missing parent folders. The
     * exists checks keep repeated launches from failing, and the results of mkdirs are ignored.
     */
    private fun initFileDir() {
        val arrayData = File(StorageConfig.StoragePaths.getArrayDataPath())
        if (!arrayData.exists()) {
            arrayData.mkdirs()
        }
        val log = File(StorageConfig.StoragePaths.getLogPath())
        if (!log.exists()) {
            log.mkdirs()
        }
        val cachePath = File(StorageConfig.StoragePaths.getCachePath())
        if (!cachePath.exists()) {
            cachePath.mkdirs()
        }
        val reportPath = File(StorageConfig.StoragePaths.getReportPath())
        if (!reportPath.exists()) {
            reportPath.mkdirs()
        }
        val imagePath = File(StorageConfig.StoragePaths.getImagePath())
        if (!imagePath.exists()) {
            imagePath.mkdirs()
        }
        val imageCompress = File(StorageConfig.StoragePaths.getImageCompressPath())
        if (!imageCompress.exists()) {
            imageCompress.mkdirs()
        }
        val imageCrop = File(StorageConfig.StoragePaths.getImageCropPath())
        if (!imageCrop.exists()) {
            imageCrop.mkdirs()
        }

    }

    /**
     * The loader uses three worker threads that take requests in FIFO order. Only one decoded size
     * per image URI is kept in memory, and the BaseImageDecoder is built with logging turned on.
     */
    private fun initImageLoader() {
        val config = ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(LruMemoryCache(2 * 1024 * 1024))
                .diskCache(UnlimitedDiskCache(File(StorageConfig.StoragePaths.getImagePath())))
                .imageDownloader(BaseImageDownloader(this))
                .imageDecoder(BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build()

        ImageLoader.getInstance().init(config)

        L.i(StorageConfig.StoragePaths.getStorageTempPath())

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here so that classes in secondary dex files can be loaded by the
        // time onCreate runs.
        MultiDex.install(this)
    }

    fun initOtherLib() {
        initImageLoader() //初始化图片加载库
    }

    override fun onCreate() {
        super.onCreate()
        AutoLayoutConifg.getInstance().useDeviceSize()
        MobclickAgent.setScenarioType(applicationContext, MobclickAgent.EScenarioType.E_UM_NORMAL)
        MobclickAgent.setCatchUncaughtExceptions(true)
        MobclickAgent.setDebugMode(false)
        MobclickAgent.enableEncrypt(true)


        // The instance is published before any of the setup below, so code reached from these
        // calls can already use getInstance.
        instance = this
        activityManager = AppActivityManager()
        initFileDir()
        initOtherLib()
        // Registration comes last and relies on the @Subscribe method below. From then on, every
        // LoginEvent posted to the default bus reaches onUmengEvent.
        EventBus.getDefault().register(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Runtime.getRuntime().gc()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * Runs on the main thread. Each event restarts Umeng with the manifest's MY_UMENG_APPKEY and
     * MY_UMENG_CHANNEL values, and turns debug mode on where onCreate had turned it off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUmengEvent(umengEvent: LoginEvent) {

        try {
            val appInfo = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA)
            val APPKEY = appInfo.metaData.getString("MY_UMENG_APPKEY")

            val CHANNEL = appInfo.metaData.getString("MY_UMENG_CHANNEL")

            MobclickAgent.startWithConfigure(MobclickAgent.UMAnalyticsConfig(this, APPKEY, CHANNEL, MobclickAgent.EScenarioType.E_UM_NORMAL, true))
            MobclickAgent.setCatchUncaughtExceptions(true)
            MobclickAgent.setDebugMode(true)
            MobclickAgent.enableEncrypt(true)

        } catch (e: PackageManager.NameNotFoundException) {
            // The exception is printed, and analytics stays without a start call.
            e.printStackTrace()
        }

    }

}
