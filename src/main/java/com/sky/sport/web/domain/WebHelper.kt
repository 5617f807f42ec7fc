/*
 * One interface combining the web helper, scroll direction, more-button and navigation repository
 * contracts.
 */
package com.sky.sport.web.domain

import com.sky.sport.interfaces.web.WebHelperRepository

interface WebHelper :
    WebHelperRepository,
    ScrollDirectionRepository,
    MoreButtonRepository,
    WebViewNavigationRepository
