package player.callbacks

/**
 * The kinds of device the player tells apart.
 */
enum class DeviceType {
    ANDROID,
    ANDROIDTV,
    FIRETV
}
