// Stand-in for the framework SDK's KrollProxySupport: the native side of a script object.
package org.appcelerator.kroll;

public interface KrollProxySupport
{
}
