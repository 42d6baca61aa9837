/*
 * Turns a one-argument callback into a no-argument action by fixing its argument at construction,
 * so a caller that only accepts a Function0 can still report which index was chosen.
 */
package com.google.android.gms.oss.licenses.v2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds one index to a callback. Invoking it passes that index, boxed, to callback and returns
 * Unit.
 */
public final class IndexedCallback implements Function0 {
    public final Function1 callback;
    public final int index;

    public IndexedCallback(int index, Function1 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
