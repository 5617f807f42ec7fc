/*
 * Turns one base64 SCTE-35 cue, paired with its stream position, into an AdCue. generateAdCue
 * decodes the string into a BitField and reads it with one sequential Parser through
 * parseScte35Message. That method reads the splice info header, then the splice command, then each
 * splice descriptor in wire order, so every helper must consume exactly the bits its structure
 * occupies or all later fields shift. Segmentation descriptors pass their UPID bytes to
 * parseSegmentationUpidArray, whose formatters turn raw bytes into signal id strings. Errors while
 * parsing the message are rethrown as Scte35ParseException, and a cue without a matching
 * descriptor yields null rather than an error.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import android.util.Log
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.scte35Parser.data.SCTE35AdvertData
import com.sky.core.player.sdk.addon.scte35Parser.data.Component
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationDescriptor
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationTypeId
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationUpid
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class AdCueGenerator {

    /**
     * Used only for the debug line written when a splice insert carries the auto-return flag.
     */
    private val log = getLogger()

    /**
     * Turns the base64 cue text into the bytes behind the BitField in generateAdCue.
     */
    private val decoder = Base64DecoderImpl()

    /**
     * Returns null unless the parsed message has descriptors, one of them is accepted by
     * placementOpportunityStartDescriptor for the allowed type ids, and primaryBreakDescriptor
     * yields a first signal id. Duration, break number and type id come from the placement start
     * descriptor, while the asset id and advert data come from the primary break descriptor's
     * UPIDs.
     */
    fun generateAdCue(
        scteCue: Pair<Long, String>,
        allowedSegmentationTypeIds: List<SegmentationTypeId>
    ): AdCue? {
        var signal = scteCue.second
        val bitField = BitField.valueOfBase64(signal, decoder)
        val parser = bitField.parser()
        var adCue: AdCue? = null
        // Pair.hashCode combines both parts, so the same offset and cue text always give the same
        // id. A different offset gives a new id even when the text is unchanged.
        val id = scteCue.hashCode()
        val offset = scteCue.first
        // Running out of bits surfaces as IndexOutOfBoundsException and gets its own message.
        // Every other exception is wrapped here, including the UnsupportedOperationException
        // thrown for splice_schedule, bandwidth_reservation and unknown descriptor tags.
        val message = try {
            parseScte35Message(parser)
        } catch (e: IndexOutOfBoundsException) {
            throw Scte35ParseException("Malformed SCTE-35: Parser ran out of bits while attempting to parse the message.", e)
        } catch (e: Exception) {
            throw Scte35ParseException("Malformed SCTE-35: ${e.message}", e)
        }

        // A message without splice info or descriptors falls straight through to return null.
        message.spliceInfo?.spliceDescriptors?.let { descriptors ->
            val placementOpportunityStartDescriptor = descriptors.placementOpportunityStartDescriptor(
                allowedSegmentationTypeIds = allowedSegmentationTypeIds
            )

            placementOpportunityStartDescriptor?.let {
                val segmentationDurationInMillis = it.getSegmentationDurationInMillis()
                val segmentNum = it.segmentNum.toInt()
                val segmentationTypeId = it.segmentationTypeId

                // The spliceTimeAndAdjustment pair below is kept only when both the time and the
                // adjustment are non-null, and is null otherwise.
                descriptors.primaryBreakDescriptor(allowedSegmentationTypeIds)?.let {
                    it.segmentationUpids.getFirstSignalId()?.let { firstSignalId ->
                        adCue = AdCue(
                            placementPosition = offset,
                            duration = segmentationDurationInMillis,
                            hasElapsedProgress = true,
                            id = id.toLong(),
                            cue = signal,
                            segmentationType = segmentationTypeId,
                            assetId = firstSignalId.signalId,
                            adBreakNumber = segmentNum,
                            isValid = isValidSignal(false, signal, segmentationTypeId, allowedSegmentationTypeIds),
                            messageType = message.type,
                            spliceTimeAndAdjustment = message.getSpliceTimeAndAdjustment()?.let { (time, adjustment) -> if (time != null && adjustment != null) time to adjustment else null },
                            scte35AdvertData = firstSignalId.scte35AdvertData
                        )
                    }
                }
            }
        }

        return adCue
    }

    /**
     * Reads fields in the exact SCTE-35 splice_info_section order, so the reads below must not be
     * reordered. The returned message type follows the splice command type, and unrecognised
     * command types become a SpliceNullMessage after their body is skipped. Descriptors are
     * appended to the shared spliceInfoSection that every returned message references.
     */
    internal fun parseScte35Message(parser: BitField.Parser): AbstractScte35Message {
        var message: AbstractScte35Message = SpliceNullMessage()
        // The first byte is the table id, which is kept as the section's start value.
        val establishedStart = parser.nextByte()

        val spliceInfoSection = SpliceInfoSection(establishedStart)

        spliceInfoSection.sectionSyntaxIndicator = parser.nextBoolean()
        spliceInfoSection.privateIndicator = parser.nextBoolean()
        // These 2 reserved bits sit between the indicators and the 12-bit section length, and must
        // be consumed to keep the reads aligned.
        parser.nextBits(RESERVED_2_BITS)
        spliceInfoSection.sectionLength = parser.nextInt(SECTION_LENGTH_IN_BITS)
        spliceInfoSection.protocolVersion = parser.nextByte()
        spliceInfoSection.encryptedPacket = parser.nextBoolean()
        // The encryption algorithm is 6 bits, taken through a long and then narrowed to a byte.
        spliceInfoSection.encryptionAlgorithm = parser.nextBits(ENCRYPTION_ALGORITHM_IN_BITS).longValue().toByte()
        spliceInfoSection.ptsAdjustment = parser.nextLong(PTS_ADJUSTMENT_IN_BITS)
        spliceInfoSection.cwIndex = parser.nextByte()
        spliceInfoSection.tier = parser.nextInt(TIER_IN_BITS)
        spliceInfoSection.spliceCommandLength = parser.nextInt(SPLICE_COMMAND_LENGTH_IN_BITS)
        spliceInfoSection.spliceCommandType = parser.nextByte()

        // SpliceCommand Type
        when (spliceInfoSection.spliceCommandType.toInt()) {
            // splice_null has no command body, so nothing further is read before the descriptor
            // loop.
            SPLICE_NULL -> {
                message = SpliceNullMessage()
                message.spliceInfo = spliceInfoSection
            }
            // Thrown as UnsupportedOperationException, which generateAdCue rewraps as a
            // Scte35ParseException.
            SPLICE_SCHEDULE -> {
                throw UnsupportedOperationException("splice_schedule command is not currently supported")
            }
            SPLICE_INSERT -> {
                val splice = SpliceInsertMessage()
                splice.spliceInsert = parseSpliceInsert(parser)
                splice.spliceInfo = spliceInfoSection
                message = splice
            }
            TIME_SIGNAL -> {
                val splice = TimeSignalMessage()
                splice.spliceTime = parseSpliceTime(parser)
                splice.spliceInfo = spliceInfoSection
                message = splice
            }
            BANDWIDTH_RESERVATION -> {
                throw UnsupportedOperationException("bandwidth_reservation command is not currently supported")
            }
            else -> {
                // Skips spliceCommandLength bytes, so an unknown command body is passed over and
                // the descriptor loop still starts at the right place.
                readBytes(parser, spliceInfoSection.spliceCommandLength)
                message = SpliceNullMessage()
                message.spliceInfo = spliceInfoSection
            }
        }

        // DecodeSpliceDescriptors
        spliceInfoSection.spliceDescriptorLoopLength = parser.nextInt(SPLICE_DESCRIPTOR_LOOP_LENGTH_IN_BITS)
        // The counter starts one below the loop length and loses each descriptor's full byte
        // count, tag included. Example: a 10-byte loop holding one avail descriptor gives 9 − 1 −
        // 9 = −1, and the loop stops.
        var remainingData = spliceInfoSection.spliceDescriptorLoopLength - 1

        while (remainingData > 0) {
            val spliceDescriptorTag = parser.nextByte()
            // This subtracts the single byte taken by the descriptor tag, even though the
            // constant's name speaks of bits.
            remainingData -= BITS_IN_BOOLEAN

            var spliceDescriptor: SpliceDescriptor
            if (spliceDescriptorTag.toInt() == AVAIL_DESCRIPTOR) {
                spliceDescriptor = parseAvailDescriptor(parser, spliceDescriptorTag)
                // With the tag already counted, an avail descriptor is a fixed 9 bytes: a length
                // byte plus two 32-bit fields.
                remainingData -= AVAIL_DESCRIPTOR_LENGTH_IN_BYTES
            } else if (spliceDescriptorTag.toInt() == DTMF_DESCRIPTOR) {
                val pair = parseDtmfDescriptor(parser, spliceDescriptorTag)
                spliceDescriptor = pair.first
                // Each descriptor parser returns its byte count, excluding the tag, so
                // variable-length bodies are accounted for.
                remainingData -= pair.second
            } else if (spliceDescriptorTag.toInt() == SEGMENTATION_DESCRIPTOR) {
                val pair = parseSegmentationDescriptor(parser, spliceDescriptorTag)
                spliceDescriptor = pair.first
                remainingData -= pair.second
            } else {
                // Any other descriptor tag aborts parsing, because its length cannot be skipped
                // safely from here.
                throw UnsupportedOperationException("Splice descriptor tag with value ${spliceDescriptorTag.toInt()} is not currently supported.")
            }
            spliceInfoSection.spliceDescriptors.add(spliceDescriptor)
        }
        // The CRC is read last, leaving the parser just past the section.
        spliceInfoSection.crc32 = parser.nextInt(CRC32_IN_BITS)

        return message
    }

    // ---------- Helper Methods to Parse Base64 SCTE-35 fields ---------

    // SPLICE INSERT (0x05) Command
    private fun parseSpliceInsert(parser: BitField.Parser): SpliceInsert {
        // When the cancel indicator is set, only the event id and the indicator byte are read.
        // Every later field keeps the default from SpliceInsert.
        val insert = SpliceInsert()
        insert.spliceEventID = parser.nextLong(SPLICE_EVENT_ID_IN_BITS)
        insert.spliceEventCancelIndicator = parser.nextBoolean()
        parser.nextBits(RESERVED_7_BITS)
        if (insert.spliceEventCancelIndicator) return insert

        insert.outOfNetworkIndicator = parser.nextBoolean()
        insert.programSpliceFlag = parser.nextBoolean()
        insert.durationFlag = parser.nextBoolean()
        insert.spliceImmediateFlag = parser.nextBoolean()
        parser.nextBits(RESERVED_4_BITS)
        // The splice time is read inline only in program mode when the splice is not immediate.
        // This mirrors parseSpliceTime: 1 flag bit, then 6 reserved bits and a 33-bit PTS, or 7
        // reserved bits if no time is given.
        if (insert.programSpliceFlag && !insert.spliceImmediateFlag) {
            insert.spliceTime = SpliceTime()
            insert.spliceTime.timeSpecifiedFlag = parser.nextBoolean()
            if (insert.spliceTime.timeSpecifiedFlag) {
                parser.nextBits(RESERVED_6_BITS)
                insert.spliceTime.ptsTime = MpegTime(parser.nextLong(PTS_TIME_IN_BITS))
            } else {
                parser.nextBits(RESERVED_7_BITS)
            }
        }
        if (!insert.programSpliceFlag) {
            // Component mode: the count is masked to 0..255, and each component's tag and optional
            // splice time are read only to advance the parser. Their values are discarded.
            val componentCount = parser.nextByte().toInt() and BYTE_MASK
            for (i in 0 until componentCount) {
                parser.nextByte()
                if (!insert.spliceImmediateFlag) {
                    parseSpliceTime(parser)
                }
            }
        }
        // A break duration takes 40 bits: the auto-return flag, 6 reserved bits and a 33-bit
        // duration.
        if (insert.durationFlag) {
            insert.breakDuration.autoReturn = parser.nextBoolean()
            if (insert.breakDuration.autoReturn) {
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, log, null, "SpliceInsert Auto Return")
                }
            }
            parser.nextBits(RESERVED_6_BITS)
            insert.breakDuration.duration = MpegTime(parser.nextLong(PTS_TIME_IN_BITS))
        }
        insert.uniqueProgramID = parser.nextInt(UNIQUE_PROGRAM_ID_IN_BITS)
        insert.availNum = parser.nextByte()
        insert.availsExpected = parser.nextByte()

        return insert
    }

    // TIME SIGNAL (0x06) Command
    private fun parseSpliceTime(parser: BitField.Parser): SpliceTime {
        // A splice_time() takes 1 byte when no time is given (the flag plus 7 reserved bits) and 5
        // bytes when it is (the flag, 6 reserved bits and a 33-bit PTS).
        val time = SpliceTime()
        time.timeSpecifiedFlag = parser.nextBoolean()
        if (time.timeSpecifiedFlag) {
            parser.nextBits(RESERVED_6_BITS)
            time.ptsTime = MpegTime(parser.nextLong(PTS_TIME_IN_BITS))
        } else {
            parser.nextBits(RESERVED_7_BITS)
        }

        return time
    }

    // AVAIL DESCRIPTOR (0x00)
    private fun parseAvailDescriptor(parser: BitField.Parser, tag: Byte): AvailDescriptor {
        // Reads the length byte, the 32-bit identifier and the 32-bit provider avail id. The fixed
        // 9-byte size is subtracted by the caller rather than returned.
        val descriptor = AvailDescriptor()
        descriptor.spliceDescriptorTag = tag
        descriptor.descriptorLength = parser.nextByte()
        descriptor.identifier = parser.nextInt(IDENTIFIER_IN_BITS)
        descriptor.providerAvailId = parser.nextInt(PROVIDER_AVAIL_ID_IN_BITS)
        return descriptor
    }

    // DTMF DESCRIPTOR (0x01)
    private fun parseDtmfDescriptor(parser: BitField.Parser, tag: Byte): Pair<DtmfDescriptor, Int> {
        val descriptor = DtmfDescriptor()
        descriptor.spliceDescriptorTag = tag
        descriptor.descriptorLength = parser.nextByte()
        descriptor.identifier = parser.nextInt(IDENTIFIER_IN_BITS)

        descriptor.preroll = parser.nextByte()
        descriptor.dtmfCount = parser.nextBits(DTMF_COUNT_IN_BITS).value().toByte()
        parser.nextBits(RESERVED_5_BITS)

        // 7 bytes are already consumed: the length byte, the 4-byte identifier, the preroll byte,
        // and the byte holding the 3-bit count and 5 reserved bits. Each DTMF character then adds
        // one, so a count of 3 returns 10.
        var offset = 7

        val bytes = ByteArray(descriptor.dtmfCount.toInt())
        for (i in bytes.indices) {
            bytes[i] = parser.nextByte()
            offset += 1
        }
        descriptor.dtmfBytes = bytes

        return Pair(descriptor, offset)
    }

    // SEGMENTATION DESCRIPTOR (0x02)
    private fun parseSegmentationDescriptor(parser: BitField.Parser, tag: Byte): Pair<SegmentationDescriptor, Int> {
        // Tag −1 corresponds to the byte 0xFF.
        if (tag.toInt() == INVALID_VALUE) {
            throw Scte35ParseException("No Tag is set")
        }
        val descriptor = SegmentationDescriptor()
        descriptor.spliceDescriptorTag = tag
        descriptor.descriptorLength = parser.nextByte()
        descriptor.identifier = parser.nextInt(IDENTIFIER_IN_BITS)
        descriptor.segmentationEventId = parser.nextInt(SEGMENTATION_EVENT_ID_IN_BITS)
        descriptor.segmentationEventCancelIndicator = parser.nextBoolean()
        parser.nextBits(RESERVED_7_BITS)

        // 10 counts the length byte, the 4-byte identifier, the 4-byte event id and the
        // cancel/reserved byte, but not the tag. A cancelled segmentation descriptor returns 10
        // after reading nothing more.
        var offset = 10
        if (!descriptor.segmentationEventCancelIndicator) {
            descriptor.programSegmentationFlag = parser.nextBoolean()
            descriptor.segmentationDurationFlag = parser.nextBoolean()
            descriptor.deliveryNotRestrictedFlag = parser.nextBoolean()
            // Either 3 restriction flags plus 2 device-restriction bits, or 5 reserved bits, are
            // read, so both branches consume the same 5 bits and the flags byte always counts as
            // 1.
            if (!descriptor.deliveryNotRestrictedFlag) {
                descriptor.webDeliveryAllowedFlag = parser.nextBoolean()
                descriptor.noRegionalBlackoutFlag = parser.nextBoolean()
                descriptor.archiveAllowedFlag = parser.nextBoolean()
                descriptor.deviceRestrictions = parser.nextBits(DEVICE_RESTRICTIONS_IN_BITS).longValue().toByte()
            } else {
                parser.nextBits(RESERVED_5_BITS)
            }

            offset += 1

            if (!descriptor.programSegmentationFlag) {
                descriptor.componentCount = parser.nextByte()
                offset += 1

                // Each component takes 6 bytes: a tag byte, 7 reserved bits and a 33-bit PTS
                // offset.
                for (i in 0 until descriptor.componentCount) {
                    descriptor.components.add(parseComponent(parser))
                    offset += 6
                }
            }
            // 7 reserved bits plus a 33-bit value make 40 bits, counted as 5 bytes.
            if (descriptor.segmentationDurationFlag) {
                parser.nextBits(RESERVED_7_BITS)
                descriptor.segmentationDuration = parser.nextLong(PTS_TIME_IN_BITS)
                offset += 5
            }

            descriptor.segmentationUpidType = parser.nextByte()
            descriptor.segmentationUpidLength = parser.nextByte()

            val pair = parseSegmentationUpidArray(
                parser,
                descriptor.segmentationUpidType,
                descriptor.segmentationUpidLength.toInt() and BYTE_MASK
            )
            descriptor.segmentationUpids.addAll(pair.first)
            offset += pair.second

            // These 2 bytes are the UPID type and UPID length read just above, added after the
            // UPID body because the body's size was only known then.
            offset += 2
            descriptor.segmentationTypeId = parser.nextByte()
            descriptor.segmentNum = parser.nextByte()
            descriptor.segmentsExpected = parser.nextByte()
            offset += 3
            // Subtracting 1 removes the length byte from offset, since descriptorLength counts
            // only the bytes after it. Example: no components, no duration and an 8-byte UPID give
            // offset 10+1+8+2+3 = 24. With a descriptor length of 25, this leaves 25 − 23 = 2.
            val remandingSegmentationDescriptorLength = (descriptor.descriptorLength.toInt() and BYTE_MASK) - (offset - 1)

            // Sub-segment bytes are read only for the two placement-opportunity-start types when
            // exactly 2 bytes remain. Otherwise any leftover bytes are skipped so the next
            // descriptor starts aligned.
            if ((SegmentationTypeId.PROVIDER_OPPORTUNITY_START.id() == descriptor.segmentationTypeId ||
                    SegmentationTypeId.DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START.id() == descriptor.segmentationTypeId) &&
                remandingSegmentationDescriptorLength == 2
            ) {
                descriptor.subSegmentNum = parser.nextByte()
                descriptor.subSegmentsExpected = parser.nextByte()
                offset += 2
            } else {
                descriptor.subSegmentNum = 0
                descriptor.subSegmentsExpected = 0
                if (remandingSegmentationDescriptorLength > 0) {
                    for (i in 0 until remandingSegmentationDescriptorLength)
                        parser.nextByte()
                    offset += remandingSegmentationDescriptorLength
                }
            }
        }
        return Pair(descriptor, offset)
    }

    private fun parseComponent(parser: BitField.Parser): Component {
        // Reads the component tag byte, 7 reserved bits and a 33-bit PTS offset, which together
        // make 6 bytes.
        val component = Component()
        component.tag = parser.nextByte()
        parser.nextBits(RESERVED_7_BITS)
        component.ptsOffset = parser.nextLong(PTS_TIME_IN_BITS)

        return component
    }

    /**
     * Reads length whole bytes in order. A length of zero returns an empty array and reads
     * nothing.
     */
    private fun readBytes(parser: BitField.Parser, length: Int): UByteArray {
        val data = UByteArray(length)

        for (i in 0 until length) {
            data[i] = parser.nextByte().toUByte()
        }

        return data
    }

    // ---------- Helper Methods to parse SegmentationUpids ---------
    internal fun parseSegmentationUpidArray(
        parser: BitField.Parser,
        type: Byte,
        totalUpidsLength: Int
    ): Pair<List<SegmentationUpid>, Int> {

        // offset counts every byte consumed, nested type and length bytes included, and the loop
        // ends once it reaches totalUpidsLength. The total is also returned to the segmentation
        // descriptor's byte count.
        var offset = 0

        val segmentationUpids = mutableListOf<SegmentationUpid>()

        // No UPID data: a single entry with an empty signal id
        if (totalUpidsLength == 0) {
            // An empty entry is still added, so callers always see at least one UPID.
            val noUpid = SegmentationUpid()
            noUpid.signalId = ""
            segmentationUpids.add(noUpid)
            return Pair(segmentationUpids, offset)
        }

        // Parse Each SegmentationUpid
        while (offset < totalUpidsLength) {
            val segmentationUpid = SegmentationUpid()
            var segmentationUpidType = type
            // Outside type 13 the whole UPID length belongs to one entry, so the loop runs once.
            var length = totalUpidsLength

            // TYPE 0x0D Has an additional UPID Type and Length field nested inside it
            // This code handles that type of segmentation upid
            if (type.toInt() == 13) {
                segmentationUpid.segmentationUpidType = parser.nextByte()
                offset++
                segmentationUpid.length = parser.nextByte()
                offset++

                segmentationUpidType = segmentationUpid.segmentationUpidType
                length = segmentationUpid.length.toInt() and BYTE_MASK
            }

            when (segmentationUpidType.toInt()) {
                // Types 1, 3, 9 and 14 hold text, types 8 and 10 have their own number and id
                // formatters, type 12 is dispatched on a 4-byte format identifier, and any other
                // type is skipped with an empty signal id.
                1, 3, 9, 14 -> {
                    val segUpidByteArray = readBytes(parser, length)
                    offset += segUpidByteArray.size
                    segmentationUpid.signalId = parseBytesAsAscii(segUpidByteArray)
                }
                8 -> {
                    val segUpidByteArray = readBytes(parser, length)
                    offset += segUpidByteArray.size
                    segmentationUpid.signalId = parseBytesAsNumber(segUpidByteArray)
                }
                10 -> {
                    val segUpidByteArray = readBytes(parser, length)
                    offset += segUpidByteArray.size
                    segmentationUpid.signalId = formatAsEIDRId(segUpidByteArray)
                }
                12 -> {
                    // The first 4 bytes of a type-12 UPID are compared as text against the two
                    // known format identifiers.
                    val id = readBytes(parser, SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES)
                    offset += SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES
                    val identifier = parseBytesAsAscii(id)
                    // This branch reads a fixed layout of 1 format byte, 16 id bytes and 5
                    // reserved bytes, 26 bytes with the identifier, whatever length says. Its 32
                    // hex digits are grouped by formatAsViacomProgramId.
                    if (identifier == SegmentationDescriptor.FORMAT_IDENTIFIER_VMNU) {
                        parser.nextByte() // Format
                        val mpuSignalId = readBytes(parser, SEG_UPID_TYPE_MPU_SIGNAL_ID_IN_BYTES)
                        val assetId = buildBytesAsHex(mpuSignalId)
                        segmentationUpid.signalId = formatAsViacomProgramId(assetId)
                        readBytes(parser, RESERVED_5_BYTES)
                        offset += 1 + SEG_UPID_TYPE_MPU_SIGNAL_ID_IN_BYTES + RESERVED_5_BYTES
                    } else if (identifier == SegmentationDescriptor.FORMAT_IDENTIFIER_NBCU) {
                        // The remaining length − 4 bytes are treated as JSON text, and the parsed
                        // assetId becomes the signal id.
                        val nbcuData = readBytes(parser, length - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES)
                        val parsedData = formatAsNBCUData(data = nbcuData)
                        segmentationUpid.signalId = parsedData.assetId
                        segmentationUpid.scte35AdvertData = parsedData
                        offset += length - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES
                    } else {
                        // Unknown format identifiers still consume length − 4 bytes so that later
                        // fields stay aligned.
                        readBytes(parser, length - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES)
                        offset += length - SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES
                    }
                }
                else -> {
                    segmentationUpid.signalId = ""
                    val segUpidByteArray = readBytes(parser, length)
                    offset += segUpidByteArray.size
                }
            }
            segmentationUpids.add(segmentationUpid)
        }

        return Pair(segmentationUpids, offset)
    }

    /**
     * Writes each byte as 8 binary digits and sets one bit of the value per '1', counted from the
     * right end. Example: bytes 0x01, 0x02 give "0000000100000010", which is 258.
     */
    private fun parseBytesAsNumber(signalIdBytes: UByteArray): String {

        val signalIdStringBuilder = StringBuilder()
        for (signalIdValue in signalIdBytes) {
            signalIdStringBuilder.append(signalIdValue.toInt().toString(RADIX_BIN).padStart(BITS_PER_BYTE, '0'))
        }

        // Set one bit per '1', starting from the least significant end of the binary string
        var value: ULong = 0UL
        signalIdStringBuilder.toString().reversed().forEachIndexed { index, bit ->
            if (bit == '1') {
                value = (1UL shl index) or value
            }
        }

        return value.toString(RADIX_DEC)
    }

    /**
     * decodeToString decodes the bytes as UTF-8, which matches ASCII for bytes below 0x80.
     */
    private fun parseBytesAsAscii(signalIdBytes: UByteArray): String {
        return signalIdBytes.toByteArray().decodeToString()
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so 16 bytes give a 32-character string.
     */
    private fun buildBytesAsHex(signalIdBytes: UByteArray): StringBuilder {
        val signalIdStringBuilder = StringBuilder()
        for (i in signalIdBytes.indices) {
            val signalIdValue = signalIdBytes[i].toByte()
            signalIdStringBuilder.append(getHexFromByte(signalIdValue))
        }

        return signalIdStringBuilder
    }

    /**
     * Writes "10.", then the first two bytes as one unsigned big-endian number in decimal, then
     * "/", then two hex digits per later byte with the first digit upper-cased. A dash follows
     * every odd index, and trailing dashes are trimmed. Example: 14 00 AB CD 12 34 gives
     * "10.5120/AbCd-1234". Fewer than two bytes throws IndexOutOfBoundsException.
     */
    private fun formatAsEIDRId(signalBytes: UByteArray): String {
        val stringBuilder = StringBuilder("10.")
        stringBuilder.append(((signalBytes[0].toInt() and BYTE_MASK) shl BITS_PER_BYTE or (signalBytes[1].toInt() and BYTE_MASK)).toString(RADIX_DEC))
        stringBuilder.append("/")
        for (i in 2 until signalBytes.size) {
            val byte = signalBytes[i].toString(RADIX_HEX).padStart(HEX_DIGIT_PER_BYTE, '0').replaceFirstChar {
                if (it.isLowerCase()) it.titlecase() else it.toString()
            }
            stringBuilder.append(byte)

            if ((i - 1) % HEX_DIGIT_PER_BYTE == 0) {
                stringBuilder.append("-")
            }
        }

        var count = stringBuilder.length - 1
        while (count > -1 && stringBuilder[count] == '-') {
            count--
        }

        return stringBuilder.substring(0, count + 1)
    }

    /**
     * Splits the hex text into groups of 8, 4, 4 and 4 characters plus the rest, joined by dashes.
     * Input shorter than 20 characters throws.
     */
    private fun formatAsViacomProgramId(signalIdStringBuilder: StringBuilder): String {
        val header1 = signalIdStringBuilder.substring(0, 8)
        val header2 = signalIdStringBuilder.substring(8, 12)
        val header3 = signalIdStringBuilder.substring(12, 16)
        val header4 = signalIdStringBuilder.substring(16, 20)
        val header5 = signalIdStringBuilder.substring(20)

        return "$header1-$header2-$header3-$header4-$header5"
    }

    /**
     * A full decode ignores unknown keys. If decoding fails, the result carries only the assetId
     * found by parseAssetId.
     */
    private fun formatAsNBCUData(data: UByteArray): SCTE35AdvertData {
        val jsonData = parseBytesAsAscii(data)
        return try {
            val json = Json { ignoreUnknownKeys = true }
            json.decodeFromString(SCTE35AdvertData.serializer(), jsonData)
        } catch (e: Exception) {
            SCTE35AdvertData(parseAssetId(jsonData))
        }
    }

    /**
     * Returns an empty string when the text is not a JSON object or has no assetId primitive.
     */
    private fun parseAssetId(jsonString: String): String {
        return try {
            val jsonElement = Json.parseToJsonElement(jsonString)
            jsonElement.jsonObject["assetId"]?.jsonPrimitive?.content ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Masking with 0xff makes negative bytes print as two digits: −1 becomes "ff", not "-1".
     */
    private fun getHexFromByte(signalIdByte: Byte): String {
        val value = signalIdByte.toInt()
        return (value and 0xff).toString(RADIX_HEX).padStart(2, '0')
    }

    /**
     * Valid only when the cue has not elapsed, the cue text is non-empty, a type id exists and its
     * SegmentationTypeId is in the allowed list. generateAdCue always passes false for hasElapsed.
     */
    private fun isValidSignal(
        hasElapsed: Boolean,
        cue: String,
        segmentationTypeId: Byte?,
        allowedSegmentationTypeIds: List<SegmentationTypeId>
    ): Boolean {
        return !hasElapsed && cue.isNotEmpty() &&
                segmentationTypeId != null &&
                allowedSegmentationTypeIds.contains(SegmentationTypeId.valueOfId(segmentationTypeId))
    }

    companion object {
        private const val AVAIL_DESCRIPTOR = 0x00
        private const val DTMF_DESCRIPTOR = 0x01
        private const val SEGMENTATION_DESCRIPTOR = 0x02

        private const val SPLICE_NULL = 0x00
        private const val SPLICE_SCHEDULE = 0x04
        private const val SPLICE_INSERT = 0x05
        private const val TIME_SIGNAL = 0x06
        private const val BANDWIDTH_RESERVATION = 0x07

        private const val INVALID_VALUE = -1
        const val BITS_PER_BYTE = 8
        const val BYTE_MASK: Int = 0xFF
        const val RADIX_BIN: Int = 2
        private const val RADIX_HEX: Int = 16
        private const val RADIX_DEC: Int = 10
        private const val HEX_DIGIT_PER_BYTE: Int = 2

        private const val SEG_UPID_TYPE_MPU_FORMAT_IN_BYTES: Int = 4
        private const val SEG_UPID_TYPE_MPU_SIGNAL_ID_IN_BYTES: Int = 16

        /**
         * Counts the descriptor's bytes after its tag: a length byte and two 4-byte fields.
         */
        private const val AVAIL_DESCRIPTOR_LENGTH_IN_BYTES: Int = 9

        /**
         * Used as a byte count for the descriptor tag in the descriptor loop.
         */
        private const val BITS_IN_BOOLEAN: Int = 1

        private const val RESERVED_4_BITS = 4
        private const val RESERVED_5_BITS = 5
        private const val RESERVED_6_BITS = 6
        private const val RESERVED_7_BITS = 7
        private const val RESERVED_2_BITS = 2

        private const val RESERVED_5_BYTES = 5

        // Length in Bits
        private const val IDENTIFIER_IN_BITS = 32
        private const val PROVIDER_AVAIL_ID_IN_BITS = 32

        private const val DEVICE_RESTRICTIONS_IN_BITS = 2

        /**
         * PTS values and adjustments are 33-bit fields, so they are read as Long.
         */
        private const val PTS_ADJUSTMENT_IN_BITS = 33
        private const val TIER_IN_BITS = 12
        private const val SPLICE_COMMAND_LENGTH_IN_BITS = 12
        private const val SPLICE_DESCRIPTOR_LOOP_LENGTH_IN_BITS = 16
        private const val SPLICE_EVENT_ID_IN_BITS = 32

        private const val PTS_TIME_IN_BITS = 33
        private const val UNIQUE_PROGRAM_ID_IN_BITS = 16

        private const val SECTION_LENGTH_IN_BITS = 12
        private const val DTMF_COUNT_IN_BITS = 3
        private const val ENCRYPTION_ALGORITHM_IN_BITS = 6

        private const val CRC32_IN_BITS = 32
        private const val COMPONENT_LENGTH_IN_BYTES = 6
        private const val SEGMENTATION_EVENT_ID_IN_BITS = 32
    }
}
