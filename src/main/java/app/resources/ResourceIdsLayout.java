/*
 * Keeps int constants from the 0x7F08 group, each field named ID_ plus the eight hex digits of its
 * value, so a reader can check a number by converting the name. The fields sit in no numeric
 * order, and several hold adjacent values, such as 0x7F0800F1 through 0x7F0800F8.
 */
package app.resources;

public final class ResourceIdsLayout {
	/**
	 * 0x7F080000 is 2131230720; adding 0x12A (298) gives 2131231018.
	 */
	public static final int ID_7F08012A = 2131231018;
	public static final int ID_7F080129 = 2131231017;
	public static final int ID_7F0800F8 = 2131230968;
	public static final int ID_7F0800F6 = 2131230966;
	/**
	 * The smallest low part here, 0x2C (44), gives 2131230764.
	 */
	public static final int ID_7F08002C = 2131230764;
	public static final int ID_7F0800F4 = 2131230964;
	public static final int ID_7F080040 = 2131230784;
	public static final int ID_7F080111 = 2131230993;
	public static final int ID_7F0800ED = 2131230957;
	public static final int ID_7F08006F = 2131230831;
	public static final int ID_7F080073 = 2131230835;
	public static final int ID_7F080038 = 2131230776;
	public static final int ID_7F080070 = 2131230832;
	public static final int ID_7F080107 = 2131230983;
	public static final int ID_7F080108 = 2131230984;
	public static final int ID_7F080032 = 2131230770;
	public static final int ID_7F0800D9 = 2131230937;
	public static final int ID_7F08012B = 2131231019;
	public static final int ID_7F08006D = 2131230829;
	public static final int ID_7F0800F5 = 2131230965;
	public static final int ID_7F08003A = 2131230778;
	public static final int ID_7F08003B = 2131230779;
	public static final int ID_7F0800F2 = 2131230962;
	public static final int ID_7F080120 = 2131231008;
	public static final int ID_7F0800EB = 2131230955;
	public static final int ID_7F08002E = 2131230766;
	public static final int ID_7F080095 = 2131230869;
	public static final int ID_7F0800EC = 2131230956;
	public static final int ID_7F080110 = 2131230992;
	public static final int ID_7F080050 = 2131230800;
	public static final int ID_7F0800FB = 2131230971;
	public static final int ID_7F0800F3 = 2131230963;
	public static final int ID_7F080121 = 2131231009;
	public static final int ID_7F0800AB = 2131230891;
	public static final int ID_7F0800F7 = 2131230967;
	public static final int ID_7F08007E = 2131230846;
	public static final int ID_7F0800F1 = 2131230961;
	public static final int ID_7F08006C = 2131230828;
	public static final int ID_7F080031 = 2131230769;
	public static final int ID_7F08002D = 2131230765;
	/**
	 * The largest low part, 0x12D (301), gives 2131231021.
	 */
	public static final int ID_7F08012D = 2131231021;
	/**
	 * Adding 0x34 (52) to the base gives 2131230772; as a compile-time constant, this value is
	 * copied into every class that reads it.
	 */
	public static final int ID_7F080034 = 2131230772;
}
