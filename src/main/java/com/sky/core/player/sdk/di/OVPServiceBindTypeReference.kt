/*
 * Kodein type reference for binding or retrieving the OVPService interface type.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.OVPService

import org.kodein.type.TypeReference

class OVPServiceBindTypeReference : TypeReference<OVPService>()
