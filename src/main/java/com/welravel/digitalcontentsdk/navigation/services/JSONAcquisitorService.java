/*
 * Runs on an IntentService worker thread and fetches JSON for a requested type, trying a list of
 * locations in order until one download succeeds. The intent supplies the locations, the target
 * class name, a cache refresh flag, render target tags, extra data and an authorization header.
 * Success goes out as a JSONAcquisitionCompleteMessage carrying the winning location, content and
 * metadata. Failure goes out as a JSONAcquisitionFailedMessage with localised text. Both carry the
 * coordinator id from the intent.
 */
package com.welravel.digitalcontentsdk.navigation.services;

import android.app.IntentService;
import android.content.Intent;

import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.digitalcontentsdk.core.logging.Logger;
import com.welravel.digitalcontentsdk.navigation.data.messages.Messages;
import com.welravel.digitalcontentsdk.navigation.data.messages.MessagesResourceBundleProvider;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class JSONAcquisitorService extends IntentService {

    private Messages messages;

    /**
     * Android creates the service through this public no-argument constructor, which reads
     * messages in the device locale.
     */
    public JSONAcquisitorService() {
        this(JSONAcquisitorService.class.getSimpleName(), new MessagesResourceBundleProvider());
    }

    /**
     * Accepts any Messages implementation, for example one fixed to a particular locale.
     */
    JSONAcquisitorService(String name, Messages messages) {
        super(name);
        this.messages = messages;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Missing extras take defaults: coordinator 0 and refresh false. The arrays, the strings
        // and the map come back null.
        int coordinatorId = intent.getIntExtra("sourceCoordinator", 0);
        String[] locations = intent.getStringArrayExtra("resourceLocations");
        boolean refresh = intent.getBooleanExtra("clearCache", false);
        String typeCanonicalName = intent.getStringExtra("typeCanonicalName");
        String[] renderingTargetTags = intent.getStringArrayExtra("renderTargetTags");
        @SuppressWarnings("unchecked")
        Map<String, String> additionalData = (Map<String, String>) intent.getSerializableExtra("additionalData");
        String authorizationHeader = intent.getStringExtra("authorizationHeader");

        Class<?> targetType = null;

        // A missing or empty location list fails before the class lookup and reports an empty type
        // name.
        if (locations == null || locations.length == 0) {
            reportError(coordinatorId, "JSONAcquisitorService_ResourceLocationsNotSupplied", locations, "");
            return;
        }

        try {
            // The type name must name a class loadable here. An unknown name is reported as given,
            // and nothing is downloaded.
            targetType = Class.forName(typeCanonicalName);
        } catch (ClassNotFoundException e) {
            reportError(coordinatorId, "JSONAcquisitorService_BadTargetType", locations, typeCanonicalName);
            return;
        }

        downloadFromLocations(coordinatorId, locations, refresh, targetType, renderingTargetTags, additionalData, authorizationHeader);
    }

    private void downloadFromLocations(int coordinatorId, String[] locations, boolean refresh, Class<?> targetType,
                                       String[] renderingTargetTags, Map<String, String> additionalData, String authorizationHeader) {
        JSONDownloader downloader = new JSONDownloader(this, messages);
        DownloadResult downloadResponse = null;
        String location = null;
        // Locations are tried in array order. A successful result ends the loop, an unsuccessful
        // one moves on, and an IOException is logged with its location before moving on. For
        // example, with [a, b, c], if a throws and b succeeds, c is never tried and location holds
        // b.
        for (String loc : locations) {
            try {
                location = loc;
                downloadResponse = downloader.download(loc, refresh, targetType, authorizationHeader);
                if (downloadResponse.isSuccessful()) {
                    break;
                }
            } catch (IOException e) {
                Logger.log(LogLevel.ERROR, "JSONAcquisitorService", "performDownload", messages.getString("JSONAcquisitorService_downloadFailed"), loc, e.getMessage());
            }
        }

        // Only the last stored result counts. If an earlier location returned unsuccessfully and a
        // later one threw, downloadResponse still holds the earlier failure, and the error path
        // runs.
        if (downloadResponse != null && downloadResponse.isSuccessful()) {
                JSONAcquisitionCompleteMessage.postMessage(new Date(), locations, location,
                        downloadResponse.getContent(), targetType, coordinatorId,
                        downloadResponse.getMetadata(), renderingTargetTags, additionalData);
        } else {
            reportErrorForClass(coordinatorId, "JSONAcquisitorService_unableToFetch", locations, targetType);
        }
    }

    /**
     * The class's canonical name becomes the type text of the failure message.
     */
    private void reportErrorForClass(int coordinatorId, String messageKey, String[] locations, Class<?> targetType) {
        reportError(coordinatorId, messageKey, locations, targetType.getCanonicalName());
    }

    /**
     * The localised text is looked up here, so messageKey is a key into messages, not display
     * text.
     */
    private void reportError(int coordinatorId, String messageKey, String[] locations, String targetType) {
        JSONAcquisitionFailedMessage.postMessage(coordinatorId, messages.getString(messageKey), locations, targetType);
    }

}
