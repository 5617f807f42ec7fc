/*
 * Contract for tracking WebView article navigation on a stack of NavigationStackModel entries.
 */
package com.sky.sport.web.domain

import java.util.Stack

interface WebViewNavigationRepository {
    fun onWebArticlesNavigation(data: NavigationStackModel?, isSeedArticle: Boolean)

    fun webViewNavigationStack(): Stack<NavigationStackModel>

    /**
     * The isPush flag chooses the stack operation; data may be null.
     */
    fun updateWebViewNavigationStack(data: NavigationStackModel?, isPush: Boolean)
}
