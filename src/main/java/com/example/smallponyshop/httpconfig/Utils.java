/*
 * Takes the null test as a boolean, e.g. checkNotNull(x == null, "x"), and throws
 * NullPointerException with the given message when it is true.
 */
package com.example.smallponyshop.httpconfig;

/**
 * 参数检查
 */
final class Utils {
    private Utils() {
    }

    /** isNull为true时抛出NullPointerException */
    static void checkNotNull(boolean isNull, String message) {
        if (isNull) {
            throw new NullPointerException(message);
        }
    }
}
