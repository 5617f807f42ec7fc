/*
 * Kodein type reference naming the concrete OVPServiceImpl type rather than its interface.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.OVPServiceImpl

import org.kodein.type.TypeReference

class OVPServiceImplSingletonTypeReference : TypeReference<OVPServiceImpl>()
