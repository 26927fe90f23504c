/*
 * A single int constant, 0x7F040000 in hex, which is 2130968576.
 */
package app.resources;

public final class ResourceIdsMisc {
	public static final int ID_7F040000 = 2130968576;
}
