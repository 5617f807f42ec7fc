/*
 * Bundles three client jobs into one Callable, chosen by taskType. Type 0 initializes a client
 * host: logger, config, instance id, session factory and background manager, then a push of
 * offline data. Type 1, which the one-argument constructor selects, reads the app version. Any
 * other type sends content metadata to a monitor's notifier and caches its duration and frame
 * rate. Every branch returns null, so results come back through the mutable argument field, which
 * the caller reads after the task has run.
 */
package com.conviva.sdk;

import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaBackgroundManager;
import com.conviva.session.ConvivaOfflineManager;
import com.conviva.session.IMonitorNotifier;
import com.conviva.utils.Random;

import java.util.concurrent.Callable;

public final class ClientTask implements Callable {

    public final Object target;

    /**
     * This is the input for type 0 and for the default branch; type 1 overwrites it with the app
     * version string.
     */
    public Object argument;

    public final int taskType;

    public ClientTask(ClientSessionHost client) {
        this.taskType = 1;
        this.target = client;
    }

    public ClientTask(int type, Object t, Object arg) {
        this.taskType = type;
        this.target = t;
        this.argument = arg;
    }

    @Override
    public final Object call() {
        switch(taskType) {
            case 0:
                {
                    ClientSessionHost c = (ClientSessionHost) target;
                    // The logger is built first because every later step in this branch logs
                    // through it.
                    c._logger = c._systemFactory.buildLogger();
                    c._logger.setModuleName("Client");
                    c._logger.info("init(): url=" + c._settings.gatewayUrl);
                    if (c.defaultGatewayURLError) {
                        c._logger.error("Gateway URL should not be set to https://cws.conviva.com" + " or http://cws.conviva.com, therefore this call is ignored");
                        // Clearing the flag here means the warning is logged once for each time
                        // the flag is raised.
                        c.defaultGatewayURLError = false;
                    }
                    // Load up global config
                    c._config = c._systemFactory.buildConfig();
                    // load() has to run before get() so that iid is read from the loaded values.
                    c._config.load();
                    c._id = (Integer) c._config.get("iid");
                    c._logger.info("iid fetched from the config in Client:init()=" + c._id);
                    // This cannot be the default value
                    if (c._id == -1)
                        c._id = Random.integer32();
                    // load up the global state
                    c._sessionFactory = c._systemFactory.buildSessionFactory(c._settings, c._config);
                    c._logger.info("init(): done.");
                    c.mBackgroundManger = ConvivaBackgroundManager.initConvivaBackgroundManager();
                    // Offline data is pushed last, after the session factory and background
                    // manager exist; for this task type, argument holds the ClientSettings.
                    ConvivaOfflineManager.pushOfflineData((ClientSettings) argument, c._systemFactory);
                    return null;
                }
            case 1:
                {
                    ClientSessionHost cT = (ClientSessionHost) target;
                    String ver = cT._systemFactory.getMetadataInterface().getAppVersion();
                    argument = ver;
                    return null;
                }
            default:
                {
                    MonitorState monitorState = (MonitorState) target;
                    // With no notifier, nothing is sent and the cached metadata is left untouched.
                    if (monitorState._monitorNotifier != null) {
                        IMonitorNotifier notifier = monitorState._monitorNotifier;
                        ContentMetadata metadata = (ContentMetadata) argument;
                        notifier.onContentMetadataUpdate(metadata);
                        // Only positive values are cached, as strings; for example, a duration of
                        // 120 stores "120", while 0 or null metadata leaves the key as it was.
                        if (metadata != null && metadata.duration > 0) {
                            monitorState._currentMetadata.put("duration", String.valueOf(metadata.duration));
                        }
                        if (metadata != null && metadata.encodedFrameRate > 0) {
                            monitorState._currentMetadata.put("framerate", String.valueOf(metadata.encodedFrameRate));
                        }
                    }
                    return null;
                }
        }
    }
}
