/*
 * Changes the tracked player state when run, but only for a state that MonitorState accepts as
 * valid.
 */
package com.conviva.sdk;

import com.conviva.api.SystemSettings;

import java.util.concurrent.Callable;

public final class SetPlayerStateTask implements Callable {
  public final MonitorState monitorState;
  public final PlayerStateManager.PlayerState playerState;
  public SetPlayerStateTask(MonitorState monitorState, PlayerStateManager.PlayerState playerState) {
    this.monitorState = monitorState;
    this.playerState = playerState;
  }

  @Override
  public final Object call() {
    PlayerStateManager.PlayerState playerState = this.playerState;
    if (MonitorState.isValidPlayerState(playerState)) {
      if (monitorState._monitorNotifier != null) {
        // The notifier gets the converted form of the state, while the state field keeps the value
        // as given.
        monitorState._monitorNotifier.setPlayerState(MonitorState.convertPlayerState(playerState));
      }
      monitorState._playerState = playerState;
    } else {
      // An invalid state only produces a log entry; neither the stored state nor the notifier
      // changes.
      monitorState.log("PlayerStateManager.SetPlayerState(): invalid state: " + playerState, SystemSettings.LogLevel.ERROR);
    }
    return null;
  }
}
