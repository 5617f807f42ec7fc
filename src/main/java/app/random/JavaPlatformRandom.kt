@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.io.Serializable
import kotlin.random.AbstractPlatformRandom

/**
 * Exposes a java.util.Random as a Kotlin Random.
 */
class JavaPlatformRandom(override val impl: java.util.Random) : AbstractPlatformRandom(), Serializable
