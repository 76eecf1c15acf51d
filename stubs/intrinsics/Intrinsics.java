// Stand-in for the Kotlin runtime's parameter check left in compiled Kotlin code (the Kotlin
// standard library is not on this build's class path).
package intrinsics;

public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
    }
}
