/*
 * Builds the kotlinx serializer for EnabledComponents, mapping each constant to a serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package config

import com.sky.sport.config.EnabledComponents
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

object EnabledComponentsSerializerLambda : () -> KSerializer<EnabledComponents> {
	override fun invoke(): KSerializer<EnabledComponents> {
		// Names pair with values() by position, so both arrays must keep the same order and
		// length.
		return createAnnotatedEnumSerializer(
			"com.sky.sport.config.EnabledComponents",
			EnabledComponents.values(),
			arrayOf("article-tiles-layout", "bottom-nav", "consolidated-scores", "responsive-layout",
				"screen-styling", "video-tiles"),
			arrayOf(null, null, null, null, null, null),
			null,
			)
	}
}
