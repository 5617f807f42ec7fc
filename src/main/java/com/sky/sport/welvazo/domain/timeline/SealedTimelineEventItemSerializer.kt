/*
 * Lets callers get the TimelineEventItem serializer by invoking the object, so every caller shares
 * one instance.
 */
package com.sky.sport.welvazo.domain.timeline

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Polymorphic serializer over the TimelineEventItem subtypes, built on first use.
@OptIn(InternalSerializationApi::class)
internal object SealedTimelineEventItemSerializer {
	private val instance by lazy {
		// Subclasses and serializers pair by index, so a new subtype needs entries at matching
		// positions in both arrays.
		SealedClassSerializer(
			"com.sky.sport.welvazo.domain.timeline.TimelineEventItem",
			TimelineEventItem::class,
			arrayOf(TimelineEventItem.Clip::class, TimelineEventItem.Text::class, TimelineEventItem.Unknown::class),
			arrayOf(
				TimelineEventItem.Clip.serializer(),
				TimelineEventItem.Text.serializer(),
				TimelineEventItem.Unknown.serializer(),
			),
		)
	}

	/**
	 * Each call returns the cached instance, and lazy initialisation is synchronised by default.
	 */
	operator fun invoke(): KSerializer<TimelineEventItem> = instance
}
