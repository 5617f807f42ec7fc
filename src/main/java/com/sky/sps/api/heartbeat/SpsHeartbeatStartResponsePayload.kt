package com.sky.sps.api.heartbeat

// Answer to a heartbeat; its body is not read, success only reschedules.
class SpsHeartbeatStartResponsePayload
