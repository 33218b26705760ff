/*
 * Exposes the app-specific C2D_MESSAGE permission name as a string constant for Java code.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "renletor.mahakalshayri.hindishayri.shivspecialcollection.permission.C2D_MESSAGE";
    }
}
