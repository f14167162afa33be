/*
 * Supplies fixed application metadata to the Titanium runtime through the ITiAppInfo interface.
 * Each getter returns a hard-coded literal, with no state read or computed. Changing the app's
 * identity, version or display settings means editing these return values directly.
 */
package de.selvira.zajadacz;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class ZajadaczEviAppInfo implements ITiAppInfo
{
    /**
     * The application argument is ignored, and the class keeps no instance state.
     */
    public ZajadaczEviAppInfo(TiApplication app)
    {
    }

    public String getDeployType()
    {
        return "production";
    }

    public String getId()
    {
        return "de.selvira.zajadacz";
    }

    public String getName()
    {
        return "Zajadacz EVI";
    }

    public String getVersion()
    {
        return "3.0";
    }

    public String getPublisher()
    {
        return "Example Media GmbH";
    }

    public String getUrl()
    {
        return "http://www.publisher.example";
    }

    public String getCopyright()
    {
        return "2014 by Example Author";
    }

    public String getDescription()
    {
        return "not specified";
    }

    public String getIcon()
    {
        return "appicon.png";
    }

    public boolean isAnalyticsEnabled()
    {
        // Reports analytics as enabled unconditionally, whatever the deploy type.
        return true;
    }

    public String getGUID()
    {
        return "00000000-0000-0000-0000-000000000000";
    }

    public boolean isFullscreen()
    {
        return false;
    }

	public String getBuildType()
	{
		return "";
	}
	
    private static final String LCAT = "AppInfo";
}
