package com.google.android.gms.oss.licenses.v2;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;

/**
 * Value type holding a message. Equality and hash use only the message, which must be non-null or
 * both throw.
 */
public final class LoadError implements zzbf {
    public final String zza;

    public LoadError(String message) {
        this.zza = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LoadError) && this.zza.equals(((LoadError) other).zza);
    }

    @Override
    public final int hashCode() {
        return this.zza.hashCode();
    }

    @Override
    public final String toString() {
        // A capacity of 15 fits the 14 characters of "Error(message=" plus ")". For example, "x"
        // gives "Error(message=x)".
        return CoroutineAdapterKt$$ExternalSyntheticLambda0.m(new StringBuilder(this.zza.length() + 15), "Error(message=", this.zza, ")");
    }
}
