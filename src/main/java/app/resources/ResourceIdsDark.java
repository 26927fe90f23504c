/*
 * Seven int constants whose names spell their values in hex, all in the 0x7F05 group; for example
 * 0x7F050007 is 2131034119.
 */
package app.resources;

public final class ResourceIdsDark {
	public static final int ID_7F050007 = 2131034119;
	public static final int ID_7F050017 = 2131034135;
	public static final int ID_7F050015 = 2131034133;
	public static final int ID_7F050013 = 2131034131;
	public static final int ID_7F050014 = 2131034132;
	public static final int ID_7F050012 = 2131034130;
	public static final int ID_7F050016 = 2131034134;
}
