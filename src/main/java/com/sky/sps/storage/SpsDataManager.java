/*
 * Holds the session's device and network settings. Fixed values come from the InitParams given at
 * construction, while ids, URLs, timeouts and retry counts start as null or zero until their
 * setters fill them in. Derived values such as the agent string and device form are recomputed
 * from InitParams on each call rather than stored.
 */
package com.sky.sps.storage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sky.sps.api.play.payload.SpsDevicePlatform;
import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.client.InitParams;
import com.sky.sps.client.SpsDeviceForm;
import com.sky.sps.client.SpsProposition;

import java.util.Locale;

public class SpsDataManager {
    /**
     * Source of the context, device type, proposition and territory; it is never replaced after
     * construction.
     */
    private final InitParams initParams;
    private String drmDeviceId;
    private String deviceId;
    private String baseUrl;
    private String trafficBalancementUrl;
    /**
     * Boxed so it stays null until set, unlike the int settings, which read as 0 until set.
     */
    private Long readTimeoutMillis;
    private int networkRequestRetries;
    private int networkSilenceTimeoutMillis;

    public SpsDataManager(InitParams initParams) {
        this.initParams = initParams;
    }

    /**
     * Joins proposition name, device form type and platform with dots, then lowercases with
     * Locale.ENGLISH so the result does not vary with the device's language settings.
     */
    public String getAgentString() {
        return (getProposition().name() + "." + getDeviceInfo().getType() + "." + getDeviceInfo().getPlatform()).toLowerCase(Locale.ENGLISH);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Context getContext() {
        return initParams.getContext();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SpsDeviceForm getDeviceInfo() {
        SpsDeviceForm spsDeviceForm;
        // Only MOBILE and TABLET are mapped explicitly; every other device type becomes
        // ANDROID_TV, and a null device type throws NullPointerException from the switch.
        switch (initParams.getDeviceType()) {
            case MOBILE:
                spsDeviceForm = SpsDeviceForm.ANDROID_MOBILE;
                break;
            case TABLET:
                spsDeviceForm = SpsDeviceForm.ANDROID_TABLET;
                break;
            default:
                spsDeviceForm = SpsDeviceForm.ANDROID_TV;
                break;
        }
        return spsDeviceForm;
    }

    public SpsDevicePlatform getDevicePlatform() {
        return SpsDevicePlatform.ANDROID;
    }

    public SpsDeviceType getDeviceType() {
        return initParams.getDeviceType();
    }

    public String getDrmDeviceId() {
        return drmDeviceId;
    }

    public int getNetworkRequestRetries() {
        return networkRequestRetries;
    }

    public int getNetworkSilenceTimeoutMillis() {
        return networkSilenceTimeoutMillis;
    }

    public SpsProposition getProposition() {
        return initParams.getSpsProposition();
    }

    public Long getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public String getTerritory() {
        return initParams.getTerritory();
    }

    /**
     * Null until a traffic balancement URL is set, or after null is set.
     */
    @Nullable
    public String getTrafficBalancementUrl() {
        return trafficBalancementUrl;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDrmDeviceId(String drmDeviceId) {
        this.drmDeviceId = drmDeviceId;
    }

    public void setNetworkRequestRetries(int networkRequestRetries) {
        this.networkRequestRetries = networkRequestRetries;
    }

    public void setNetworkSilenceTimeoutMillis(int networkSilenceTimeoutMillis) {
        this.networkSilenceTimeoutMillis = networkSilenceTimeoutMillis;
    }

    public void setReadTimeoutMillis(Long readTimeoutMillis) {
        this.readTimeoutMillis = readTimeoutMillis;
    }

    /**
     * Stores the value that getBaseUrl returns.
     */
    public void setServerUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTrafficBalancementUrl(@Nullable String trafficBalancementUrl) {
        this.trafficBalancementUrl = trafficBalancementUrl;
    }
}
