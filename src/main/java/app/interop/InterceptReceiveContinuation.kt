package app.interop
