/*
 * Flow collector that hands each received bookmark argument to the shared service, then suspends
 * the emitting coroutine for 10 seconds before emit completes.
 */
package com.sky.core.player.sdk.ovpService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class SetBookmarkCollector implements FlowCollector<OVPServiceImpl.SetBookmarkArgs> {

    public final OVPServiceImpl service;

    public SetBookmarkCollector(OVPServiceImpl service) {
        this.service = service;
    }

    @Override
    public Object emit(
            OVPServiceImpl.SetBookmarkArgs value,
            Continuation<? super Unit> $completion
    ) {
        // The bookmark is applied before the pause, so it takes effect at once; if this call
        // throws, the exception leaves emit and no delay happens.
        service.internalSetBookmark(value);
        // Suspends the caller for 10,000 ms, so back-to-back emits from one coroutine run at about
        // t=0, t≥10 s and t≥20 s; cancelling that coroutine ends the wait with a
        // CancellationException.
        Object delayed = DelayKt.delay(10_000L, $completion);
        // Kotlin suspend convention from Java: pass the COROUTINE_SUSPENDED marker up when delay
        // suspended, otherwise finish with Unit.
        return delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? delayed : Unit.INSTANCE;
    }
}
