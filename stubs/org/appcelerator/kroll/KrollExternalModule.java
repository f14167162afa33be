// Stand-in for the framework SDK's KrollExternalModule: an external module's bootstrap.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
