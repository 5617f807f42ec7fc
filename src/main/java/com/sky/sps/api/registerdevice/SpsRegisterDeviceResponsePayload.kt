package com.sky.sps.api.registerdevice

// Answer to the device registration; nothing of it is read.
class SpsRegisterDeviceResponsePayload
