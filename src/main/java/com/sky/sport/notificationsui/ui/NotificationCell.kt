/*
 * Renders one row of a notification list: an optional badge chosen for light or dark mode, a title
 * with an optional subtitle, and a round toggle button. NotificationCell builds one spoken label
 * from the title, the subtitle and the item's position, and attaches it to the badge-and-text
 * group. It then passes the item and the caller's onClick to ItemOnClick. ItemOnClick picks a
 * content description from isFollowing and a border style from isEnabled. It draws the icon inside
 * an IconButton that hands the same item back to onClick when tapped.
 */
package com.sky.sport.notificationsui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.commonui.ui.BadgeIcon
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.notificationsui.R

@Composable
fun ItemOnClick(item: NotificationItem, onClick: (NotificationItem) -> Unit) {
    // The icon's description follows isFollowing, not isEnabled: an item that is not followed gets
    // the enabled text, and a followed item gets the disabled text.
    val buttonState: String = if (!item.isFollowing) {
        item.contentDescription.enabled
    } else {
        item.contentDescription.disabled
    }

    // This is the shared round base: it clips to a circle, sizes to 32 dp and adds a 1 dp outline,
    // and the state modifier below is appended to it with then.
    val localTarget = Modifier
        .clip(CircleShape)
        .size(32.dp)
        .border(
            width = 1.dp,
            color = SkyTheme.skyColors.searchItemIconStroke,
            shape = CircleShape
        )
    // A disabled item gets a filled background and a thin tertiary border. An enabled item stays
    // transparent with a 9 dp border in the selected colour, drawn inside the same 32 dp circle.
    val buttonModifier = if (!item.isEnabled) {
        Modifier
            .background(SkyTheme.skyColors.disabledButtonBackground)
            .border(
                width = 1.dp,
                color = SkyTheme.skyColors.coreTertiary,
                shape = CircleShape
            )
    } else {
        Modifier
            .background(Color.Transparent)
            .border(
                width = 9.dp,
                color = SkyTheme.skyColors.preferencesSelectedBorder,
                shape = CircleShape
            )
    }

    IconButton(
        enabled = item.isEnabled,
        modifier = localTarget
            .then(buttonModifier)
            .semantics(mergeDescendants = true) {
                role = Role.Button
                // Marking the merged node disabled makes screen readers announce the state
                // together with the Button role.
                if (!item.isEnabled) disabled()
            },
        onClick = {
            onClick(item)
        }
    ) {
        // NotificationItemIconLambda returns a composable lambda, and the trailing parentheses
        // call it straight away inside the button.
        NotificationItemIconLambda(item, buttonState)()
    }
}

@Composable
fun NotificationCell(
    notificationListItem: NotificationItem,
    onClick: (NotificationItem) -> Unit,
    size: Int,
    index: Int
) {
    val title = notificationListItem.text
    // A missing description becomes empty text only for the spoken label, so a title of Goals with
    // no description is read as "Goals, ". The layout below checks description for null itself.
    val subTitle = notificationListItem.description ?: ""

    // index is zero-based, so adding one makes the item at index 2 of a 10-item list read as
    // position 3 of 10.
    val contentDescription = stringResource(
        R.string.content_description_search_item_component,
        "$title, $subTitle",
        index + 1,
        size
    )
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 10.dp,
            end = 16.dp,
            bottom = 10.dp
        ),
        horizontalArrangement = Arrangement.Start,
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .semantics(mergeDescendants = true) {
                    // Merging descendants collapses the badge and the texts into one node that
                    // carries only this label.
                    this.contentDescription = contentDescription
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            notificationListItem.icon?.let { icon ->

                if (SkyTheme.isDarkMode) {
                    BadgeIcon(icon.dark)
                } else {
                    BadgeIcon(icon.light)
                }
            }

            // Without a description only the title is drawn, on one line with an ellipsis, and it
            // takes the remaining width through weight.
            if (notificationListItem.description == null) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 6.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    color = SkyTheme.skyColors.corePrimary,
                    style = SkyTheme.typography.body4.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1,
                    text = title,
                )
            } else {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 6.dp)
                        .weight(1f)
                        .clearAndSetSemantics {
                            // clearAndSetSemantics removes the two Text nodes' own text and leaves
                            // an empty description with a heading flag, so the parent label is the
                            // only thing spoken for the title and subtitle.
                            this.contentDescription = ""
                            heading()
                        },
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        overflow = TextOverflow.Ellipsis,
                        color = SkyTheme.skyColors.corePrimary,
                        style = SkyTheme.typography.body4.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        maxLines = 1,
                        text = title,
                    )
                    Text(
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        color = SkyTheme.skyColors.corePrimary,
                        style = SkyTheme.typography.body4.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        maxLines = 1,
                        text = notificationListItem.description,
                    )
                }

            }
        }
        // The button sits in its own row after the text group, 20 dp away, outside the merged
        // label, so it keeps its own Button semantics.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .padding(start = 20.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The same item and callback passed into NotificationCell reach the button unchanged.
            ItemOnClick(notificationListItem, onClick)
        }
    }
}
