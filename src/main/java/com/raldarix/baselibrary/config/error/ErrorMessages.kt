package com.raldarix.baselibrary.config.error

/**
 * Display texts for server error codes; null lets the server's message through.
 */
object ErrorMessages {
    private val messages = mapOf(
        "AccountHasLocked" to "账号已被锁定",
        "InvalidToken" to "登录已失效，请重新登录"
    )

    @JvmStatic
    fun getMessage(code: String): String? = messages[code]
}
