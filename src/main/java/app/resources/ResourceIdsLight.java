/*
 * Twelve int constants in the 0x7F0E group, each named by its own value written in hex.
 */
package app.resources;

public final class ResourceIdsLight {
	public static final int ID_7F0E0001 = 2131623937;
	public static final int ID_7F0E0010 = 2131623952;
	public static final int ID_7F0E000D = 2131623949;
	public static final int ID_7F0E000B = 2131623947;
	public static final int ID_7F0E000E = 2131623950;
	public static final int ID_7F0E000F = 2131623951;
	public static final int ID_7F0E0009 = 2131623945;
	public static final int ID_7F0E0011 = 2131623953;
	/**
	 * Highest entry: 0x7F0E0000 is 2131623936, and the low part 0x15 (21) gives 2131623957.
	 */
	public static final int ID_7F0E0015 = 2131623957;
	public static final int ID_7F0E000A = 2131623946;
	public static final int ID_7F0E0008 = 2131623944;
	public static final int ID_7F0E000C = 2131623948;
}
