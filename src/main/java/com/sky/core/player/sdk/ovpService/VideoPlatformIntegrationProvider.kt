package com.sky.core.player.sdk.ovpService

/**
 * The video platform a client hands to the SDK. The SDK calls nothing on it directly: the OVP
 * service and the download manager accept it only when it is an [OVPIntegrationProvider].
 */
interface VideoPlatformIntegrationProvider
