package com.sky.sport.coreui.ui

import androidx.navigation.NavHostController
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * The top bar collapses on scroll only while a destination is shown that is not a web page.
 */
fun AppNavigationViewModel.canScroll(navController: NavHostController): Boolean =
    navController.currentDestination != null && !isWebRoute()
