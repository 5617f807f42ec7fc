/*
 * Reverses Encoder's chunked RSA layout using a Base64 PKCS#8 private key. The layout is ten
 * header bytes 0 through 9 and a chunk count, then for each chunk its cipher length, its plain
 * length and the cipher bytes. Both decode variants decrypt every chunk with unpadded RSA, keep
 * only the tail of each decrypted block, and join the pieces. Listed crypto failures are logged
 * and produce an empty or partial result instead of an exception.
 */
package com.sky.vault.cipher;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.sky.vault.VaultLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.text.Charsets;

import static kotlin.text.Charsets.UTF_8;

public class Decoder {

    /**
     * Number of leading marker bytes; it must equal Encoder's ENCODE_MAGIC_NUMBER_INPUT_LENGTH for
     * the two classes to agree.
     */
    private static final int DECODE_MAGIC_NUMBER_CHECK_LENGTH = 10;

    @NonNull
    private final String mKey;

    public Decoder(@NonNull final String key){
        mKey = key;
    }

    /**
     * Expects the key as Base64 text of a PKCS#8 encoded RSA private key; the key is parsed again
     * on every decode call.
     */
    @NonNull
    private PrivateKey getPrivateKey(@NonNull String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] byteKey = Base64.decode(key.getBytes(UTF_8), Base64.DEFAULT);
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(byteKey);
        KeyFactory kf = KeyFactory.getInstance("RSA");

        return kf.generatePrivate(spec);
    }

    @NonNull
    @SuppressWarnings("unused")
    public String decode(@NonNull byte[] byteArray) {
        @NonNull String decodedString = "";

        try {
            // Decrypting without padding returns the whole block with the PKCS#1 padding still in
            // front of the message, which is why only the last partTextLength bytes are kept
            // below.
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(mKey));

            ByteBuffer bb = ByteBuffer.wrap (byteArray);
            bb.position(0);

            // Input whose first ten bytes are not 0, 1, ..., 9 returns an empty string. Input
            // shorter than the layout makes ByteBuffer throw BufferUnderflowException, which this
            // catch does not cover.
            for (byte i = 0; i < DECODE_MAGIC_NUMBER_CHECK_LENGTH; i++) {
                byte num = bb.get();
                if (num != i) {
                    return decodedString;
                }
            }
            @NonNull ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
            int C = bb.getInt();

            // A count of zero or less skips the loop and yields an empty string.
            for (int i = 0; i < C; i++) {
                int cipherTextLength = bb.getInt();
                int partTextLength = bb.getInt();
                byte[] text = new byte[cipherTextLength];
                bb.get(text);
                byte[] cipherText = cipher.doFinal(text);

                // Example: a 512-byte decrypted block with partTextLength 200 contributes bytes
                // 312 to 511, which are the original chunk bytes.
                dataOutput.write(Arrays.copyOfRange(cipherText, cipherText.length - partTextLength, cipherText.length));
            }

            // The bytes are joined first and decoded as UTF-8 only once, so a multi-byte character
            // split across two chunks is rebuilt intact.
            decodedString = dataOutput.toString(UTF_8.name());

        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException
                | InvalidKeySpecException | IOException | IllegalBlockSizeException e) {
            // On any listed failure decodedString is still empty, since it is only assigned after
            // every chunk has succeeded.
            VaultLogger.loge(e);
        }

        return decodedString;
    }

    /**
     * Base64 text, as produced by Encoder.encodeToBase64String, is turned back into bytes and then
     * handled exactly as decode handles them.
     */
    @NonNull
    public String decodeFromBase64String(@NonNull String encodedString) throws UnsupportedEncodingException {
        return decode(Base64.decode(encodedString.getBytes(UTF_8), Base64.DEFAULT));
    }

    /**
     * Uses the same layout and header check as decode. Each decrypted block is turned into text on
     * its own, then trimmed by character count instead of byte count.
     */
    @NonNull
    @SuppressWarnings("unused")
    public String decodeLegacy(@NonNull byte[] byteArray) {
        final StringBuilder decodedString = new StringBuilder();

        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(mKey));

            final ByteBuffer bb = ByteBuffer.wrap(byteArray);
            bb.position(0);

            for (byte i = 0; i < DECODE_MAGIC_NUMBER_CHECK_LENGTH; i++) {

                final byte num = bb.get();
                if (num != i) {
                    decodedString.append("");
                    return decodedString.toString();
                }
            }

            final int C = bb.getInt();

            for (int i = 0; i < C; i++) {

                final int cipherTextLength = bb.getInt();
                final int partTextLength = bb.getInt();
                final byte[] text = new byte[cipherTextLength];
                bb.get(text);

                final byte[] cipherText = cipher.doFinal(text);

                @NonNull final String cipherStr = new String(cipherText, Charsets.UTF_8);
                // Keeps the last partTextLength characters of the block's UTF-8 text. The result
                // matches decode when the chunk holds only single-byte characters.
                decodedString.append(cipherStr.substring(cipherStr.length() - partTextLength));
            }

        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException
                | InvalidKeySpecException | IllegalBlockSizeException e) {
            // Unlike decode, chunks already appended stay in the result when a later chunk fails.
            VaultLogger.loge(e);
        }

        return decodedString.toString();
    }

}
