/*
 * Holds the same permission name registerReceivers builds from package kg.johnyzak.kgpdd.
 */
package kg.johnyzak.kgpdd;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="kg.johnyzak.kgpdd.permission.C2D_MESSAGE";
	}
}
