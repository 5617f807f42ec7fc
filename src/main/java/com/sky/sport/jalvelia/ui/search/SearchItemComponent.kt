/*
 * Renders one search result row: a badge icon chosen by theme, the item's name with an optional
 * category line, and a round follow toggle at the end. SearchItemComponent builds the row and a
 * spoken description from the name, the 1-based position and the count. It then hands the trailing
 * button to ItemOnClick. ItemOnClick reads item.following.selected to choose the styling, the
 * check or add icon, the selected semantics and the test tag. A tap passes the whole item back
 * through onClick and then clears focus.
 */
package com.sky.sport.jalvelia.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.commonui.ui.BadgeIcon
import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.commonui.ui.applyGradientBackgroundColor
import com.sky.sport.explicitprefsui.R
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Test tag prefixes: the row tag puts the index after the constant ("SearchItemComponent3"), while
 * the button tags put it before ("3SearchItemFollowButtonComponentSelected").
 */
internal const val SEARCH_ITEM_COMPONENT = "SearchItemComponent"
internal const val SEARCH_ITEM_FOLLOW_BUTTON_COMPONENT_SELECTED = "SearchItemFollowButtonComponentSelected"
internal const val SEARCH_ITEM_FOLLOW_BUTTON_COMPONENT_UNSELECTED = "SearchItemFollowButtonComponent"

@Composable
fun SearchItemComponent(
  searchItem: SearchListItem,
  index: Int,
  count: Int,
  onClick: (SearchListItem) -> Unit,
) {
  // A null name gives an empty description; index is 0-based, so index 0 with count 5 is announced
  // as position 1 of 5.
  val description = searchItem.name?.let {
    stringResource(
      R.string.content_description_search_item_component,
      it,
      index + 1,
      count
    )
  } ?: ""

  Row(
    modifier = Modifier
      .defaultMinSize(minHeight = 52.dp)
      .padding(
        start = 16.dp,
        top = 10.dp,
        end = 16.dp,
        bottom = 10.dp,
      )
      .semantics(mergeDescendants = true) {
        contentDescription = description
      }
      .testTag("$SEARCH_ITEM_COMPONENT$index"),
  ) {
    // icon
    if (SkyTheme.isDarkMode) {
      BadgeIcon(searchItem.icon.dark)
    } else {
      BadgeIcon(searchItem.icon.light)
    }

    // name
    if (searchItem.category != null) {
      // weight(1f) lets the text take the width left over by the badge and button, so long names
      // are cut with an ellipsis instead of pushing the button off the row.
      Column(
        modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(start = 6.dp)
          .weight(1f),
      ) {
        Text(
          text = searchItem.name ?: "",
          modifier = Modifier,
          style = SkyTheme.typography.body4.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
          ),
          color = SkyTheme.skyColors.corePrimary,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
        Text(
          text = searchItem.category,
          modifier = Modifier,
          style = SkyTheme.typography.body4.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
          ),
          color = SkyTheme.skyColors.corePrimary,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
      }
    } else {
      Text(
        text = searchItem.name ?: "",
        style = SkyTheme.typography.body4.copy(
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium
        ),
        color = SkyTheme.skyColors.corePrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(start = 6.dp)
          .weight(1f),
      )
    }

    // Keeps a 20dp gap between the text and the follow button.
    Box(
      modifier = Modifier
        .wrapContentWidth()
        .padding(start = 20.dp),
    ) {
      ItemOnClick(index, searchItem, onClick)
    }
  }
}

@Composable
private fun ItemOnClick(
  index: Int,
  item: SearchListItem,
  onClick: (SearchListItem) -> Unit
) {
  // Read during composition so the click lambda can clear focus later.
  val localFocusManager = LocalFocusManager.current
  val following = item.following

  // Base styling shared by both states: clip to a circle, 32dp size, 1dp stroke. The
  // state-specific modifier is added after it with then.
  val modifier = Modifier
    .clip(CircleShape)
    .size(32.dp)
    .border(
      1.dp,
      color = SkyTheme.skyColors.searchItemIconStroke,
      shape = CircleShape
    )

  // When following, the fill is transparent and a 9dp ring is drawn; on a 32dp button that leaves
  // a 14dp centre. When not following, a diagonal gradient fill is used instead.
  val modColorOnClick = if (following.selected) {
    Modifier
      .background(Color.Transparent)
      .border(
        9.dp,
        color = SkyTheme.skyColors.preferencesSelectedBorder,
        shape = CircleShape
      )
  } else {
    Modifier.applyGradientBackgroundColor(
      SkyTheme.skyColors.searchItemBackground,
      BackgroundColor.GradientDirection.DIAGONAL,
      180f,
      true,
      CircleShape
    )
  }

  // Reports the click first and then clears focus; the follow state itself is not changed here and
  // only shows what the caller passes back in item.
  IconButton(
    onClick = {
      onClick(item)
      localFocusManager.clearFocus()
    },
    modifier = modifier
      .then(modColorOnClick)
      .semantics(mergeDescendants = true) {
        // Exposes the follow state to accessibility services as selected or not selected.
        selected = item.following.selected
      }
      .testTag(if (following.selected) "${index}$SEARCH_ITEM_FOLLOW_BUTTON_COMPONENT_SELECTED" else "${index}$SEARCH_ITEM_FOLLOW_BUTTON_COMPONENT_UNSELECTED"),
  ) {
    // The icon has no description of its own; its state is carried by the selected semantics.
    Icon(
      imageVector = if (following.selected) Icons.Filled.Check else Icons.Filled.Add,
      contentDescription = null,
    )
  }
}

@LightDarkPreviews
@FontScalePreviews
@Preview(
  showBackground = true,
  backgroundColor = 0xFFFAAAAA,
)
@Composable
private fun PreviewPreferencesSearchItem() {
  SkyGlobal {
    SearchItemComponent(
      searchItem = SearchListItem(
        icon = SearchListItem.Icon(light = null, dark = null),
        id = "5",
        name = "A League PLUS",
        searchableTerms = null,
        category = "",
        following = SearchListItem.Following(true, "Following", "Not following")
      ),
      index = 1,
      count = 2,
      onClick = {}
    )
  }
}
