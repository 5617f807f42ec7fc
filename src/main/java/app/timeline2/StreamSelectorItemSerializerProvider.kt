/*
 * Maps any String argument to the serializer of StreamSelectorItem.Unknown, so every name passed
 * in resolves to that one type.
 */
package app.timeline2

import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import kotlinx.serialization.KSerializer

@Suppress("UnusedReceiverParameter")
internal object StreamSelectorItemSerializerProvider {
    val instance: (String) -> KSerializer<StreamSelectorItem.Unknown> =
        {
                _: String ->
            StreamSelectorItem.Unknown.serializer()
        }
}
