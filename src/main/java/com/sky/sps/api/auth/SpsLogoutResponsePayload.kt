package com.sky.sps.api.auth

// Body of the logout answer; nothing of it is read.
class SpsLogoutResponsePayload
