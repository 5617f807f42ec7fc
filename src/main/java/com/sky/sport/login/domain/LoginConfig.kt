/*
 * Holds the client identifier string used as login configuration.
 */
package com.sky.sport.login.domain

data class LoginConfig(val clientId: String)
