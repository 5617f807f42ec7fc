/*
 * Wraps a catalog failure, using the catalog error text as its message.
 */
package com.welravel.digitalcontent.brightcoveplayer.errors

class VideoCatalogException(cause: Throwable, catalogError: String) : Exception(catalogError, cause)
