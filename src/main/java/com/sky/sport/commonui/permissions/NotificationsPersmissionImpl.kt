package com.sky.sport.commonui.permissions

// Use this value for arbitrary code.
internal const val POST_NOTIFICATIONS_REQUEST_CODE = 1234
