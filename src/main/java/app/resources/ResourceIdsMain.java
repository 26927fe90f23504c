/*
 * Collects twenty int constants of the 0x7F0B group whose names are their values in hex, so they
 * can be used wherever a compile-time int is required, such as switch case labels.
 */
package app.resources;

public final class ResourceIdsMain {
	/**
	 * 0x7F0B0000 itself is 2131427328, the base to which the other entries add their low part.
	 */
	public static final int ID_7F0B0000 = 2131427328;
	public static final int ID_7F0B0010 = 2131427344;
	public static final int ID_7F0B0015 = 2131427349;
	public static final int ID_7F0B0017 = 2131427351;
	public static final int ID_7F0B000D = 2131427341;
	public static final int ID_7F0B0016 = 2131427350;
	public static final int ID_7F0B000B = 2131427339;
	/**
	 * 0x69 (105) added to the base gives 2131427433.
	 */
	public static final int ID_7F0B0069 = 2131427433;
	public static final int ID_7F0B0013 = 2131427347;
	public static final int ID_7F0B000E = 2131427342;
	public static final int ID_7F0B000F = 2131427343;
	public static final int ID_7F0B0003 = 2131427331;
	public static final int ID_7F0B0019 = 2131427353;
	public static final int ID_7F0B0011 = 2131427345;
	public static final int ID_7F0B001B = 2131427355;
	public static final int ID_7F0B0018 = 2131427352;
	public static final int ID_7F0B0012 = 2131427346;
	public static final int ID_7F0B0005 = 2131427333;
	public static final int ID_7F0B0002 = 2131427330;
	public static final int ID_7F0B000C = 2131427340;
}
