/*
 * Holds integer resource identifiers grouped by type in nested classes; private constructors block
 * instantiation of each holder.
 */
package com.welravel.sps;

public final class AppResources {
  private AppResources() {}

  public static final class array {
    private array() {}

    public static int date_format_am_pm = 2130903052;

    public static int sps_pin_mandatory = 2130903054;

    public static int sps_pin_values = 2130903055;
  }

  public static final class string {
    private string() {}

    public static int blt_region_timezone = 2131886122;
  }
}
