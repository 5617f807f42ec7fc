/*
 * Holds the optional client settings as a mutable object, mostly through fluent setters that
 * return this so calls can be chained. Defaults are set in the field initialisers and the
 * constructor: signature required, user-denied location treated as a warning, and a
 * playback-features object with SD resolution capping. setLanguage and setActiveTerritory return
 * void, so they end a chain. setLogger is the odd one out: it stores nothing on this object and
 * hands the logger to the static SpsLogDelegate.
 */
package com.sky.sps.client;

import com.sky.sps.api.play.payload.SpsResolutionCapping;
import com.sky.sps.utils.SkyLog;
import com.sky.sps.utils.SpsLogDelegate;

public class OptionalParams {

    /**
     * Defaults to true; callers must turn it off explicitly with setSignatureRequired(false).
     */
    private boolean signatureRequired = true;
    private SpsClientPlaybackFeatures spsClientPlaybackFeatures;
    private String personaId;
    /**
     * The three location-resolution flags default to false until their setters enable them.
     */
    private boolean automaticCountryCodeResolutionEnabled;
    private boolean automaticPostalCodeResolutionEnabled;
    private boolean automaticCountryCodeResolutionCellTowerFallbackEnabled;
    private String countryCode;
    private String language;

    private String postalCode;

    /**
     * Defaults to true, unlike the location-resolution flags.
     */
    private boolean treatUserDeniedLocationErrorAsWarning = true;

    /**
     * Only enableHdFormatForLiveContent changes this, and it can only set it to true, so once
     * enabled it stays on for this instance.
     */
    private boolean hdEnabledForLiveContent;

    private String activeTerritory;

    public OptionalParams(){
        // Gives every new instance a non-null features object with SD capping, which
        // setSpsClientPlaybackFeatures can replace.
        spsClientPlaybackFeatures = new SpsClientPlaybackFeatures(true, true, SpsResolutionCapping.SD);
    }

    public OptionalParams enableHdFormatForLiveContent(){
        this.hdEnabledForLiveContent = true;

        return this;
    }

    public String getActiveTerritory() {
        return activeTerritory;
    }

    /**
     * Returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setActiveTerritory( final String activeTerritory ) {
        this.activeTerritory = activeTerritory;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getPersonaId() {
        return personaId;
    }

    public String getPostalCode () {
        return postalCode;
    }

    public SpsClientPlaybackFeatures getSpsClientPlaybackFeatures() {
        return spsClientPlaybackFeatures;
    }

    public boolean getTreatUserDeniedLocationErrorAsWarning() {
        return treatUserDeniedLocationErrorAsWarning;
    }

    public boolean isAutomaticCountryCodeResolutionCellTowerFallbackEnabled() {
        return automaticCountryCodeResolutionCellTowerFallbackEnabled;
    }

    public boolean isAutomaticCountryCodeResolutionEnabled() {
        return automaticCountryCodeResolutionEnabled;
    }

    public boolean isAutomaticPostalCodeResolutionEnabled() {
        return automaticPostalCodeResolutionEnabled;
    }

    public boolean isHdEnabledForLiveContent(){
        return hdEnabledForLiveContent;
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public OptionalParams setAutomaticCountryCodeResolutionCellTowerFallbackEnabled( final boolean automaticCountryCodeResolutionCellTowerFallbackEnabled ) {
        this.automaticCountryCodeResolutionCellTowerFallbackEnabled = automaticCountryCodeResolutionCellTowerFallbackEnabled;

        return this;
    }

    public OptionalParams setAutomaticCountryCodeResolutionEnabled( final boolean automaticCountryCodeResolutionEnabled ) {
        this.automaticCountryCodeResolutionEnabled = automaticCountryCodeResolutionEnabled;

        return this;
    }

    public OptionalParams setAutomaticPostalCodeResolutionEnabled( final boolean automaticPostalCodeResolutionEnabled ) {
        this.automaticPostalCodeResolutionEnabled = automaticPostalCodeResolutionEnabled;

        return this;
    }

    public OptionalParams setCountryCode(final String countryCode) {
        this.countryCode = countryCode;

        return this;
    }

    /**
     * Returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setLanguage( final String language ) {
        this.language = language;
    }

    /**
     * Selectively sets whether you want the play library to log to a custom location.
     *
     * @param logger the custom logger
     */
    public OptionalParams setLogger(final SkyLog logger) {
        // Calls the static SpsLogDelegate.setLogger, so the logger is not kept by this instance
        // and takes effect at once, even if these params are never used.
        SpsLogDelegate.setLogger(logger);
        return this;
    }

    public OptionalParams setPersonaId(final String personaId) {
        this.personaId = personaId;

        return this;
    }

    public OptionalParams setPostalCode ( final String postalCode ) {
        this.postalCode = postalCode;

        return this;
    }

    public OptionalParams setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;

        return this;
    }

    /**
     * Replaces the default features object; a null argument is stored without any check.
     */
    public OptionalParams setSpsClientPlaybackFeatures(final SpsClientPlaybackFeatures spsClientPlaybackFeatures){
        this.spsClientPlaybackFeatures = spsClientPlaybackFeatures;

        return this;
    }

    public OptionalParams setTreatUserDeniedLocationErrorAsWarning(final boolean treatUserDeniedLocationErrorAsWarning){
        this.treatUserDeniedLocationErrorAsWarning = treatUserDeniedLocationErrorAsWarning;

        return this;
    }
}
