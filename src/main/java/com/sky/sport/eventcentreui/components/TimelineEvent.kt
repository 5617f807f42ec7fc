/*
 * Draws one timeline entry card and builds error entries for the timeline. TimelineEvent shows an
 * optional team badge beside a headline row and optional body text. The headline row holds either
 * the headline alone or the headline and a subtitle. Accessibility services hear only the supplied
 * contentDescription. timelineEventError maps each ErrorType case to a TimelineEventItem.Text with
 * a fixed uniqueId and its own strings. The preview draws the first provider item as a
 * headline-only event.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.TeamBadgeComponent
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.previewproviders.TimelineEventComponentPreviewProvider
import com.sky.sport.group.eventcentreui.R
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun TimelineEvent(
    headline: String,
    contentDescription: String,
    hideContent: Boolean,
    modifier: Modifier = Modifier,
    body: String? = null,
    teamBadge: String? = null,
    subtitle: String? = null,
) {
    val textColor = SkyTheme.skyColors.corePrimary
    val headlineStyle =
        SkyTheme.typography.body3.copy(fontWeight = FontWeight.Medium)
    val bodyTextStyle = SkyTheme.typography.body3

    // When hidden, a zero-height Box is emitted instead. The caller's modifier is not applied to
    // it, so padding or size passed in has no effect on hidden events.
    if (hideContent) {
        Box(modifier = Modifier.height(0.dp))
    } else {
        // clearAndSetSemantics replaces the semantics of every descendant with the single
        // contentDescription. A screen reader therefore announces one node for the whole card
        // rather than each Text inside it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clearAndSetSemantics { this.contentDescription = contentDescription }
                .clickable(false) {}
                .padding(16.dp),
        ) {
            // The minimum height of 40dp equals the badge size, so rows with and without a badge
            // get at least the same height.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.defaultMinSize(minHeight = 40.dp),
            ) {
                // The badge is drawn only when teamBadge is non-null, and the string is passed on
                // as the badge URL.
                teamBadge?.let { badgeUrl ->
                    TeamBadgeComponent(
                        badgeUrl,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .clearAndSetSemantics {},
                        size = 40.dp,
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.clearAndSetSemantics {},
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics {},
                    ) {
                        // With a subtitle, SpaceBetween on the full-width row puts the headline at
                        // the start and the subtitle at the end. Without one, the headline sits
                        // alone at the start.
                        if (subtitle != null) {
                            Text(
                                text = headline,
                                color = textColor,
                                style = headlineStyle,
                                modifier = Modifier
                                    .clearAndSetSemantics {},
                            )
                            Text(
                                text = subtitle,
                                color = textColor,
                                style = headlineStyle,
                                modifier = Modifier
                                    .clearAndSetSemantics {},
                            )
                        } else {
                            Text(
                                text = headline,
                                color = textColor,
                                style = headlineStyle,
                                modifier = Modifier
                                    .clearAndSetSemantics {},
                            )
                        }
                    }

                    // The body is drawn below the headline row only when it is non-null. It uses
                    // plain body3, while the headline uses body3 at medium weight.
                    body?.let { bodyText ->
                        Text(
                            text = bodyText,
                            color = textColor,
                            style = bodyTextStyle, // Use the body3 style for body text
                            modifier = Modifier
                                .clearAndSetSemantics {},
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun timelineEventError(errorType: ErrorType): TimelineEventItem {
    val text =
        when (errorType) {
            is ErrorType.NoInternet -> {
                TimelineEventItem.Text(
                    uniqueId = "no-internet",
                    headline = stringResource(R.string.connection_lost_headline),
                    description = stringResource(R.string.connection_lost_description),
                    contentDescription = stringResource(R.string.connection_lost_content_description),
                )
            }
            is ErrorType.BfFError -> {
                TimelineEventItem.Text(
                    uniqueId = "bff-error",
                    headline = stringResource(R.string.key_moments_error_headline),
                    description = errorType.userMessage,
                    contentDescription = errorType.userMessage,
                )
            }
            is ErrorType.BfFUnreachable -> {
                TimelineEventItem.Text(
                    uniqueId = "bff-unreachable",
                    headline = stringResource(R.string.key_moments_error_headline),
                    description = stringResource(R.string.key_moments_error_description),
                    contentDescription =
                    stringResource(R.string.key_moments_error_content_description),
                )
            }
        }
    return text
}

@CombinedPreviews
@Composable
fun TimelineEventComponentHeadlineOnlyPreview(
    @PreviewParameter(TimelineEventComponentPreviewProvider::class)
    timelineContent: TimelineContent,
) {
    // first() throws if the provider gives an empty item list, and the cast throws if the first
    // item is not a Text. The headline also serves as the content description here.
    val headline = timelineContent.items.first() as TimelineEventItem.Text
    SkyGlobal {
        TimelineEvent(
            headline = headline.headline,
            contentDescription = headline.headline,
            hideContent = false,
        )
    }
}
