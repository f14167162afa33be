package de.selvira.zajadacz;

/**
 * Permission name carries the app id from ZajadaczEviAppInfo.getId as prefix; keep both identical.
 */
public final class Manifest {

	/* User defined permissions */
	public static final class permission {
		public static final String MAPS_RECEIVE = "de.selvira.zajadacz.permission.MAPS_RECEIVE";
	} /*  permission */

} /* Manifest */
