/*
 * Device fields, filled once from device info, then cached.
 */
package app.analytics;

public final class XdmDeviceData {
	public int deviceType;
	public String deviceName;
	
	public String buildId;
	
	public String manufacturer;
	public int screenHeight;
	public int screenWidth;
}
