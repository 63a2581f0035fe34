package com.raldarix.baselibrary.constant

/**
 * Keys of the values kept in the cache (util.CacheUtils). Names used for the same value share one key.
 */
object CacheKeys {
    private const val TOKEN = "KEY_TOKEN"
    private const val GUIDE = "KEY_GUIDE"
    private const val NOTICE_COUNT = "KEY_NOTICE_COUNT"
    private const val POWER_PRICE = "KEY_POWER_PRICE"
    private const val DEVICE_LIST = "KEY_DEVICE_LIST"

    @JvmStatic
    fun getTokenKey() = TOKEN

    @JvmStatic
    fun getGuideKey() = GUIDE

    @JvmStatic
    fun notificationIdKey() = NOTICE_COUNT

    @JvmStatic
    fun getNoticeCountKey() = NOTICE_COUNT

    @JvmStatic
    fun powerPriceKey() = POWER_PRICE

    @JvmStatic
    fun getPowerPriceKey() = POWER_PRICE

    @JvmStatic
    fun getPowerPriceCacheKey() = POWER_PRICE

    /** The substation list with its transformers and generators. */
    @JvmStatic
    fun deviceListKey() = DEVICE_LIST

    @JvmStatic
    fun getDeviceAccountKey() = DEVICE_LIST

    @JvmStatic
    fun getLoadListKey() = DEVICE_LIST

    @JvmStatic
    fun transformerKey() = DEVICE_LIST
}
