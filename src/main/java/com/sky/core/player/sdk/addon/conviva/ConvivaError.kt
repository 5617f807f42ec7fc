/*
 * Pairs each known raw error code fragment with a unified error code and a developer message.
 * toUnifiedErrorCode walks the entries in declaration order and takes the first whose origCode
 * occurs anywhere inside the incoming code. Position in the list therefore decides which entry
 * wins when more than one fragment matches. For example, an incoming code containing "OVP_00012"
 * maps to "00-OAG". Codes that match no entry pass through unchanged, and the lookup never reads
 * devMsg.
 */
package com.sky.core.player.sdk.addon.conviva

internal enum class ConvivaError(val origCode: String, val unifiedCode: String, val devMsg: String) {
    GENERIC_LICENCE_0("PLAYBACK_DRM_COMMUNICATION_ERROR", "00-FPXDL-0", "Generic license error. Type 0"),
    BUFFER_LIMIT_60K("BLC:4:1:0", "00-FPASB-0", "Mid stream buffering limit of 60000 has been reached"),
    GENERIC_ACQUISITION_0("HTTP_NETWORK_ERROR:OEC", "00-FPA-0", "Generic acquisition error. Type 0"),
    DRM_USER_NOT_ACTIVATED("PLAYBACK_DRM_USER_NOT_ACTIVATED", "00-FPXDEU", "User not activated"),
    GENERIC_PLAYER_NETWORK_0("VSF:PLAYBACK_PROTOCOL_ERROR:4:1:0", "00-FPN-0", "Generic player network issue. Type 0"),
    USER_NOT_ENTITLED("OVP_00005", "00-OAE-0", "OVP: User not entitled for required action"),
    MAX_DEVICES_REACHED("OVP_00014", "00-OAC-0", "OVP: Max # of devices reached for account"),
    PLAYBACK_GEORESTRICTED("OVP_00012", "00-OAG", "OVP: Access to playback georestricted"),
    ASSET_UNAVAILABLE_FOR_REQUESTED_CAPABILITIES("OVP_00009", "00-ODC-0", "OVP: Asset unavailable for requested capabilities"),
    REQUEST_MISSING_USER_TOKEN("OVP_00001", "00-ODR-0", "OVP: Request missing X-SkyOTT-UserToken"),
    EXTERNAL_DISPLAY_DETECTED("EDD:0:0:0", "00-FPPE", "External Display detected"),
    GENERIC_DRM_0("0xfffffc14", "00-FPXD-0", "Generic DRM error. Type 0"),
    LICENSE_REQUEST_TIMED_OUT_0("0xfd8000a5", "00-FPXDLT-0", "License request timed out. Type 0"),
    LICENSE_REQUEST_TIMED_OUT_1("0xfd8000a9", "00-FPXDLT-1", "License request timed out. Type 1"),
    GENERIC_ACQUISITION_ERROR_1("-1004:-1004", "00-FPA-1", "Generic acquisition error. Type 1"),
    OVP_00013_VPN_ACCESS_RESTRICTED("OVP_00013", "00-OAV", "OVP: Access via this VPN not allowed")
}
