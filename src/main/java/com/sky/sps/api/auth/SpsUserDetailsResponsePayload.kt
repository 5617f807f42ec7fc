package com.sky.sps.api.auth

// Body of the user details answer; the library hands it on unread.
class SpsUserDetailsResponsePayload
