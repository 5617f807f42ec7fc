/*
 * Encrypts a string with a Base64 X.509 RSA public key. Its bytes are split into chunks of at most
 * 500, and each chunk is encrypted with PKCS#1 padding. The output is one array: ten marker bytes
 * 0 through 9 and the chunk count, then per chunk its cipher length, its plain length and the
 * cipher bytes. The ints are big-endian, as ByteBuffer writes them by default, and Decoder reads
 * this same layout back.
 */
package com.sky.vault.cipher;

import android.annotation.SuppressLint;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.sky.vault.VaultLogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.text.Charsets;

import static kotlin.text.Charsets.UTF_8;

@SuppressWarnings("TrulyRandom")
@SuppressLint("TrulyRandom")
public class Encoder {

    /**
     * 500 stays below the PKCS#1 v1.5 limit of modulus size minus 11 bytes for a 512-byte RSA
     * block.
     */
    private static final int MAX_CHUNK_LENGTH = 500;

    private static final int ENCODE_MAGIC_NUMBER_INPUT_LENGTH = 10;

    @NonNull
    private final String mKey;

    public Encoder(@NonNull final String key) {
        mKey = key;
    }

    @NonNull
    private PublicKey getPublicKey(@NonNull final String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects Base64 text of an X.509 encoded RSA public key.
        final byte[] byteKey = Base64.decode(key.getBytes(UTF_8), Base64.DEFAULT);

        final X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(byteKey);
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    @SuppressLint("TrulyRandom")
    @NonNull
    public byte[] encode(@NonNull final String data) {
        byte[] result = null;

        try {
            final Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, this.getPublicKey(mKey));

            final byte[] bytes = data.getBytes();
            // Ceiling division. For 1200 bytes, 1200 / 500 gives 2; since 2 * 500 is not 1200,
            // count becomes 3. An empty string gives count 0, which yields just the header and a
            // zero count.
            int count = bytes.length / MAX_CHUNK_LENGTH;

            if (count * MAX_CHUNK_LENGTH != bytes.length) {
                count++;
            }

            // each encrypted chunk takes 512 bytes plus two length ints; one more int holds the chunk count
            int len = ENCODE_MAGIC_NUMBER_INPUT_LENGTH + count * 512
                    + 2 * count * 4 + 4;

            // For count 3 the buffer is 10 + 3 * 512 + 24 + 4 = 1574 bytes. This size is exact
            // only when every cipher block is 512 bytes, as with a 4096-bit key.
            final ByteBuffer bb = ByteBuffer.allocate(len);
            result = new byte[len];

            for (byte i = 0; i < ENCODE_MAGIC_NUMBER_INPUT_LENGTH; i++) {
                bb.put(i);
            }

            // The count is written right after the markers so Decoder knows how many chunk records
            // follow.
            bb.putInt(count);

            for (int i = 0; i < count; i++) {
                // The last chunk's end is clamped to the data length; for 1200 bytes the chunks
                // are 0-500, 500-1000 and 1000-1200.
                int end = (i + 1) * MAX_CHUNK_LENGTH;

                if (end > bytes.length) {
                    end = bytes.length;
                }

                final byte[] part = Arrays.copyOfRange(data.getBytes(Charsets.UTF_8),
                        i * MAX_CHUNK_LENGTH, i * MAX_CHUNK_LENGTH + (end - i * MAX_CHUNK_LENGTH));
                final byte[] partCipher = rsa.doFinal(part);

                // The plain length is stored so Decoder can strip the padding from each decrypted
                // block.
                bb.putInt(partCipher.length);
                bb.putInt(part.length);
                bb.put(partCipher);
            }

            // Rewinds the filled buffer and copies it into result, which was allocated with the
            // same length.
            bb.position(0);
            bb.get(result);

        } catch (final NoSuchAlgorithmException | NoSuchPaddingException
                | BadPaddingException | InvalidKeySpecException
                | IllegalBlockSizeException | InvalidKeyException e) {
            // Failures are logged, and result is returned in whatever state it had reached at that
            // point.
            VaultLogger.loge(e);
        }

        return result;
    }

    @NonNull
    public String encodeToBase64String(@NonNull final String text) throws UnsupportedEncodingException {
        final byte[] encodedText = this.encode(text);
        return new String(Base64.encode(encodedText, Base64.DEFAULT), UTF_8);
    }

}
