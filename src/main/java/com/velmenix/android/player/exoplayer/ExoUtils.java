/*
 * Helpers for a DASH manifest stored in a local file and a device-chosen subset of its
 * representations. listRepresentationKeys walks a parsed manifest, keeps the video representation
 * closest to a target bitrate in each video adaptation set plus every non-video representation,
 * and appends each chosen key to representationKeys.csv in the given directory.
 * readRepresentationKeysFromFile loads such a CSV back into keys, and the three-argument parseMpd
 * reparses the manifest file keeping only those keys. I/O failures are logged rather than thrown,
 * so callers get a partial or empty list or null instead.
 */
package com.velmenix.android.player.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.velmenix.android.util.DebugMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ExoUtils {
    private static final String TAG = ExoUtils.class.getSimpleName();

    /**
     * Keys are (period, adaptation set, representation) positions in the manifest's lists; the
     * result keeps manifest order, and the CSV file is appended to, so lines from earlier calls
     * stay ahead of these.
     */
    public static ArrayList<RepresentationKey> listRepresentationKeys(
            DashManifest adConfig, int targetBitRate, File internalFilesDir) {
        final ArrayList<RepresentationKey> representationKeys = new ArrayList<>();
        RepresentationKey deviceSelectedRepKey;
        Representation deviceSelectedRep;
        // These indices are read only after deviceSelectedRep is set, which also sets them, so
        // their 0 start never reaches a key.
        int deviceSelectedPeriodIndex = 0;
        int deviceSelectedAdaptationIndex = 0;
        int deviceSelectedRepIndex = 0;

        for (int period = 0; period < adConfig.getPeriodCount(); period++) {
            final Period mpdPeriod = adConfig.getPeriod(period);

            for (int set = 0; set < mpdPeriod.adaptationSets.size(); set++) {
                final AdaptationSet adaptationSet = mpdPeriod.adaptationSets.get(set);

                if (adaptationSet.type == C.TRACK_TYPE_VIDEO) {
                    // Reset per video adaptation set so each set contributes its own best match.
                    deviceSelectedRep = null;

                    for (int repr = 0; repr < adaptationSet.representations.size(); repr++) {
                        final Representation representation =
                                adaptationSet.representations.get(repr);
                        // Picks by absolute distance from the target, and the strict less-than
                        // keeps the earlier one on a tie: with target 1000000 and bitrates 800000,
                        // 1300000, 1200000, distances are 200000, 300000, 200000, so the first
                        // stays selected.
                        final boolean closerTarget =
                                deviceSelectedRep == null
                                        || (Math.abs(targetBitRate - representation.format.bitrate)
                                                < Math.abs(
                                                        targetBitRate
                                                                - deviceSelectedRep.format.bitrate));

                        if (closerTarget) {
                            deviceSelectedRep = representation;
                            deviceSelectedPeriodIndex = period;
                            deviceSelectedAdaptationIndex = set;
                            deviceSelectedRepIndex = repr;
                        }
                    }

                    // Null only when the set has no representations, in which case nothing is
                    // added.
                    if (deviceSelectedRep != null) {
                        deviceSelectedRepKey =
                                new RepresentationKey(
                                        deviceSelectedPeriodIndex,
                                        deviceSelectedAdaptationIndex,
                                        deviceSelectedRepIndex);
                        representationKeys.add(deviceSelectedRepKey);
                        writeRepresentationKeyToCSV(
                                deviceSelectedPeriodIndex,
                                deviceSelectedAdaptationIndex,
                                deviceSelectedRepIndex,
                                internalFilesDir);
                    }
                } else {
                    // For non-video adaptation sets, add all representations.
                    for (int repr = 0; repr < adaptationSet.representations.size(); repr++) {
                        RepresentationKey repKey = new RepresentationKey(period, set, repr);
                        representationKeys.add(repKey);
                        writeRepresentationKeyToCSV(period, set, repr, internalFilesDir);
                    }
                }
            }
        }

        return representationKeys;
    }

    /**
     * Parses the manifest file with FilteredDashManifestParser so the returned manifest holds only
     * the given keys; a null key list keeps everything. The URL is passed to the parser as the
     * manifest's location, while its content comes from the local file.
     */
    public static DashManifest parseMpd(
            String adSegmentUrl,
            File cachedAdSegmentFile,
            ArrayList<RepresentationKey> deviceSelectedRepresentationKeys) {
        final FilteredDashManifestParser parser =
                new FilteredDashManifestParser(deviceSelectedRepresentationKeys);
        DashManifest adConfig = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(cachedAdSegmentFile);
            adConfig = parser.parse(Uri.parse(adSegmentUrl), in);
            in.close();
        } catch (IOException e) {
            DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
        } finally {
            // The second close after a successful one has no effect, while after a failed read it
            // releases the stream.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
                }
            }
        }
        // Null when opening, reading or parsing threw an IOException.
        return adConfig;
    }

    /**
     * Same flow as the filtered overload but with a plain DashManifestParser, keeping every
     * representation.
     */
    public static DashManifest parseMpd(String adSegmentUrl, File cachedAdSegmentFile) {
        final DashManifestParser parser = new DashManifestParser();
        DashManifest adConfig = null;
        FileInputStream is = null;

        try {
            is = new FileInputStream(cachedAdSegmentFile);
            adConfig = parser.parse(Uri.parse(adSegmentUrl), is);
            is.close();
        } catch (IOException e) {
            DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
                }
            }
        }
        return adConfig;
    }

    /**
     * Append a line to representationKeys.csv in internal file dir.
     * @param period the period array index.
     * @param adaptationSet the adaptation set array index.
     * @param representationIndex the representation array index.
     */
    private static void writeRepresentationKeyToCSV(
            int period, int adaptationSet, int representationIndex, File internalFilesDir) {
        // One shared file per directory; each call opens it in append mode, so lines accumulate
        // across calls and runs and are never cleared here.
        File repKeyCSVFile = new File(internalFilesDir, "representationKeys.csv");
        FileWriter fileWriter = null;

        try {
            fileWriter = new FileWriter(repKeyCSVFile, true);
            // A key (0, 1, 2) becomes the line "0,1,2", the format readRepresentationKeysFromFile
            // parses.
            fileWriter.append(period + "," + adaptationSet + "," + representationIndex + "\n");
            fileWriter.close();
        } catch (IOException e) {
            DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
                }
            }
        }
    }

    /**
     * Reads every line of the file in order and turns it into a key; on an IOException the keys
     * read so far are returned, and a missing file gives an empty list.
     */
    public static ArrayList<RepresentationKey> readRepresentationKeysFromFile(
            String repKeyCSVPathFile) {
        InputStream inputStream = null;
        final ArrayList<RepresentationKey> deviceSelectedRepresentationKeys = new ArrayList<>();

        try {
            inputStream = new FileInputStream(repKeyCSVPathFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String curLine;

            while ((curLine = br.readLine()) != null) {
                // Each line must hold at least three comma-separated integers: "2,0,3" yields
                // period 2, adaptation set 0, representation 3, and any extra fields are ignored.
                String[] splitLine = curLine.split(",");
                deviceSelectedRepresentationKeys.add(
                        new RepresentationKey(
                                Integer.parseInt(splitLine[0]),
                                Integer.parseInt(splitLine[1]),
                                Integer.parseInt(splitLine[2])));
            }
            inputStream.close();
        } catch (IOException e) {
            DebugMode.logE(
                    TAG,
                    "Error in reading representation key from CSV file: "
                            + e.getLocalizedMessage(),
                    e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    DebugMode.logE(TAG, "IOException error" + e.getLocalizedMessage(), e);
                }
            }
        }
        return deviceSelectedRepresentationKeys;
    }
}
