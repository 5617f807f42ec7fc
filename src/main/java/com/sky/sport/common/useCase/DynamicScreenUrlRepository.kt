/*
 * Declares a single nullable URL that callers read and overwrite.
 */
package com.sky.sport.common.useCase

interface DynamicScreenUrlRepository {
    var url: String?
}
