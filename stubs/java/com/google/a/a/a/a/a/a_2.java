// Stand-in for the build tools' desugar helper (ThrowableExtension, shortened name).
package com.google.a.a.a.a.a;

public class a_2 {

    /** Prints the throwable's stack trace. */
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
