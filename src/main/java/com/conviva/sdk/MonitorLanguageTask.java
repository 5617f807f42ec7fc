/*
 * Sets a language or the CDN server IP on the monitor state, chosen by a numeric kind. Kinds 2, 1
 * and the default set closed captions, audio and subtitle language. Kind 0 hands the string to
 * setCDNServerIP instead.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaException;

import java.util.concurrent.Callable;

public final class MonitorLanguageTask implements Callable {
  public final int kind;
  public final MonitorState monitorState;
  public final String language;
  public MonitorLanguageTask(MonitorState monitorState,String language,int kind) {
    this.kind = kind;
    this.monitorState = monitorState;
    this.language = language;
  }

  @Override
  public final Object call() throws ConvivaException {
    switch (kind) {
      case 2: {
        String str = language;
        // A null language or a missing notifier leaves both the stored value and the notifier
        // unchanged.
        if (str != null) {
          if (monitorState._monitorNotifier != null) {
            monitorState._closedCaptionsLanguage = str;
            monitorState._monitorNotifier.setClosedCaptionsLanguage(monitorState._closedCaptionsLanguage);
          }
        }
       return null;
      }
      case 1: {
        String str = language;
        if (str != null) {
          if (monitorState._monitorNotifier != null) {
            monitorState._audioLanguage = str;
            monitorState._monitorNotifier.setAudioLanguage(monitorState._audioLanguage);
          }
        }
       return null;
      }
      case 0: {
        // For this kind the string field holds the server IP, and an empty server type is passed.
        monitorState.setCDNServerIP(language, "");
       return null;
      }
      // Every kind not matched above, such as 3, sets the subtitle language.
      default: {
        String str = language;
        if (str != null) {
          if (monitorState._monitorNotifier != null) {
            monitorState._subtitlesLanguage = str;
            monitorState._monitorNotifier.setSubtitlesLanguage(monitorState._subtitlesLanguage);
          }
        }
       return null;
      }
    }
  }
}
