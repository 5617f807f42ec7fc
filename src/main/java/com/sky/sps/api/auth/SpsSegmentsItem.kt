/*
 * Gson-mapped item holding a single name read from the JSON key "name".
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsSegmentsItem(

    @SerializedName("name")
    val name: String

)
