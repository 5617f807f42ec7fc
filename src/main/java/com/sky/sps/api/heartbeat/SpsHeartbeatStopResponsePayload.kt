package com.sky.sps.api.heartbeat

// Answer to the heartbeat stop; its body is not read.
class SpsHeartbeatStopResponsePayload
