/*
 * Manages a hurl_cache directory under the app cache directory and reads cached files back through
 * a caller-supplied parser. The constructor creates the directory if it is missing and logs
 * success or failure without throwing. A null context leaves cacheDir null, which isAvailable
 * reports as unavailable. hashKey turns a key into a file name, and readCacheFile parses one file
 * and closes its stream whether parsing succeeds or throws.
 */
package app.network3;

import android.content.Context;

import ch.nth.networking.hauler.HaulerLog;
import ch.nth.networking.hauler.Parser;
import ch.nth.simpleplist.parser.PlistParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;

public final class DiskCache2 {
    public final File cacheDir;

    public DiskCache2(Context context) {
        // init the cacheDir
        if (context != null) {
            File file = new File(context.getCacheDir(), "hurl_cache");
            this.cacheDir = file;

            if (!file.exists()) {
                if (file.mkdirs()) {
                    HaulerLog.v("disk cache directory '%s' successfully created", "hurl_cache");
                }
                else {
                    HaulerLog.v("failed to create disk cache directory '%s'", "hurl_cache");
                }
            }
        }
        else {
            this.cacheDir = null;
        }
    }

    /**
     * Splits the key at length/2, so for "abc" the halves are "a" and "bc". It then joins the two
     * halves' decimal hash codes, which can be negative and so can contain '-'. A null key throws
     * NullPointerException.
     */
    public static String hashKey(String key) {

        // split the key string in 2 halves
        int sublength = key.length() / 2;
        String substr1 = key.substring(0, sublength);
        String substr2 = key.substring(sublength);

        // generate the hash value of each substring
        int hash1Str = substr1.hashCode();
        int hash2Str = substr2.hashCode();

        // return the combined hash value
        return String.valueOf(hash1Str) + String.valueOf(hash2Str);
    }

    public static Object readCacheFile(File file, Parser parser) throws PlistParseException, IOException, JSONException {
        // The parser is checked before the file, so a null parser throws IllegalArgumentException
        // even when the file is missing.
        if (parser == null) {
            throw new IllegalArgumentException("parser == null");
        }
        if (file == null || !file.exists()) {
            throw new IOException("file not found");
        }

        HaulerLog.v("reading cache file: %s", file.getName());

        Object outputValue = null;

        FileInputStream is = null;
        try {
            is = new FileInputStream(file);

            // parse the data from the stream
            outputValue = parser.parse(is);
        }
        finally {
            if (is != null) {
                // Close errors are swallowed so they cannot replace a parse exception or discard
                // an already parsed result.
                try { is.close(); } catch (IOException ignored) { }
            }
        }

        return outputValue;
    }

    public final boolean isAvailable() {
        return (this.cacheDir != null && this.cacheDir.exists());
    }
}
