package com.sky.sps.api.common

data class UseProvidedPin(val pin: String) : SpsPinMode() {

    // The pin is masked so toString() never reveals it
    private val maskedPin by lazy { "*".repeat(pin.length) }

    /**
     * A pin "1234" prints as UseProvidedPin(****); equals and hashCode still compare the pin.
     */
    override fun toString(): String {
        return "UseProvidedPin($maskedPin)"
    }
}
