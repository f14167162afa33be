// Stand-in for the framework SDK's ITiAppInfo: the app's metadata.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getDeployType();
}
