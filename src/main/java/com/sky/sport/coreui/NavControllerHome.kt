package com.sky.sport.coreui

import androidx.navigation.NavController

/**
 * Returns to the graph's start destination (the first bottom navigation route).
 */
fun NavController.navigateToHome() {
    popBackStack(graph.startDestinationId, false)
}
