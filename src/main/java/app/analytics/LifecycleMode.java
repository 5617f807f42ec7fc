/*
 * Two lifecycle states, START and PAUSE.
 */
package app.analytics;

public enum LifecycleMode {
	START,
	PAUSE
}
