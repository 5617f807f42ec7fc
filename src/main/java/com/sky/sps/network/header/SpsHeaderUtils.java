/*
 * Creates and checks the HMAC signature header sent with requests and responses.
 * buildSignatureHeader and validateSignatureHeader both go through computeSignature. It signs a
 * newline-joined string of method, URI, status code, app id, version, an MD5 of the canonical
 * prefixed headers, the timestamp and an MD5 of the payload. Building stamps the current universal
 * time from BltApi; validating reuses the timestamp in the received header, compares signatures
 * and checks that timestamp against a tolerance window.
 */
package com.sky.sps.network.header;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.sky.blt.BltApi;
import com.sky.sps.hmac.HmacProvider;
import com.sky.sps.network.utils.OkHttpUtils;
import com.sky.sps.utils.SecurityUtils;
import com.sky.sps.utils.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class SpsHeaderUtils {

    public static final String X_SKY_SIGNATURE = "x-sky-signature";
    public static final String PREFIX_SKY_HEADERS = "x-skyott";
    public static final String X_SKYOTT_TERRITORY = "x-skyott-territory";
    public static final String X_SKYOTT_USERTOKEN = "x-skyott-usertoken";
    public static final String X_SKYOTT_PROVIDER = "x-skyott-provider";
    public static final String X_SKYOTT_ACTIVETERRITORY = "x-skyott-activeterritory";
    public static final String X_SKYOTT_LANGUAGE = "x-skyott-language";
    public static final String X_SKYOTT_PROPOSITION = "x-skyott-proposition";
    public static final String X_SKYOTT_DEVICE = "x-skyott-device";
    public static final String X_SKYOTT_COUNTRY = "x-skyott-country";
    public static final String X_SKYOTT_POSTALCODE = "x-skyott-postalCode";
    public static final String X_SKYOTT_PLATFORM = "x-skyott-platform";
    public static final String X_SKYOTT_COPPA = "x-skyott-coppa";
    public static final String X_SKYOTT_PINOVERRIDE = "x-skyott-pinoverride";
    public static final String X_SKYOTT_PREPLAYOUT = "x-skyott-preplayout";
    public static final String X_SKYOTT_AGENT = "x-skyott-agent";
    /**
     * Matches header names that start with the prefix, in any case. Only matching headers enter
     * the signed digest, so the signature header, which has a different prefix, is left out.
     */
    public static final Pattern PREFIX_PATTERN_SKY_HEADER = Pattern.compile("^(" + PREFIX_SKY_HEADERS + ")", Pattern.CASE_INSENSITIVE);
    public static final String X_SKYINT_REQUESTID = "x-skyint-requestid";
    public static final String X_SKYOTT_JOURNEY_CONTEXT = "x-skyott-journeyContext";

    private final BltApi bltApi;
    private final HmacProvider hmacProvider;
    private final SecurityUtils securityUtils;
    private final OkHttpUtils okHttpUtils;

    public SpsHeaderUtils(
        final BltApi bltApi,
        final HmacProvider hmacProvider,
        final SecurityUtils securityUtils,
        final OkHttpUtils okHttpUtils) {
        this.securityUtils = securityUtils;
        this.bltApi = bltApi;
        this.hmacProvider = hmacProvider;
        this.okHttpUtils = okHttpUtils;
    }

    /**
     * Drops the scheme prefix and all double quotes, splits on commas, and cuts each piece at its
     * first '=' so values keep any later '='. Pieces with no name are skipped, and a repeated name
     * keeps its last value. For example, client="a",signature="b=" gives client→a and
     * signature→b=.
     */
    private static Map<String, String> parseSignatureHeader(@NonNull final String signatureHeader) {
        final Map<String, String> props = new HashMap<>();
        for (String prop : signatureHeader.replace("SkyOTT ", "").replaceAll("\"", "").split(",")) {
            int idx = prop.indexOf("=");
            if (idx > 0) {
                props.put(prop.substring(0, idx), prop.substring(idx + 1));
            }
        }
        return props;
    }

    @VisibleForTesting
    public boolean isTimestampValid(long requestSpsTimestamp, long headerMaxAge, long universalTimeSeconds, long clockToleranceSeconds) {
        // The window runs strictly from now minus the larger of max age and tolerance, up to now
        // plus tolerance. For example, max age 300, tolerance 600 and now 1000 give maxAge 600, so
        // only 400 < ts < 1600 passes. Max age can widen the past side but never narrows it below
        // the tolerance.
        long maxAge = Math.max(headerMaxAge, clockToleranceSeconds);
        final boolean geLowerLimit = universalTimeSeconds - maxAge < requestSpsTimestamp;
        final boolean leUpperLimit = requestSpsTimestamp < universalTimeSeconds + clockToleranceSeconds;
        return geLowerLimit && leUpperLimit;
    }

    private long getCurrentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(bltApi.getUniversalTimeMillis());
    }

    private String toCanonicalString(Map<String, String> headers) {
        // The TreeMap lowercases and sorts the names, so the digest does not depend on input order
        // or case. Names that differ only in case collapse to one entry, and the last one iterated
        // keeps its value.
        headers = filterSkyHeaders(headers);
        final StringBuilder sb = new StringBuilder();
        for (final Map.Entry<String, String> entry : headers.entrySet()) {
            sb.append(entry.getKey().toLowerCase(Locale.US));
            sb.append(": ");
            sb.append(entry.getValue());
            sb.append('\n');
        }
        return sb.toString();
    }

    private String computeSignature(final Map<String, String> headers, final SpsHeaderSignatureParams spsHeaderSignatureParams, long timestamp) {
        final String canonicalHeadersString = toCanonicalString(headers);
        final String urlEncodedPayload = spsHeaderSignatureParams.getPayload();
        // A null response code, as on requests, becomes an empty line rather than "null".
        final String statusCode = spsHeaderSignatureParams.getResponseHttpCode() == null ? "" : String.valueOf(spsHeaderSignatureParams.getResponseHttpCode());
        // Every field ends with a newline, the last one included. Changing any field or its order
        // changes every signature this class builds and checks.
        final String data = String.format(
            Locale.ENGLISH,
            "%s\n%s\n%s\n%s\n%s\n%s\n%d\n%s\n",
            spsHeaderSignatureParams.getHttpMethod(),
            spsHeaderSignatureParams.getUri(),
            statusCode,
            spsHeaderSignatureParams.getAppId(),
            spsHeaderSignatureParams.getVersion(),
            securityUtils.createMD5Digest(canonicalHeadersString),
            timestamp,
            securityUtils.createMD5Digest(urlEncodedPayload)
        );
        return hmacProvider.getSignature(data);
    }

    private Map<String, String> filterSkyHeaders(Map<String, String> headers) {
        TreeMap<String, String> headersMap = new TreeMap<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (PREFIX_PATTERN_SKY_HEADER.matcher(entry.getKey()).find()) {
                headersMap.put(entry.getKey().toLowerCase(), entry.getValue());
            }
        }
        return headersMap;
    }

    public String buildSignatureHeader(final Map<String, String> requestHeaders, final SpsHeaderSignatureParams spsHeaderSignatureParams) {
        // The same seconds value goes into the signed string and into the header's timestamp
        // field, which validators parse back to recompute the signature.
        long timeStamp = getCurrentTimeSeconds();
        String signature = computeSignature(requestHeaders, spsHeaderSignatureParams, timeStamp);
        return String.format(Locale.ENGLISH, "SkyOTT client=\"%s\",signature=\"%s\",timestamp=\"%d\",version=\"%s\"",
            spsHeaderSignatureParams.getAppId(), signature, timeStamp, spsHeaderSignatureParams.getVersion());
    }

    public boolean validateSignatureHeader(final Map<String, String> requestHeaders, final SpsHeaderSignatureParams spsHeaderSignatureParams) {
        // The lookup uses the exact lowercase key, so a map that holds the name in another case
        // finds nothing and validation fails.
        String signatureHeader = requestHeaders.get(SpsHeaderUtils.X_SKY_SIGNATURE);
        if (TextUtils.isNotNullOrEmpty(signatureHeader)) {
            Map<String, String> props = parseSignatureHeader(signatureHeader);
            String timeStampString = props.get("timestamp");
            String signature = props.get("signature");
            if (TextUtils.isNotNullOrEmpty(timeStampString) && TextUtils.isNotNullOrEmpty(signature)) {
                // A non-numeric timestamp makes Long.parseLong throw NumberFormatException instead
                // of returning false.
                long timeStamp = Long.parseLong(timeStampString);
                String calculatedSignature = computeSignature(requestHeaders, spsHeaderSignatureParams, timeStamp);
                long universalTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(bltApi.getUniversalTimeMillis());
                // The tolerance is ten minutes (600 seconds); the max age is read from the headers
                // through OkHttpUtils.
                if (signature.equals(calculatedSignature) && isTimestampValid(timeStamp, okHttpUtils.getMaxAgeValue(requestHeaders), universalTimeSeconds, TimeUnit.MINUTES.toSeconds(10))) {
                    return true;
                }
            }
        }
        return false;
    }
}
