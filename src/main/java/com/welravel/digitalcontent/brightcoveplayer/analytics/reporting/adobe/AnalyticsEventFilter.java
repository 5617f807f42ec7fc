/*
 * Routes a Predicate test to one of two static tracking-call matchers, passing the tested object
 * together with the stored Kotlin function. The integer given at construction picks the matcher.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe;

import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class AnalyticsEventFilter implements Predicate {
    // Selects which of the merged predicates this instance forwards to
    public final int classId;
    /**
     * Passed unchanged to whichever matcher runs and never called here.
     */
    public final Function1 function;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Every value other than 0 selects the streaming reporter's test, so an unknown id never
        // throws.
        switch (this.classId) {
            case 0:
                return AdobeAnalyticsReporter.matchesTrackingCall(obj, this.function);
            default:
                return StreamingAnalyticsReporter.testTrackingCall(obj, this.function);
        }
    }

    public AnalyticsEventFilter(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }
}
