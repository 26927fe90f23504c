/*
 * Lists int constants in the 0x7F03 group, each named ID_ followed by its own value in hex; as
 * compile-time constants they are inlined wherever they are used. Because the top byte is 0x7F,
 * every value stays below 2^31 and is therefore positive as a signed int.
 */
package app.resources;

public final class ResourceIdsDrawable {
	/**
	 * 0x7F030000 is 2130903040; adding 0x1C7 (455) gives 2130903495.
	 */
	public static final int ID_7F0301C7 = 2130903495;
	public static final int ID_7F030183 = 2130903427;
	/**
	 * The smallest low part, 0x02, gives 2130903042.
	 */
	public static final int ID_7F030002 = 2130903042;
	public static final int ID_7F0300F9 = 2130903289;
	public static final int ID_7F03001B = 2130903067;
	public static final int ID_7F03023C = 2130903612;
	public static final int ID_7F0300A0 = 2130903200;
	public static final int ID_7F030025 = 2130903077;
	public static final int ID_7F03002E = 2130903086;
	public static final int ID_7F03000A = 2130903050;
	public static final int ID_7F030026 = 2130903078;
	public static final int ID_7F0301D4 = 2130903508;
	public static final int ID_7F0301D5 = 2130903509;
	public static final int ID_7F030008 = 2130903048;
	public static final int ID_7F03009D = 2130903197;
	public static final int ID_7F030024 = 2130903076;
	public static final int ID_7F03014C = 2130903372;
	public static final int ID_7F03000C = 2130903052;
	public static final int ID_7F030017 = 2130903063;
	public static final int ID_7F0300E5 = 2130903269;
	public static final int ID_7F030258 = 2130903640;
	public static final int ID_7F03009E = 2130903198;
	public static final int ID_7F030005 = 2130903045;
	public static final int ID_7F030072 = 2130903154;
	public static final int ID_7F03009F = 2130903199;
	public static final int ID_7F0301EB = 2130903531;
	public static final int ID_7F03001D = 2130903069;
	public static final int ID_7F0301C9 = 2130903497;
	public static final int ID_7F0300F5 = 2130903285;
	/**
	 * Largest low part here: 0x259 (601) gives 2130903641, one above the entry for 0x258.
	 */
	public static final int ID_7F030259 = 2130903641;
	public static final int ID_7F03009B = 2130903195;
	public static final int ID_7F0301B6 = 2130903478;
	public static final int ID_7F030066 = 2130903142;
	public static final int ID_7F0300AF = 2130903215;
	public static final int ID_7F03001E = 2130903070;
	public static final int ID_7F030007 = 2130903047;
	public static final int ID_7F030003 = 2130903043;
	/**
	 * Low part 9 gives 2130903049; the name and number must change together, since nothing checks
	 * that they agree.
	 */
	public static final int ID_7F030009 = 2130903049;
}
