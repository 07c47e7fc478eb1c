/*
 * TopicsAdapter wraps the platform TopicsManager and changes behavior by the kind fixed at
 * construction. Kinds 0, 1, 2 and 4 build their own GetTopicsRequest. Only kinds 0 and 2 convert
 * responses themselves. Every other case defers to CoroutineHolder's implementation, so kinds 1
 * and 4 build requests here but convert through the superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;

public final class TopicsAdapter extends CoroutineHolder {
    public final int kind;

    public TopicsAdapter(TopicsManager topicsManager, int i) {
        super(topicsManager);
        this.kind = i;
    }

    @Override
    public GetTopicsRequest buildTopicsRequest(TopicsRequestParams params) {
        switch (this.kind) {
            case 0:
                MediaFiles.checkParameterNotNull(params, "request");
                GetTopicsRequest build = TopicsRequestCompat.prepareBuilder(TopicsRequestCompat.newBuilder()).setShouldRecordObservation(params.shouldRecordObservation).build();
                // The built request goes through checkExpressionNotNull, with the string as that
                // check's label.
                MediaFiles.checkExpressionNotNull(build, "Builder()\n            .s…ion)\n            .build()");
                return build;
            case 1:
                MediaFiles.checkParameterNotNull(params, "request");
                GetTopicsRequest build2 = TopicsRequestCompat.prepareBuilder(TopicsRequestCompat.newBuilder()).setShouldRecordObservation(params.shouldRecordObservation).build();
                MediaFiles.checkExpressionNotNull(build2, "Builder()\n            .s…ion)\n            .build()");
                return build2;
            case 2:
                MediaFiles.checkParameterNotNull(params, "request");
                GetTopicsRequest build3 = TopicsRequestCompat.prepareBuilder(TopicsRequestCompat.newBuilder()).setShouldRecordObservation(params.shouldRecordObservation).build();
                MediaFiles.checkExpressionNotNull(build3, "Builder()\n            .s…ion)\n            .build()");
                return build3;
            case 4:
                MediaFiles.checkParameterNotNull(params, "request");
                GetTopicsRequest build4 = TopicsRequestCompat.prepareBuilder(TopicsRequestCompat.newBuilder()).setShouldRecordObservation(params.shouldRecordObservation).build();
                MediaFiles.checkExpressionNotNull(build4, "Builder()\n            .s…ion)\n            .build()");
                return build4;
            default:
                return super.buildTopicsRequest(params);
        }
    }

    @Override
    public TopicsResult toTopicsResult(GetTopicsResponse getTopicsResponse) {
        switch (this.kind) {
            case 0:
                MediaFiles.checkParameterNotNull(getTopicsResponse, "response");
                return TopicsResponseConverter.convert(getTopicsResponse);
            case 2:
                MediaFiles.checkParameterNotNull(getTopicsResponse, "response");
                return TopicsResponseConverter.convert(getTopicsResponse);
            default:
                return super.toTopicsResult(getTopicsResponse);
        }
    }
}
