package com.sky.sport.group.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Default shape definition for all of the shapes defined in the project. Mostly refers to rounded corners and any other
 * shape definitions that may be added.
 */
@Composable
public fun skyShapes(): Shapes = Shapes(
	small = RoundedCornerShape(4.dp),
	medium = RoundedCornerShape(0.dp),
	large = RoundedCornerShape(0.dp),
)
