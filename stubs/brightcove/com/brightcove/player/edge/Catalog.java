// Stand-in for the Brightcove player SDK (not served): the video catalog of an account. A lookup asks the
// catalog service (the video playback API) for the video, GET {catalog}accounts/{accountId}/videos/ref:{referenceId},
// with the request config's headers, its token as "Authorization: Bearer" and the policy key as the Accept header's
// pk; {catalog} is the system property brightcove.catalog.url (the tests set it to the gateway stand-in's
// playback/v1/). It makes the Video of the answer (reference id, duration, sources with their delivery types) and
// hands it to the listener on the main thread. A failure goes to onError: an HTTP error status (one CatalogError per
// entry of the answer's error list, else one of the status), no answer or no catalog address, an answer that isn't
// the video's JSON.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Catalog {
    private final String accountId;
    private final String policy;

    private Catalog(String accountId, String policy) {
        this.accountId = accountId;
        this.policy = policy;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPolicy() {
        return policy;
    }

    public void findVideoByReferenceID(String referenceId, HttpRequestConfig config, VideoListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread lookup = new Thread(() -> {
            Video video = null;
            List<CatalogError> errors;
            try {
                video = video(new JSONObject(get("accounts/" + segment(accountId) + "/videos/ref:" + segment(referenceId), config)));
                errors = null;
            } catch (CatalogFailure failure) {
                errors = failure.errors;
            } catch (IOException failure) {
                errors = Collections.singletonList(new CatalogError("NETWORK_ERROR", failure));
            } catch (JSONException failure) {
                errors = Collections.singletonList(new CatalogError("INVALID_JSON", failure));
            }
            Video found = video;
            List<CatalogError> failed = errors;
            main.post(() -> {
                if (failed == null) listener.onVideo(found); else listener.onError(failed);
            });
        }, "catalog");
        lookup.setDaemon(true);
        lookup.start();
    }

    /** The answer of a GET of the path below the catalog's address; an HTTP error status is a CatalogFailure. */
    private String get(String path, HttpRequestConfig config) throws IOException, CatalogFailure {
        String base = System.getProperty("brightcove.catalog.url", "");
        if (base.isEmpty()) throw new IOException("no catalog address: brightcove.catalog.url is not set");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setRequestProperty("Accept", policy == null ? "application/json" : "application/json;pk=" + policy);
            for (Map.Entry<String, String> header : config.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String token = config.getBrightcoveAuthorizationToken();
            if (token != null && !token.isEmpty()) connection.setRequestProperty("Authorization", "Bearer " + token);
            int status = connection.getResponseCode();
            InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = stream == null ? "" : new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) throw new CatalogFailure(errors(status, base + path, body));
            return body;
        } finally {
            connection.disconnect();
        }
    }

    /** The errors of a failed answer: each of its error list ({"error_code", "message"}), else its status. */
    private static List<CatalogError> errors(int status, String url, String body) {
        IOException failure = new IOException("HTTP " + status + " from " + url + ": " + body);
        List<CatalogError> errors = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(body);
            for (int i = 0; i < list.length(); i++) {
                String code = list.getJSONObject(i).optString("error_code", "");
                if (!code.isEmpty()) errors.add(new CatalogError(code, failure));
            }
        } catch (JSONException notAList) {
            // an answer that is no error list is told by its status
        }
        if (errors.isEmpty()) errors.add(new CatalogError("HTTP_" + status, failure));
        return errors;
    }

    private static Video video(JSONObject answer) throws JSONException {
        Video video = new Video();
        video.setReferenceId(answer.optString("reference_id", null));
        if (answer.has("duration")) video.getProperties().put("duration", answer.getLong("duration"));
        JSONArray sources = answer.getJSONArray("sources");
        for (int i = 0; i < sources.length(); i++) {
            JSONObject source = sources.getJSONObject(i);
            if (source.has("src")) video.getSources().add(new Source(source.getString("src"), deliveryType(source)));
        }
        return video;
    }

    private static DeliveryType deliveryType(JSONObject source) {
        String type = source.optString("type", "");
        if ("application/x-mpegURL".equalsIgnoreCase(type) || "application/vnd.apple.mpegurl".equalsIgnoreCase(type)) {
            return DeliveryType.HLS;
        }
        if ("application/dash+xml".equalsIgnoreCase(type)) return DeliveryType.DASH;
        if ("MP4".equalsIgnoreCase(source.optString("container", ""))) return DeliveryType.MP4;
        return DeliveryType.UNKNOWN;
    }

    private static String segment(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static final class CatalogFailure extends Exception {
        final List<CatalogError> errors;

        CatalogFailure(List<CatalogError> errors) {
            this.errors = errors;
        }
    }

    public static class Builder {
        private final EventEmitter emitter;
        private final String accountId;
        private String policy;

        public Builder(EventEmitter emitter, String accountId) {
            this.emitter = emitter;
            this.accountId = accountId;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(accountId, policy);
        }
    }
}
