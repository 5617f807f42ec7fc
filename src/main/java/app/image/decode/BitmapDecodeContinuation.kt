package app.image.decode
