// Stand-in for the framework SDK's TiVerify. The real filter decrypts the range with a key kept in
// native code; this one hands back the range as stored, and no decoder is written.
package org.appcelerator.titanium;

import java.util.Arrays;

public class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
