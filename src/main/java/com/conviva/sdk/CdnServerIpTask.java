/*
 * Stores a CDN server IP on the monitor state and passes it, with its server type, to the
 * monitoring notifier.
 */
package com.conviva.sdk;

import java.util.concurrent.Callable;

public final class CdnServerIpTask implements Callable {
  public final MonitorState monitorState;
  public final String serverIp;
  public final String serverType;
  public CdnServerIpTask(MonitorState monitorState,String serverIp,String serverType) {
    this.monitorState = monitorState;
    this.serverIp = serverIp;
    this.serverType = serverType;
  }

  @Override
  public final Object call() {
    String str = serverIp;
    // A null IP or a missing notifier changes nothing, so the stored IP is not updated while no
    // notifier exists.
    if (str != null) {
      if (monitorState._monitorNotifier != null) {
        monitorState._CDNServerIP = str;
        monitorState._monitorNotifier.setCDNServerIP(monitorState._CDNServerIP,serverType);
      }
    }
   return null;
  }
}
