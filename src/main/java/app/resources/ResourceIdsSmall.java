/*
 * Three int constants in the 0x7F0F group; adding 0x193 (403) to 0x7F0F0000 gives 2131689875.
 */
package app.resources;

public final class ResourceIdsSmall {
	public static final int ID_7F0F0004 = 2131689476;
	public static final int ID_7F0F0193 = 2131689875;
	public static final int ID_7F0F0187 = 2131689863;
}
