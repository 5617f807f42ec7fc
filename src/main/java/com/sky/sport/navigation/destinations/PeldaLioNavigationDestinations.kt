/*
 * Holds a single constant host name for peldaLio navigation.
 */
package com.sky.sport.navigation.destinations

object PeldaLioNavigationDestinations {

  const val HOST = "peldaLio"
}
