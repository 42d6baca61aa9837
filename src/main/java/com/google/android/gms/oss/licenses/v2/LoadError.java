/*
 * An error result that implements zzbf and carries one message. Two instances with equal messages
 * are equal and hash alike, so in sets, maps or equality-based state checks they act as the same
 * value.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;

/**
 * Value type holding a message. Equality and hash use only the message, which must be non-null or
 * both throw.
 */
public final class LoadError implements zzbf {
    public final String message;

    /**
     * The message is stored as given, with no null check.
     */
    public LoadError(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false before the message is
        // touched.
        return (other instanceof LoadError) && this.message.equals(((LoadError) other).message);
    }

    @Override
    public final int hashCode() {
        // This agrees with equals, because both depend on the message alone.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // A capacity of 15 fits the 14 characters of "Error(message=" plus ")". For example, "x"
        // gives "Error(message=x)".
        return CoroutineAdapterKt$$ExternalSyntheticLambda0.m(new StringBuilder(this.message.length() + 15), "Error(message=", this.message, ")");
    }
}
