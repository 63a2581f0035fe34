/*
 * Unchecked exception carrying an optional error code, which stays null when only a message is
 * given.
 */
package com.raldarix.baselibrary.exception

open class OpenAPIException : RuntimeException {
    var code: String? = null

    constructor(message: String) : super(message)
    constructor(code: String, message: String) : super(message) {
        this.code = code
    }
}
