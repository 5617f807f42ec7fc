/*
 * Keeps the URL in memory in a private backing field, starting as null.
 */
package com.sky.sport.common.useCase

class DynamicScreenUrlRepositoryImpl : DynamicScreenUrlRepository {
    private var _url: String? = null
    override var url: String?
        get() = _url
        set(value) {
            _url = value
        }
}
