/*
 * Gson model for a request that is only ever written, never read. Its adapter emits one JSON
 * object with two nested objects. "session" holds the two identifiers. "content" holds the stream
 * type, the service key if set, and the content id under a key chosen by stream type.
 */
package com.sky.sps.network.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@com.google.gson.annotations.JsonAdapter(PreauthorizedConsolidatedStreamStartRequest.JsonAdapter::class)
data class PreauthorizedConsolidatedStreamStartRequest(
        val prePlayoutId : String,
        val metadataToken : String,
        val streamType : String,
        val serviceKey : String?,
        val contentId : String?
) {
    companion object {
        const val STREAM_TYPE_EVENT = "EVENT"
        const val STREAM_TYPE_VOD = "VOD"
        const val STREAM_TYPE_LINEAR = "LINEAR"
    }

    /**
     * One-way adapter: write builds the nested JSON and read always throws.
     */
    class JsonAdapter : TypeAdapter<PreauthorizedConsolidatedStreamStartRequest>() {
        override fun read(`in`: JsonReader?): PreauthorizedConsolidatedStreamStartRequest {
            throw IllegalStateException("this class won't be deserialized from JSON")
        }

        override fun write(out: JsonWriter, request: PreauthorizedConsolidatedStreamStartRequest) {
            // Example output for streamType "VOD" with serviceKey null:
            // {"session":{"prePlayoutId":"p","metadataToken":"t"},"content":{"streamSourceType":"VOD","id":"c"}}.
            writeObject(out) { w ->
                writeObject(w.name("session")) { sw ->
                    sw.name("prePlayoutId").value(request.prePlayoutId)
                    sw.name("metadataToken").value(request.metadataToken)
                }
                writeObject(w.name("content")) { cw ->
                    cw.name("streamSourceType").value(request.streamType)
                    // A null serviceKey leaves the key out entirely instead of writing a JSON
                    // null.
                    if (request.serviceKey != null) {
                        cw.name("serviceKey").value(request.serviceKey)
                    }
                    if (request.contentId != null) {
                        // Events identify their content by "eventId", everything else by "id"
                        when (request.streamType) {
                            // The match is exact, so only the literal "EVENT" gets "eventId";
                            // "VOD", "LINEAR" and any other string get "id".
                            STREAM_TYPE_EVENT -> cw.name("eventId").value(request.contentId)
                            else -> cw.name("id").value(request.contentId)
                        }
                    }
                }
            }
        }

        /**
         * JsonWriter.name returns the same writer, so passing w.name("session") makes the nested
         * object the value of that name; beginObject and endObject here keep each level balanced.
         */
        private fun writeObject(writer: JsonWriter, body: (JsonWriter) -> Unit) {
            writer.beginObject()
            body(writer)
            writer.endObject()
        }
    }

}
