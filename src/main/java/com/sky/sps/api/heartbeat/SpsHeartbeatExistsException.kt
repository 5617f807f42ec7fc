package com.sky.sps.api.heartbeat

// A heartbeat process is already scheduled.
class SpsHeartbeatExistsException(message: String) : IllegalStateException(message)
