/*
 * Narrows VideoAuthDataSource to data sources whose authorization result is a String.
 */
package com.welravel.digitalcontent.playertoken.datasource.network

import com.welravel.digitalcontent.videoauth.datasource.network.VideoAuthDataSource

interface VideoTokenDataSource : VideoAuthDataSource<String>
