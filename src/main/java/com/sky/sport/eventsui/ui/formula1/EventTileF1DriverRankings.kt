/*
 * Draws the Formula 1 driver standings for the event list in Compose: one heading row with name,
 * team and points labels, and data rows with position, flag, driver name, team and points. The
 * heading and the rows use the same ConstraintLayout geometry, a guideline 35.dp from the start
 * and one 28.dp from the end, so row values sit under their labels. Each one is wrapped in a
 * Surface with the event-list card colour. A row's top and bottom padding depends on whether it is
 * the last component, and only non-last rows draw a divider. The preview functions feed provider
 * sample data into these composables inside KoinPreviewProvider or SkyGlobal.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.eventsui.previewproviders.EventListF1DriverRankingsProvider
import com.sky.sport.eventsui.previewproviders.EventListF1DriverRankingsRowProvider
import com.sky.sport.eventsui.ui.DrawCountryFlag
import com.sky.sport.eventsui.ui.calculateRowPadding
import com.sky.sport.eventsui.ui.surfaceModifier
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import kotlin.sequences.first

/**
 * Lays out the three heading labels in a ConstraintLayout. The empty clearAndSetSemantics block
 * removes the labels from the accessibility tree, so screen readers skip the heading. The 16.dp
 * end padding applies only to this heading, not to the rows.
 */
@Composable
internal fun F1DriverTableHeadingText(
    headerName: String,
    headerTeam: String,
    headerPoints: String
    ) {
    val four = 4.dp
    val sixteen = 16.dp
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = sixteen, bottom = 0.dp)
            .clearAndSetSemantics {
            }
    ) {
        val (headerNameRef, headerTeamRef, headerPointsRef) = createRefs()

        // The guideline sits at 4 + 31 = 35.dp from the start. The row composable uses the same
        // value for its flag, so the name label starts where the flag starts.
        val imageStart = createGuidelineFromStart(four + 31.dp )
        // The guideline sits at 4 + 24 = 28.dp from the end. The points label starts there, as do
        // the row points, so the points column lines up.
        val pointsEnd = createGuidelineFromEnd(four + 24.dp)

        Text(
            text = headerName,
            modifier = Modifier.constrainAs(headerNameRef) {
                start.linkTo(imageStart)
            },
            color = SkyTheme.skyColors.corePrimary,
            style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal),
        )

        // The width stretches between the name label's end and the points label's start, so the
        // team label takes whatever space is left. It keeps at least 4 * 5 = 20.dp and truncates
        // with an ellipsis on one line instead of wrapping.
        Text(
            text = headerTeam,
            modifier = Modifier
                .defaultMinSize(minWidth = four * 5)
                .constrainAs(headerTeamRef) {
                    start.linkTo(headerNameRef.end)
                    end.linkTo(headerPointsRef.start, margin = -four)
                    width = Dimension.fillToConstraints
                },
            color = SkyTheme.skyColors.corePrimary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal),
        )

        // The points label is centred in a column at least 20.dp wide, so short and long point
        // values share the same centre line as the row points.
        Text(
            text = headerPoints,
            modifier = Modifier
                .defaultMinSize(minWidth = four * 5)
                .constrainAs(headerPointsRef) {
                    start.linkTo(pointsEnd)
                },
            color = SkyTheme.skyColors.corePrimary,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal),
        )

    }
}

/**
 * Pulls the three label strings from table.header and shows them on a card surface. Nothing else
 * in the table is read here.
 */
@Composable
internal fun EventF1DriverHeadingComponent(
    table: Component.EventTile.F1DriverRankings
) {
    val modifier = Modifier.surfaceModifier()
    Surface(
        modifier = modifier,
        color = SkyTheme.skyColors.eventListScreenCardColor,
        content = {
            F1DriverTableHeadingText(
                table.header.name,
                table.header.team,
                table.header.points,
            )
        }
    )
}

/**
 * Draws one standings row. The padding and the trailing divider both depend on isLastComponent, so
 * the final row of a list closes the card without a separator.
 */
@Composable
internal fun EventF1DriverRowComponent(
    eventTableF1Row: UiModels.DriverRankings
) {
    // calculateRowPadding returns a pair that is destructured into top and bottom padding. These
    // are passed to surfaceModifier with a start value of 0.dp.
    val (topPadding, bottomPadding) = calculateRowPadding(eventTableF1Row.isLastComponent)
    val modifier = Modifier.surfaceModifier(0.dp, topPadding, bottomPadding)
    Surface(
        modifier = modifier,
        color = SkyTheme.skyColors.eventListScreenCardColor,
        content = {

            val four = 4.dp
            val sixteen = 16.dp
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            ) {
                // headerNameRef anchors the flag and headerPositionRef anchors the driver name.
                // The position text below gets no reference and no constraints.
                val (headerNameRef, headerPositionRef, headerTeamRef, headerPointsRef, verticalDividerRef) = createRefs()

                val imageStart = createGuidelineFromStart( four + 31.dp )
                val pointsEnd = createGuidelineFromEnd( four + 24.dp)

                // The position text has no constrainAs, so ConstraintLayout places it at the
                // top-start. The minimum width of 20.dp keeps one- and two-digit positions centred
                // in the same space.
                Text(
                    text = eventTableF1Row.position,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = four / 2,
                            end = sixteen,
                            bottom = 0.dp,
                        )
                        .sizeIn(minWidth = four * 5),
                    color = SkyTheme.skyColors.corePrimary,
                    textAlign = TextAlign.Center,
                    style = SkyTheme.typography.body4.copy(),
                )


                // The flag starts on the 35.dp guideline and its top aligns with the driver name's
                // top, so the two stay level whatever the text height.
                DrawCountryFlag(
                    countryCode = eventTableF1Row.driver.flag,
                    modifier = Modifier.constrainAs(headerNameRef) {
                        this.start.linkTo(imageStart)
                        this.top.linkTo(headerPositionRef.top)
                    }
                )

                // The name is placed between the flag's end and the team's start, with a 4.dp
                // margin before the team. On a single line, long names end in an ellipsis instead
                // of pushing the points column.
                Text(
                    text = eventTableF1Row.driver.name,
                    modifier = Modifier
                        .padding(
                            top = four / 2,
                        )
                        .constrainAs(headerPositionRef) {
                            this.start.linkTo(headerNameRef.end)
                            this.end.linkTo(headerTeamRef.start, margin = four)
                            this.width = Dimension.fillToConstraints
                        },
                    color = SkyTheme.skyColors.corePrimary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
                )

                // The team is placed between the driver name's end and the points column's start.
                // It shares the row's middle space with the name and truncates in the same way.
                Text(
                    text = eventTableF1Row.teamName,
                    modifier = Modifier
                        .padding(
                            top = four / 2,
                        )
                        .constrainAs(headerTeamRef) {
                            this.start.linkTo(headerPositionRef.end)
                            this.end.linkTo(headerPointsRef.start, margin = -four)
                            this.width = Dimension.fillToConstraints
                        },
                    color = SkyTheme.skyColors.corePrimary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
                )

                // The points value starts on the 28.dp end guideline and is centred in a column at
                // least 20.dp wide, matching the heading label above it.
                Text(
                    text = eventTableF1Row.points,
                    modifier = Modifier
                        .padding(
                            top = four / 2,
                        )
                        .defaultMinSize(minWidth = four * 5)
                        .constrainAs(headerPointsRef) {
                            this.start.linkTo(pointsEnd)

                        },
                    color = SkyTheme.skyColors.corePrimary,
                    textAlign = TextAlign.Center,
                    style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
                )

                // The last row skips the divider, so no separator line sits under the final entry.
                if (!eventTableF1Row.isLastComponent) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                start = sixteen,
                                top = 14.dp,
                            )
                            .constrainAs(verticalDividerRef) {
                                // The divider's top is linked to the parent's bottom, placing it
                                // below the row content. The 14.dp top padding spaces it from the
                                // text and the 16.dp start padding indents it.
                                this.top.linkTo(parent.bottom)
                            },
                        thickness = 1.dp,
                        color = SkyTheme.skyColors.divider1,
                    )
                }
            }

        }
    )
}

/**
 * The preview tool renders this once for each value from EventListF1DriverRankingsProvider.
 */
@Preview
@Composable
internal fun EventTileF1DriverHeadingsPreview(
    @PreviewParameter(EventListF1DriverRankingsProvider::class)
    rankings: Component.EventTile.F1DriverRankings,
) {
    // Same heading, but with lastUpdated cleared to preview that case.
    EventTileF1DriverHeadingsLastModifiedPreview(rankings.copy(lastUpdated = null))
}

/**
 * Renders only the first provider value, but under each font-scale and light/dark preview
 * configuration.
 */
@FontScalePreviews
@LightDarkPreviews
@Composable
fun EventTileF1DriverHeadingsLightDarkFontScalePreview() {
    // values is a Sequence, so first() throws NoSuchElementException if the provider yields
    // nothing.
    EventTileF1DriverHeadingsLastModifiedPreview(EventListF1DriverRankingsProvider().values.first())
}

/**
 * Shared by the two previews above. The heading reads only table.header, so any value that differs
 * only in lastUpdated renders the same heading.
 */
@Preview
@Composable
internal fun EventTileF1DriverHeadingsLastModifiedPreview(
    @PreviewParameter(EventListF1DriverRankingsProvider::class)
    rankings: Component.EventTile.F1DriverRankings,
) {
    // The heading is wrapped in KoinPreviewProvider, which is given an empty lambda as its first
    // argument.
    KoinPreviewProvider({}) {
        EventF1DriverHeadingComponent(rankings)
    }
}

/**
 * Shows the first row sample under each font-scale and light/dark configuration, wrapped in
 * SkyGlobal for theming.
 */
@FontScalePreviews
@LightDarkPreviews
@Composable
fun EventTileF1DriverRankings2Preview() {
    val rankings = EventListF1DriverRankingsRowProvider().values.first()
    SkyGlobal {
        EventF1DriverRowComponent(rankings)
    }
}

/**
 * Renders one preview for each row sample from EventListF1DriverRankingsRowProvider, so both last
 * and non-last variants appear if the provider supplies them.
 */
@Preview
@Composable
internal fun EventTileF1DriverRankingsPreview(
    @PreviewParameter(EventListF1DriverRankingsRowProvider::class)
    rankings: UiModels.DriverRankings,
) {
    SkyGlobal {
        EventF1DriverRowComponent(rankings)
    }
}
