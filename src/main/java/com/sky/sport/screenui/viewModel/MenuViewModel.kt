/*
 * A ViewModel that only carries the injected AppVersion and holds no other state.
 */
package com.sky.sport.screenui.viewModel

import androidx.lifecycle.ViewModel
import com.sky.sport.version.AppVersion

class MenuViewModel(val appVersion: AppVersion) : ViewModel()
