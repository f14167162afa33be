package ti.modules.titanium.ui;

/**
 * Same permission string as the app package Manifest; both must stay identical.
 */
public final class Manifest {

	/* User defined permissions */
	public static final class permission {
		public static final String MAPS_RECEIVE = "de.selvira.zajadacz.permission.MAPS_RECEIVE";
	} /*  permission */

} /* Manifest */
