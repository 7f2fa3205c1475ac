// Stand-in for desugar's ThrowableExtension (com.google.devtools.build.android.desugar.runtime), which no registry serves: only what the app calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
