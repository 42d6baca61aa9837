/*
 * Adapts any Function0 into one that returns Unit. invoke calls the wrapped function exactly once
 * and drops its result. classId and function are set only in the constructor and are final, so an
 * instance never changes what it forwards to.
 */
package com.google.android.gms.oss.licenses.v2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards the call to the wrapped function. Both classId values behave the same and return Unit,
 * not the wrapped result.
 */
public final class ForwardingFunction0 implements Function0 {
    public final int classId;
    public final Function0 function;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.function.invoke();
                return Unit.INSTANCE;
            default:
                this.function.invoke();
                return Unit.INSTANCE;
        }
    }

    public ForwardingFunction0(int classId, Function0 function0) {
        this.classId = classId;
        this.function = function0;
    }
}
