/*
 * Holds the permission name string for the app's C2D message permission.
 */
package com.p3.bewoplaner;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.p3.bewoplanner.permission.C2D_MESSAGE";

    }

}
