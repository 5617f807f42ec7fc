/*
 * Holds integer resource identifiers, grouped into array and string holders; none of these classes
 * can be instantiated, so the ids are read as static fields.
 */
package com.sky.sps.security;

public final class ResourceIds {
	private ResourceIds() {
	}

	public static final class array {
		private array() {
		}

		public static int date_format_am_pm = 0x7f03000c;
		public static int sps_pin_mandatory = 0x7f03000e;
		public static int sps_pin_values = 0x7f03000f;
	}

	public static final class string {
		private string() {
		}

		public static int blt_region_timezone = 0x7f12002a;
	}
}
