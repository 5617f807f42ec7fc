package app.timeline2

import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import kotlinx.serialization.KSerializer

// Falls back to the Unknown item serializer whatever the class discriminator says
val TimelineEventItemSerializer: (String?) -> KSerializer<TimelineEventItem.Unknown> = {
    TimelineEventItem.Unknown.Companion.serializer()
}
