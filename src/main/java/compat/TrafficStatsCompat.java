package compat;

import android.net.TrafficStats;

import androidx.annotation.DoNotInline;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * Utilities for tagging network traffic.
 */
public abstract class TrafficStatsCompat {

  /**
   * Tags the {@link DatagramSocket} through {@link TrafficStats}.
   */
  @DoNotInline
  public static void tagSocket(DatagramSocket socket) throws SocketException {
    // Tags the socket's traffic through TrafficStats.
    TrafficStats.tagDatagramSocket(socket);
  }

  /**
   * Removes any tag previously set through {@link #tagSocket(DatagramSocket)} on the {@link
   * DatagramSocket}.
   */
  @DoNotInline
  public static void untagSocket(DatagramSocket socket) throws SocketException {
    // Call once the socket is done, so later traffic on it is no longer counted under the tag.
    TrafficStats.untagDatagramSocket(socket);
  }
}
