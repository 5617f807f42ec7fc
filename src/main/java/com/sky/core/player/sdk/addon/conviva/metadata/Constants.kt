/*
 * Holds the string keys and fixed values that the Conviva metadata builders write into their
 * report maps, grouped as stream, player, ad, ad tag and FreeWheel fields; keys with the "c3.ad."
 * prefix sit beside plain-named custom keys.
 */
package com.sky.core.player.sdk.addon.conviva.metadata

internal object Constants {

    //Stream
    const val OUT_OF_HOME = "outofhome"
    /**
     * Kept as the string "true" rather than a Boolean; both metadata builders pass it with the
     * OUT_OF_HOME key.
     */
    const val OUT_OF_HOME_VALUE = "true"
    /**
     * Placeholder the ad builder writes for fields it has no value for, such as ad manager
     * version, classification and unit name.
     */
    const val NOT_APPLICABLE = "NA"

    //Player
    const val API_FRAMEWORK = "apiFramework"
    /**
     * Written under API_FRAMEWORK only when the ad carries brightlineData.
     */
    const val BRIGHTLINE_API_FRAMEWORK = "brightline"
    const val PLAYBACK_POSITION = "playbackPosition"
    const val ESTIMATED_BANDWIDTH = "estimatedBandwidth"
    const val APP_CPU_LOAD = "appCpuLoad"
    const val SYSTEM_CPU_LOAD = "systemCpuLoad"
    const val MEMORY_LOAD = "averageUsedMemory"
    const val BUFFER_HEALTH = "bufferedDuration"
    const val APP_VERSION = "appversion"
    const val COPPA_APPLIES = "coppaApplies"


    //Ad
    const val AD_TYPE = "c3.ad.type"
    const val AD_AM_ABVRTD = "am_abvrtd"
    const val AD_AM_ABTESTID = "am_abtestid"
    const val AD_DEAL_TYPE = "dealtype"
    const val AD_DEAL_ID = "dealid"
    const val AD_RENDITION_ID = "renditionID"
    const val AD_VIDEO_FORMAT = "videoformat"
    /**
     * Filled from the insights sequence, or from a value derived by CommonData when the insights
     * lack one.
     */
    const val AD_SEQUENCE = "c3.ad.sequence"
    const val AD_ADVERTISER_ID = "c3.ad.advertiserId"
    const val AD_CAMPAIGN_NAME = "c3.ad.campaignName"
    const val AD_VCID2 = "vcid2"
    const val AD_CREATIVE_NAME = "c3.ad.creativeName"
    const val AD_BREAK_ID = "c3.ad.breakId"
    const val AD_ADVERTISER = "c3.ad.advertiser"
    const val AD_ADVERTISER_CATEGORY = "c3.ad.advertiserCategory"
    const val UNKNOWN = "UNKNOWN"
    const val CONTENT_NAME = "contentname"

    //Ad tag
    const val AD_SOURCE_URL =  "sourceurl"
    /**
     * Both ad tag keys are set only for SSAIModified breaks: the bootstrap URL comes from the
     * playout session's ads URL and the source URL from the content stream URL.
     */
    const val AD_BOOTSTRAP_URL  = "bootstrapurl"
    const val AD_CA_ID = "caid"

    const val AD_TECHNOLOGY_CSAI = "CSAI"
    const val AD_TECHNOLOGY_SSAI = "SSAI"
    const val AD_STITCHER_RALNETIX = "RALNETIX"

    const val AD_POSITION_PREROLL = "Pre-roll"
    const val AD_POSITION_MIDROLL = "Mid-roll"
    const val AD_POSITION_POSTROLL = "Post-roll"
    /**
     * Asset name the ad builder reports when the break has no ad data.
     */
    const val AD_SLATE = "Slate"

    //FreeWheel
    const val FREEWHEEL_PLAYER_PROFILE = "fwplayerprofile"
    const val AD_MARKET_UNIFIED_AD_ID = "MarketUnifiedAdId"
    const val AD_MRM_PLACEMENT_ID = "mrmPlacementID"
    const val AD_ADVERTISER_NAME = "c3.ad.advertiserName"
    const val AD_CREATIVE_ID = "c3.ad.creativeId"
    const val AD_MRM_RESELLER_ID = "mrmResellerID"
    const val AD_MRM_SITESECTION_ID = "mrmSiteSectionID"
    const val AD_CAMPAIGN_ID = "mrmCampaignID"
    const val AD_SITESECTION_TAG = "siteSectionTag"
    const val AD_PLACEMENT_NAME = "placementName"
    const val AD_THIRD_PARTY_TAG_PROVIDER = "thirdPartyTagProvider"
    const val AD_CREATIVE_DURATION = "creativeDuration"
    const val AD_RESELLER_NAME = "resellerName"

    const val AD_CSID = "csid"
    const val AD_SITESECTION = "siteSection"

}
