/*
 * Declares an empty final class; it holds no members or values here.
 */
package com.comcast.helio.offline;

public final class OfflineLicenseConstants {
}
