package com.sky.sps.api.play.payload

// The highest resolution a client asks playouts for.
enum class SpsResolutionCapping {
    SD,
}
