/*
 * Height of one thumbnail tile: the sheet height divided by the vertical tile count.
 */
package app.player.events

import com.comcast.helio.subscription.ThumbnailDataEvent

class SheetTileHeight(val event: ThumbnailDataEvent) { operator fun invoke() = event.sheetHeight / event.verticalTiles }
