/*
 * Serves as a single RxJava mapping Function for three retrievers. Each apply passes the upstream
 * item and the stored Kotlin function to one static mapper and returns that mapper's result
 * unchanged, and the constructor's integer selects the mapper.
 */
package com.welravel.digitalcontent.brightcoveplayer.vod;

import com.welravel.digitalcontent.videoauth.repository.VideoAuthRepositoryImpl;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class VodRetrieverFunction implements Function {
    // Selects which of the merged mappers this instance forwards to
    public final int classId;
    public final Function1 function;

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Ids 0 and 1 pick the on-demand retrievers, and any other value maps through the auth
        // repository's mapToSource.
        switch (this.classId) {
            case 0:
                return VideoOnDemandRetriever.invokeSingleMapper(obj, this.function);
            case 1:
                return VideoOnDemandWithManifestRetriever.mapToVideo(obj, this.function);
            default:
                return VideoAuthRepositoryImpl.mapToSource(obj, this.function);
        }
    }

    public VodRetrieverFunction(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }
}
