/*
 * Width of one thumbnail tile: the sheet width divided by the horizontal tile count.
 */
package app.player.events

import com.comcast.helio.subscription.ThumbnailDataEvent

class SheetTileWidth(val event: ThumbnailDataEvent) { operator fun invoke() = event.sheetWidth / event.horizontalTiles }
