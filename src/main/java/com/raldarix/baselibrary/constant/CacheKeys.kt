package com.raldarix.baselibrary.constant

/**
 * Keys of the values kept in the cache (util.CacheUtils).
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
    fun getNoticeCountKey() = NOTICE_COUNT

    @JvmStatic
    fun getPowerPriceCacheKey() = POWER_PRICE

    /** The substation list with its transformers and generators. */
    @JvmStatic
    fun getDeviceAccountKey() = DEVICE_LIST
}
