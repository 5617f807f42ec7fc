/*
 * Mutable launch fields; the launch handler sets name, package, version label, language and launch
 * flags.
 */
package app.analytics;

public final class XdmApplicationData {
	public String applicationName;
	public String packageName;
	public String versionLabel;
	

	public XdmLanguage language;

	public int launchCount;
	public boolean wasInstalled;
	public boolean isActive;
	public boolean isLaunch;
	public boolean isUpgrade;
	public int launchType;
}
