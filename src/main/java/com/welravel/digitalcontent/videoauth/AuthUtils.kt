/*
 * Builds a Gson that reads String targets with ErrorResponseDeserializer; the getter creates a new
 * instance on each access.
 */
package com.welravel.digitalcontent.videoauth

import com.welravel.digitalcontent.videoauth.repository.deserializers.ErrorResponseDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object AuthUtils {

    val errorDeserializer: Gson
        get() = GsonBuilder()
            .registerTypeAdapter(String().javaClass, ErrorResponseDeserializer())
            .create()
}
