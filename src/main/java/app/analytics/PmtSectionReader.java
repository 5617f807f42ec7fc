/*
 * Holds four untyped slots and an int that serve three uses. As a counter array, increment adds to
 * one index. When the sum exceeds the current element type's maximum, it copies the array into the
 * next wider type and retries, and size reports the active array's length. As a section parser,
 * zza reads stream entries and their descriptors from the buffer. It requests a payload reader for
 * each PID not yet seen and registers those readers on the zzaow held in longValues. The launch
 * handler fills the same fields with environment values instead.
 */
package app.analytics;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.compose.ui.layout.z_2;

import com.google.android.gms.internal.ads.zzadi;
import com.google.android.gms.internal.ads.zzaon;
import com.google.android.gms.internal.ads.zzaow;
import com.google.android.gms.internal.ads.zzaox;
import com.google.android.gms.internal.ads.zzaoy;
import com.google.android.gms.internal.ads.zzapa;
import com.google.android.gms.internal.ads.zzapb;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfo;
import com.google.android.gms.internal.ads.zzfv;
import com.google.android.gms.internal.ads.zzfwd;

import java.util.ArrayList;
import java.util.Arrays;

// The fields are shared between the growing counter storage, the section parsing state and XDM environment values.
public final class PmtSectionReader implements zzaon {
    /**
     * Also holds the zzfn used while parsing, or the carrier name for environment data.
     */
    public Object byteValues;      // Used for byte
    /**
     * Also holds the SparseArray of pending readers while parsing, or the OS name.
     */
    public Object shortValues;      // Used for short
    /**
     * Also holds the SparseIntArray of collected PIDs while parsing, or the OS version.
     */
    public Object intValues;        // Used for int
    /**
     * Holds long counters, the owning zzaow while parsing, or the system language for environment
     * data.
     */
    public Object longValues;

    /**
     * Counter width code read through z_2.b; during parsing, the key removed from zzg at the end;
     * for environment data, 1 or 0 for the run mode.
     */
    public int storageType;

    /**
     * index must lie within the active array, and the sum is computed as a long so it can be
     * tested against the current maximum before any narrowing.
     */
    public void increment(int index, long amount) {
        // The switch runs on z_2.b(storageType), not on storageType itself, so case labels and the
        // stored codes 2, 3 and 4 are not compared directly.
        switch (z_2.b(storageType)) {
            case 0: // byte storage
                byte[] byteData = (byte[]) byteValues;
                long newByteValue = byteData[index] + amount;
                // Only a sum above Byte.MAX_VALUE promotes. For 120 plus 10, every byte is copied
                // into a short array of the same length, storageType becomes 2, and the retry adds
                // 10 to the copied 120, giving 130.
                if (newByteValue > Byte.MAX_VALUE) {
                    // Promote to short storage
                    short[] shortArray = new short[byteData.length];
                    for (int i = 0; i < byteData.length; i++) {
                        shortArray[i] = byteData[i];
                    }
                    storageType = 2; // SHORT
                    shortValues = shortArray;
                    // Clearing the narrow slot leaves only one live array.
                    byteValues = null;
                    // The amount has not been applied yet, so the retry under the new storageType
                    // adds it exactly once.
                    increment(index, amount);
                } else {
                    byteData[index] = (byte) newByteValue;
                }
                break;

            case 1: // short storage
                short[] shortData = (short[]) shortValues;
                long newShortValue = shortData[index] + amount;
                // One step wider: a short of 32000 plus 1000 passes 32767, so values move into an
                // int array with storageType 3.
                if (newShortValue > Short.MAX_VALUE) {
                    // Promote to int storage
                    int[] intArray = new int[shortData.length];
                    for (int i = 0; i < shortData.length; i++) {
                        intArray[i] = shortData[i];
                    }
                    storageType = 3; // INT;
                    intValues = intArray;
                    shortValues = null;
                    increment(index, amount);
                } else {
                    shortData[index] = (short) newShortValue;
                }
                break;

            case 2: // int storage
                int[] intData = (int[]) intValues;
                long newIntValue = intData[index] + amount;
                // Once an int sum passes Integer.MAX_VALUE, values move into a long array with
                // storageType 4.
                if (newIntValue > Integer.MAX_VALUE) {
                    // Promote to long storage
                    long[] longArray = new long[intData.length];
                    for (int i = 0; i < intData.length; i++) {
                        longArray[i] = intData[i];
                    }
                    storageType = 4; // LONG
                    longValues = longArray;
                    intValues = null;
                    increment(index, amount);
                } else {
                    intData[index] = (int) newIntValue;
                }
                break;
            case 3:
                long[] longdata = (long[]) longValues;
                // No wider array exists, so the amount is added in place.
                longdata[index] += amount;
                break;
        }
    }

    /**
     * Returns the length of whichever array z_2.b(storageType) selects; a result matching no case
     * returns 0.
     */
    public int size() {
        switch (z_2.b(storageType)) {
            case 0: // byte
                return ((byte[]) byteValues).length;
            case 1: // short
                return ((short[]) shortValues).length;
            case 2: // int
                return ((int[]) intValues).length;
            case 3: // long
                return ((long[]) longValues).length;
        }
        return 0;
    }

    @Override
    public final void zza(zzfo byteBufferData) {
        // Returns unless this zzm result is 2; the 128 test below makes a separate zzm call.
        if (byteBufferData.zzm() != 2) {
            return;
        }
        zzaow tsPacketReader = (zzaow) longValues;
        zzfv timestampAdjuster = (zzfv) zzaow.zzl(tsPacketReader).get(0);

        // All parsing, including clearing the sparse arrays, happens only when bit 128 of that
        // second value is set.
        boolean shouldInitialize = (byteBufferData.zzm() & 128) != 0;

        if (shouldInitialize) {
            byteBufferData.zzL(1);
            int thisTableId = byteBufferData.zzq();

            byteBufferData.zzL(3);

            zzfn pidParser = (zzfn) this.byteValues;
            byteBufferData.zzF(pidParser, 2);

            pidParser.zzm(3);

            int programNumber = pidParser.zzd(13);
            // programNumber is handed to the owner through zzaow.zzm before the entry loop.
            zzaow.zzm(tsPacketReader, programNumber);
            byteBufferData.zzF(pidParser, 2);
            pidParser.zzm(4);

            int programInfoLength = pidParser.zzd(12);
            byteBufferData.zzL(programInfoLength);

            // Both sparse arrays are cleared so that only this section's entries are registered
            // afterwards.
            SparseArray sparseArray1 = (SparseArray) this.shortValues;
            sparseArray1.clear();
            SparseIntArray sparseArray2 = (SparseIntArray) this.intValues;
            sparseArray2.clear();

            // remainingBytes drops by esInfoLength plus 5 per entry; with 20 remaining and an
            // esInfoLength of 6, one entry leaves 9 and the loop runs again.
            int remainingBytes = byteBufferData.zzb();

            while (remainingBytes > 0) {
                byteBufferData.zzF(pidParser, 5);

                int streamType = pidParser.zzd(8);

                pidParser.zzm(3);
                int elementaryPid = pidParser.zzd(13);
                pidParser.zzm(4);

                int esInfoLength = pidParser.zzd(12);

                int startOfPesStream = byteBufferData.zzd();
                int endOfPesStream = startOfPesStream + esInfoLength;

                // These stay at -1, null and 0 unless a descriptor sets them.
                int foundStreamType = -1;
                String language = null;
                ArrayList accessibilityDescriptors = null;

                int foundAccessibilityChannel = 0;

                // Map the descriptor tags to a stream type
                while (byteBufferData.zzd() < endOfPesStream) {
                    int descTag = byteBufferData.zzm();
                    int descLength = byteBufferData.zzm();
                    int descEndPosition = byteBufferData.zzd() + descLength;
                    // A descriptor whose end passes endOfPesStream stops the scan; the jump to
                    // endOfPesStream below skips what is left.
                    if (descEndPosition > endOfPesStream) {
                        // The descriptor comes to an end after the end of the es_info_descriptors field.
                        break;
                    }
                    // Tag 5 picks a stream type by formatIdentifier: four listed values give 129,
                    // 135, 172 or 36, and any other value leaves the earlier type.
                    if (descTag == 5) {
                        long formatIdentifier = byteBufferData.zzu();
                        if (formatIdentifier == 1094921523) {
                            foundStreamType = 129;
                        } else if (formatIdentifier == 1161904947) {
                            foundStreamType = 135;
                        } else if (formatIdentifier == 1094921524) {
                            foundStreamType = 172;
                        } else if (formatIdentifier == 1212503619) {
                            foundStreamType = 36;
                        }
                    } else if (descTag == 106) {
                        foundStreamType = 129;
                    } else if (descTag == 122) {
                        foundStreamType = 135;
                    } else if (descTag == 127) {
                        // Tag 127 carries a further tag: 21 gives 172, 14 gives 136, 33 gives 139,
                        // and any other value changes nothing.
                        int extensionDescTag = byteBufferData.zzm();
                        if (extensionDescTag == 21) {
                            foundStreamType = 172;
                        } else if (extensionDescTag == 14) {
                            foundStreamType = 136;
                        } else if (extensionDescTag == 33) {
                            foundStreamType = 139;
                        }
                    } else if (descTag == 123) {
                        foundStreamType = 138;
                    } else if (descTag == 10) {
                        // Tag 10 sets the language from the trimmed zzA result and the channel
                        // from the next zzm value, without changing the stream type.
                        language = byteBufferData.zzA(3, zzfwd.zzc).trim();
                        foundAccessibilityChannel = byteBufferData.zzm();
                    } else if (descTag == 89) {
                        // Tag 89 replaces any earlier list and adds entries until descEndPosition,
                        // each with a trimmed language, a subtitling type and 4 bytes; it also
                        // sets the stream type to 89.
                        accessibilityDescriptors = new ArrayList<>();
                        while (byteBufferData.zzd() < descEndPosition) {
                            String lang = byteBufferData.zzA(3, zzfwd.zzc).trim();
                            int subtitlingType = byteBufferData.zzm();
                            byte[] initializationData = new byte[4];
                            byteBufferData.zzG(initializationData, 0, 4);
                            accessibilityDescriptors.add(new zzaox(lang, subtitlingType, initializationData));
                        }

                        foundStreamType = 89;
                    } else if (descTag == 111) {
                        foundStreamType = 257;
                    }

                    // Every branch that does not break ends here, so the buffer is moved to
                    // descEndPosition however much of the descriptor was read, and unknown tags
                    // are skipped whole.
                    byteBufferData.zzL(descEndPosition - byteBufferData.zzd());
                }
                // Moves to endOfPesStream even after an early break; the bytes from
                // startOfPesStream up to that point are copied into the stream info.
                byteBufferData.zzK(endOfPesStream);

                zzaoy defaultStreamInfo =
                        new zzaoy(
                                foundStreamType,
                                language,
                                foundAccessibilityChannel,
                                accessibilityDescriptors,
                                Arrays.copyOfRange(byteBufferData.zzM(), startOfPesStream, endOfPesStream));

                // Types 5 and 6 take the descriptor-derived type: type 6 with tag 106 becomes 129,
                // and with no matching descriptor it becomes -1.
                if (streamType == 6 || streamType == 5) {
                    streamType = defaultStreamInfo.zza;
                }

                remainingBytes -= esInfoLength + 5;

                // Only PIDs not yet flagged in zzh get a reader; each PID goes into sparseArray2
                // as both key and value, so trackId and pid match below.
                if (!zzaow.zzh(tsPacketReader).get(elementaryPid)) {
                    zzapb pesReader = zzaow.zzk(tsPacketReader).zza(streamType, defaultStreamInfo);

                    sparseArray2.put(elementaryPid, elementaryPid);

                    sparseArray1.put(elementaryPid, pesReader);
                }
            }
            // Registration waits until every entry is read. Each collected PID is flagged in zzh
            // and zzi. Each non-null reader gets the timestamp adjuster, zzj and a zzapa built
            // from thisTableId, the PID and 8192, and is put in zzg under its PID.
            int sparseArray2Size = sparseArray2.size();
            for (int i = 0; i < sparseArray2Size; i++) {
                int trackId = sparseArray2.keyAt(i);
                int pid = sparseArray2.valueAt(i);
                zzaow.zzh(tsPacketReader).put(trackId, true);
                zzaow.zzi(tsPacketReader).put(pid, true);
                // Position i refers to the same PID in both sparse arrays, because each PID was
                // put into both and both keep keys in ascending order; a null reader is flagged
                // but not stored.
                zzapb payloadReader = (zzapb) sparseArray1.valueAt(i);
                if (payloadReader != null) {
                    payloadReader.zzb(
                            timestampAdjuster,
                            zzaow.zzj(tsPacketReader),
                            new zzapa(thisTableId, trackId, 8192));
                    zzaow.zzg(tsPacketReader).put(pid, payloadReader);
                }
            }

            // The zzg entry keyed by storageType is removed and zzn is called with 0; when
            // zzaow.zza then returns 0, zzD runs on zzj and zzo is called with true.
            zzaow.zzg(tsPacketReader).remove(this.storageType);
            zzaow.zzn(tsPacketReader, 0);
            if (zzaow.zza(tsPacketReader) == 0) {
                zzaow.zzj(tsPacketReader).zzD();
                zzaow.zzo(tsPacketReader, true);
            }
        }
    }

    /**
     * Does nothing and ignores its arguments.
     */
    @Override
    public void zzb(zzfv params, zzadi callback, zzapa payload) {}
}
