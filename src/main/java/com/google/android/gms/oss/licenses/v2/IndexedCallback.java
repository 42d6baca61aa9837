package com.google.android.gms.oss.licenses.v2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds one index to a callback. Invoking it passes that index, boxed, to zza and returns Unit.
 */
public final class IndexedCallback implements Function0 {
    public final Function1 zza;
    public final int zzb;

    public IndexedCallback(int index, Function1 callback) {
        this.zza = callback;
        this.zzb = index;
    }

    @Override
    public final Object invoke() {
        this.zza.invoke(Integer.valueOf(this.zzb));
        return Unit.INSTANCE;
    }
}
