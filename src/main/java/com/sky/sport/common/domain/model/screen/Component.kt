package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {
    /**
     * Stays false unless a subclass overrides it. AdvertisementTile does not, so adverts take a
     * single grid cell.
     */
    open val isFullWidthInGrid: Boolean = false

    /**
     * The "Tile" base interface is only used to ensure we can wrap the most common tiles in a grid layout,
     * but still grab the common attributes from them when needed. Never serialised
     */
    @Suppress("UndocumentedPublicProperty")
    sealed interface Tile {
        /**
         * AdvertisementTile cannot implement Tile because its layout is an AdvertisementType, not
         * a TileLayout.
         */
        val layout: TileLayout
        val description: String?
        val title: String?
        val subtitle: String?
        val tags: Set<String>?
        val largeImage: AssetResource.Image.ImageResource?
        val smallImage: AssetResource.Image.ImageResource?
        val href: String?
    }

    /**
     * Tile used to show an advert, such as the top banner in any content screen
     *
     * @property layout The layout type of the advert
     * @property adUnit The ad unit to show in the tile
     */
    @Keep
    @Serializable
    @SerialName("advertisement")
    data class AdvertisementTile(
        val layout: AdvertisementType,
        val adUnit: String,
        val title: String = "",
    ) : Component() {

        /**
         * Represents the different types of advertisement layouts available.
         * Each type defines a specific format or size for the advertisement to be displayed.
         */
        @Keep
        @Serializable
        enum class AdvertisementType {
            /**
             * Top banner advertisement
             */
            TopBanner,

            /**
             * MPU advertisement
             */
            MPU,
        }
    }

}
