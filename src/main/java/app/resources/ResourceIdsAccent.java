/*
 * Holds a fixed set of int constants, each named ID_ plus the eight hex digits of its own value,
 * all sharing the upper half 0x7F06.
 */
package app.resources;

public final class ResourceIdsAccent {
	public static final int ID_7F060009 = 2131099657;
	public static final int ID_7F060158 = 2131099992;
	public static final int ID_7F060036 = 2131099702;
	public static final int ID_7F060029 = 2131099689;
	public static final int ID_7F060037 = 2131099703;
	public static final int ID_7F060157 = 2131099991;
	public static final int ID_7F060016 = 2131099670;
	/**
	 * 0x7F060000 is 2131099648; adding 0x15A (346) gives 2131099994.
	 */
	public static final int ID_7F06015A = 2131099994;
	public static final int ID_7F06015B = 2131099995;
	public static final int ID_7F060017 = 2131099671;
	public static final int ID_7F06000A = 2131099658;
	public static final int ID_7F06002A = 2131099690;
}
