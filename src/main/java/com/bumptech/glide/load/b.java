/*
 * Lets an image header parser work out the image type straight from a held ByteBuffer.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class b implements d_2 {
    /**
     * Set once in the constructor and handed to every parser call.
     */
    public final ByteBuffer a;

    public b(final ByteBuffer arg) {
        this.a = arg;
    }

    @Override
    public final ImageHeaderParser.ImageType a(final ImageHeaderParser parser) throws IOException {
        return parser.getType(this.a);
    }
}
