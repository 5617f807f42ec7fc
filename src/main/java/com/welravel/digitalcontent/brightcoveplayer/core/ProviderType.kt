/*
 * Two providers, each paired with the string held in key.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

enum class ProviderType(val key: String) {
    SKY("SKY"), VIRGIN_MEDIA("DzbEJIBv")
}
