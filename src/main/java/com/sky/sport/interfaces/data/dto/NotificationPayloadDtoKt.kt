/*
 * Wraps raw id and type id strings in a NotificationPayloadDto.
 */
@file:JvmName("NotificationPayloadDtoKt")

package com.sky.sport.interfaces.data.dto

fun getPayload(id: String, typeId: String) =
    NotificationPayloadDto(NotificationPayload(id, typeId))
