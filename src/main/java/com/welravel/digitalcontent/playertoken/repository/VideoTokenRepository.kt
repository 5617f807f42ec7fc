/*
 * Fixes the generic authorization repository's result type to a String token.
 */
package com.welravel.digitalcontent.playertoken.repository

import com.welravel.digitalcontent.videoauth.repository.VideoAuthRepository

interface VideoTokenRepository : VideoAuthRepository<String>
