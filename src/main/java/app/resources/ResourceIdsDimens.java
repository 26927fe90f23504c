/*
 * Groups int constants that share the upper half 0x7F07, each named by the hex form of its value,
 * so a name and its number must be edited together. They are static final ints set from literals,
 * which makes them compile-time constants. The compiler copies them into any class that reads
 * them, so changing one means rebuilding those classes, and they can serve as switch case labels.
 */
package app.resources;

public final class ResourceIdsDimens {
	/**
	 * Base 0x7F070000 is 2131165184; adding the low part 0x54 (84) makes 2131165268.
	 */
	public static final int ID_7F070054 = 2131165268;
	public static final int ID_7F070053 = 2131165267;
	public static final int ID_7F07004A = 2131165258;
	public static final int ID_7F070048 = 2131165256;
	/**
	 * 0x06 is the smallest low part in this class, giving 2131165190.
	 */
	public static final int ID_7F070006 = 2131165190;
	public static final int ID_7F070046 = 2131165254;
	public static final int ID_7F070016 = 2131165206;
	public static final int ID_7F070050 = 2131165264;
	public static final int ID_7F07003D = 2131165245;
	public static final int ID_7F07001B = 2131165211;
	public static final int ID_7F070020 = 2131165216;
	public static final int ID_7F07000F = 2131165199;
	public static final int ID_7F07001E = 2131165214;
	/**
	 * Highest entry here: 0x5A is 90, giving 2131165274; the low parts skip values, so the set is
	 * not a contiguous range.
	 */
	public static final int ID_7F07005A = 2131165274;
	public static final int ID_7F07004C = 2131165260;
	public static final int ID_7F07004D = 2131165261;
	public static final int ID_7F07000D = 2131165197;
	public static final int ID_7F070025 = 2131165221;
	public static final int ID_7F070055 = 2131165269;
	public static final int ID_7F070058 = 2131165272;
	public static final int ID_7F07001A = 2131165210;
	public static final int ID_7F070047 = 2131165255;
	public static final int ID_7F070010 = 2131165200;
	public static final int ID_7F070059 = 2131165273;
	public static final int ID_7F070015 = 2131165205;
	public static final int ID_7F07003F = 2131165247;
	public static final int ID_7F070051 = 2131165265;
	public static final int ID_7F070031 = 2131165233;
	public static final int ID_7F070009 = 2131165193;
	public static final int ID_7F070023 = 2131165219;
	public static final int ID_7F07003C = 2131165244;
	public static final int ID_7F07004F = 2131165263;
	public static final int ID_7F070017 = 2131165207;
	public static final int ID_7F07004B = 2131165259;
	public static final int ID_7F070040 = 2131165248;
	public static final int ID_7F070052 = 2131165266;
	public static final int ID_7F070024 = 2131165220;
	public static final int ID_7F070057 = 2131165271;
	public static final int ID_7F070049 = 2131165257;
	public static final int ID_7F070021 = 2131165217;
	public static final int ID_7F07003E = 2131165246;
	public static final int ID_7F070019 = 2131165209;
	public static final int ID_7F07000A = 2131165194;
	public static final int ID_7F070008 = 2131165192;
	public static final int ID_7F070056 = 2131165270;
	/**
	 * Low part 0x0E (14) gives 2131165198; the order of the fields carries no meaning.
	 */
	public static final int ID_7F07000E = 2131165198;
}
