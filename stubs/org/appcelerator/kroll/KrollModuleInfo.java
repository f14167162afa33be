// Stand-in for the framework SDK's KrollModuleInfo: keeps a module's name and id.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	private final String name;
	private final String id;

	/**
	 * Only name and id are kept; the SDK's KrollModuleInfo also stores the guid, version and the
	 * other arguments.
	 */
	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright)
	{
		this.name = name;
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}
}
