package r5

// Defaults of the Conviva add-on configuration.
object ConvivaDefaults {
    val enableAdInsightsProducer: () -> Boolean = { false }
}
