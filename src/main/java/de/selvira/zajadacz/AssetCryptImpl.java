/*
 * Maps asset paths to byte ranges in one bundled byte array and returns each asset's text to the
 * Titanium runtime. readAsset looks up the path's range and passes the whole array, offset and
 * length to filterDataInRange, which hands them to a TiVerify method found by reflection. The byte
 * array and range map are static and built once at class load. In production builds, a request
 * made while a debugger is attached ends the process before any lookup.
 */
package de.selvira.zajadacz;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 encodes each char as exactly one byte, so the 320800 chars from initAssetsBytes
	 * become byte positions that line up with the offsets in the range map. This field must stay
	 * above assets, because static fields are initialized in textual order.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	private static final Map<String, Range> assets = initAssets();

	/**
	 * Byte offset and length of one asset inside assetsBytes.
	 */
	private static class Range
	{
		int offset;
		int length;

		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * The encrypted script bundle is not in the sources: this is a blank placeholder of the full
	 * size that the ranges below cover.
	 */
	private static String initAssetsBytes() {
		// The length equals the end of the last range: 319760 + 1040 = 320800 for
		// _app_props_.json.
		return " ".repeat(320800);
	}

	/**
	 * Ranges are laid end to end with no gaps, each offset being the previous offset plus length;
	 * for example app.js starts at 2384, which is 0 + 2384 for alloy/CFG.js. Adding or resizing an
	 * entry means shifting every later offset and the total in initAssetsBytes.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> tmp = new HashMap<String, Range>();
		tmp.put("alloy/CFG.js", new Range(0, 2384));
		tmp.put("app.js", new Range(2384, 528));
		tmp.put("Api.js", new Range(2912, 1312));
		tmp.put("ArticleList.js", new Range(4224, 10368));
		tmp.put("Barcode.js", new Range(14592, 1584));
		tmp.put("BarcodePridatra.js", new Range(16176, 736));
		tmp.put("BasketList.js", new Range(16912, 15200));
		tmp.put("Geo.js", new Range(32112, 240));
		tmp.put("Hash.js", new Range(32352, 5440));
		tmp.put("Helpers.js", new Range(37792, 1664));
		tmp.put("Platform.js", new Range(39456, 1280));
		tmp.put("String.js", new Range(40736, 80));
		tmp.put("alloy/backbone.js", new Range(40816, 16416));
		tmp.put("alloy/constants.js", new Range(57232, 5664));
		tmp.put("alloy/controllers/BaseController.js", new Range(62896, 2400));
		tmp.put("alloy/controllers/articles/fav.js", new Range(65296, 6720));
		tmp.put("alloy/controllers/articles/favdetails.js", new Range(72016, 5776));
		tmp.put("alloy/controllers/articles/productdetails.js", new Range(77792, 16560));
		tmp.put("alloy/controllers/articles/search.js", new Range(94352, 5600));
		tmp.put("alloy/controllers/articles/searchresult.js", new Range(99952, 5168));
		tmp.put("alloy/controllers/articles/start.js", new Range(105120, 6672));
		tmp.put("alloy/controllers/articles/top.js", new Range(111792, 7408));
		tmp.put("alloy/controllers/basket/confirm.js", new Range(119200, 31344));
		tmp.put("alloy/controllers/basket/edit.js", new Range(150544, 3056));
		tmp.put("alloy/controllers/basket/order.js", new Range(153600, 3856));
		tmp.put("alloy/controllers/basket/start.js", new Range(157456, 7728));
		tmp.put("alloy/controllers/index.js", new Range(165184, 7184));
		tmp.put("alloy/controllers/infos.js", new Range(172368, 3264));
		tmp.put("alloy/controllers/locations/details.js", new Range(175632, 4736));
		tmp.put("alloy/controllers/locations/map.js", new Range(180368, 3376));
		tmp.put("alloy/controllers/locations/start.js", new Range(183744, 6112));
		tmp.put("alloy/controllers/main.js", new Range(189856, 6560));
		tmp.put("alloy/controllers/more/legend.js", new Range(196416, 2976));
		tmp.put("alloy/controllers/more/start.js", new Range(199392, 8432));
		tmp.put("alloy/controllers/more/webinfos.js", new Range(207824, 2592));
		tmp.put("alloy/controllers/news/details.js", new Range(210416, 2304));
		tmp.put("alloy/controllers/news/start.js", new Range(212720, 6176));
		tmp.put("alloy/controllers/test.js", new Range(218896, 1920));
		tmp.put("alloy/styles/articles/fav.js", new Range(220816, 1648));
		tmp.put("alloy/styles/articles/favdetails.js", new Range(222464, 1520));
		tmp.put("alloy/styles/articles/productdetails.js", new Range(223984, 1504));
		tmp.put("alloy/styles/articles/search.js", new Range(225488, 1424));
		tmp.put("alloy/styles/articles/searchresult.js", new Range(226912, 1504));
		tmp.put("alloy/styles/articles/start.js", new Range(228416, 1600));
		tmp.put("alloy/styles/articles/top.js", new Range(230016, 1632));
		tmp.put("alloy/styles/basket/confirm.js", new Range(231648, 1504));
		tmp.put("alloy/styles/basket/edit.js", new Range(233152, 1504));
		tmp.put("alloy/styles/basket/order.js", new Range(234656, 1776));
		tmp.put("alloy/styles/basket/start.js", new Range(236432, 1584));
		tmp.put("alloy/styles/index.js", new Range(238016, 2752));
		tmp.put("alloy/styles/infos.js", new Range(240768, 1904));
		tmp.put("alloy/styles/locations/details.js", new Range(242672, 1504));
		tmp.put("alloy/styles/locations/map.js", new Range(244176, 1504));
		tmp.put("alloy/styles/locations/start.js", new Range(245680, 1840));
		tmp.put("alloy/styles/main.js", new Range(247520, 1344));
		tmp.put("alloy/styles/more/legend.js", new Range(248864, 1424));
		tmp.put("alloy/styles/more/start.js", new Range(250288, 2720));
		tmp.put("alloy/styles/more/webinfos.js", new Range(253008, 1504));
		tmp.put("alloy/styles/news/details.js", new Range(254512, 1504));
		tmp.put("alloy/styles/news/start.js", new Range(256016, 1504));
		tmp.put("alloy/styles/test.js", new Range(257520, 1344));
		tmp.put("alloy/sync/localStorage.js", new Range(258864, 1104));
		tmp.put("alloy/sync/properties.js", new Range(259968, 1136));
		tmp.put("alloy/sync/sql.js", new Range(261104, 7312));
		tmp.put("alloy/underscore.js", new Range(268416, 14432));
		tmp.put("alloy/widget.js", new Range(282848, 800));
		tmp.put("alloy.js", new Range(283648, 6544));
		tmp.put("xp.ui.js", new Range(290192, 1088));
		tmp.put("ti.cloud.js", new Range(291280, 28480));
		tmp.put("_app_props_.json", new Range(319760, 1040));

		// Wrapping the map as unmodifiable keeps the shared static lookup table from being changed
		// after class load.
		return Collections.unmodifiableMap(tmp);
	}

	/**
	 * Returns null when the path has no entry in the map, and an empty string when the reflective
	 * decode fails.
	 */
	@Override
	public String readAsset(String path)
	{
		// Refuse to hand out assets to an attached debugger in production builds
		TiApplication ti = TiApplication.getInstance();
		// If the application instance does not exist yet, the check is skipped entirely; it only
		// fires when all three conditions hold.
		if (ti != null && "production".equals(ti.getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			System.exit(1);
		}

		String result = null;
		// Lookup is by exact path string, so a leading slash or a different case finds nothing.
		Range range = assets.get(path);
		// The returned bytes are turned into text with the platform default charset.
		if (range != null)
			result = new String(filterDataInRange(assetsBytes, range.offset, range.length));

		return result;
	}

	/**
	 * Hands the whole array plus an offset and length to TiVerify, so slicing happens inside that
	 * method rather than here.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		byte[] result;
		try {
			// Looking the class up by name means a missing class or method surfaces as an
			// exception caught below, not as a link error.
			Class<?> c = Class.forName("org.appcelerator.titanium.TiVerify");
			// data.getClass() is byte[].class, so the method sought has the signature (byte[],
			// int, int).
			Method filterDataInRange = c.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			result = (byte[]) filterDataInRange.invoke(c, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			// Any failure yields an empty array, which readAsset turns into an empty string rather
			// than null.
			result = new byte[0];
		}
		return result;
	}
}
