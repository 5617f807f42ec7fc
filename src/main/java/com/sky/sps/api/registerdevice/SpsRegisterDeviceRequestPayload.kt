package com.sky.sps.api.registerdevice

// Body of the device registration (empty; the device travels in the headers).
class SpsRegisterDeviceRequestPayload
