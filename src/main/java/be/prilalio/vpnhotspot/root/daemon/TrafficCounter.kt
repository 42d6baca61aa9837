/*
 * Holds per-client traffic totals, namely a mac byte string, a downstream name, an optional
 * TrafficCounterSource and four 64-bit counters, and serialises them as a proto3 message through
 * the companion ADAPTER. encodedSize and the two encode overloads must agree field by field: each
 * skips the same default values (empty mac, empty downstream, zero counters), so the computed size
 * matches the bytes actually written. decode starts every field at that same default and
 * overwrites it only for tags present in the input, so an omitted field and a field holding its
 * default read back identically. Tags it does not recognise are collected into unknownFields and
 * written back after the known fields.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The four counters are Kotlin Long but travel as uint64, so a value at or above 2^63 on the wire
 * reads back as a negative Long.
 */
class TrafficCounter(
    @JvmField
    val mac: ByteString = ByteString.EMPTY,
    @JvmField
    val downstream: String = "",
    @JvmField
    val source: TrafficCounterSource? = null,
    @JvmField
    val sent_packets: Long = 0L,
    @JvmField
    val sent_bytes: Long = 0L,
    @JvmField
    val received_packets: Long = 0L,
    @JvmField
    val received_bytes: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrafficCounter, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrafficCounter) return false
        if (unknownFields != other.unknownFields) return false
        if (mac != other.mac) return false
        if (downstream != other.downstream) return false
        if (source != other.source) return false
        if (sent_packets != other.sent_packets) return false
        if (sent_bytes != other.sent_bytes) return false
        if (received_packets != other.received_packets) return false
        if (received_bytes != other.received_bytes) return false
        return true
    }

    override fun hashCode(): Int {
        // Same caching scheme as the other messages: the first call computes and stores the hash
        // in super.hashCode, and a stored 0 means it has not been computed yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + mac.hashCode()
            result = result * 37 + downstream.hashCode()
            // A null source contributes 0, and each counter hashes through Long.hashCode, which
            // folds its high and low 32 bits together.
            result = result * 37 + (source?.hashCode() ?: 0)
            result = result * 37 + sent_packets.hashCode()
            result = result * 37 + sent_bytes.hashCode()
            result = result * 37 + received_packets.hashCode()
            result = result * 37 + received_bytes.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """mac=$mac"""
        // downstream goes through the library's sanitize helper before being embedded in the text,
        // unlike mac and source, which are printed as they are.
        result += """downstream=${sanitize(downstream)}"""
        // source is the only field left out when absent; every other field is printed even when it
        // holds its default value.
        if (source != null) result += """source=$source"""
        result += """sent_packets=$sent_packets"""
        result += """sent_bytes=$sent_bytes"""
        result += """received_packets=$received_packets"""
        result += """received_bytes=$received_bytes"""
        return result.joinToString(prefix = "TrafficCounter{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrafficCounter> = object : ProtoAdapter<TrafficCounter>(
            FieldEncoding.LENGTH_DELIMITED,
            TrafficCounter::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: TrafficCounter): Int {
                var size = value.unknownFields.size
                // Worked size for a 6-byte mac: 1 key byte for field 1, 1 length byte and 6 data
                // bytes, 8 bytes in all.
                if (value.mac != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.mac)
                if (value.downstream != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.downstream)
                // source has no default check: null adds 0, but a non-null source is counted even
                // when it holds nothing, so its presence survives a round trip.
                size += TrafficCounterSource.ADAPTER.encodedSizeWithTag(3, value.source)
                // uint64 is a varint: sent_packets = 300 takes 2 bytes plus 1 key byte, 3 in all,
                // while any negative Long takes the 10-byte maximum.
                if (value.sent_packets != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.sent_packets)
                if (value.sent_bytes != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.sent_bytes)
                if (value.received_packets != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(6,
                    value.received_packets)
                if (value.received_bytes != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(7, value.received_bytes)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: TrafficCounter) {
                if (value.mac != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.mac)
                if (value.downstream != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.downstream)
                TrafficCounterSource.ADAPTER.encodeWithTag(writer, 3, value.source)
                if (value.sent_packets != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.sent_packets)
                if (value.sent_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.sent_bytes)
                if (value.received_packets != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.received_packets)
                if (value.received_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.received_bytes)
                // Unknown fields go after all known ones, so a decoded and re-encoded message
                // keeps them, but at the end of the output.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so fields are emitted from unknownFields down to tag 1
            // to end up in the same ascending order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: TrafficCounter) {
                writer.writeBytes(value.unknownFields)
                if (value.received_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.received_bytes)
                if (value.received_packets != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.received_packets)
                if (value.sent_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.sent_bytes)
                if (value.sent_packets != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.sent_packets)
                TrafficCounterSource.ADAPTER.encodeWithTag(writer, 3, value.source)
                if (value.downstream != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.downstream)
                if (value.mac != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.mac)
            }

            override fun decode(reader: ProtoReader): TrafficCounter {
                // These starting values must match the defaults that encode skips; otherwise a
                // field left out on the wire would decode to something other than what was sent.
                var mac: ByteString = ByteString.EMPTY
                var downstream: String = ""
                var source: TrafficCounterSource? = null
                var sent_packets: Long = 0L
                var sent_bytes: Long = 0L
                var received_packets: Long = 0L
                var received_bytes: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // For a repeated tag the last occurrence wins, since each case just
                        // overwrites its variable.
                        1 -> mac = ProtoAdapter.BYTES.decode(reader)
                        2 -> downstream = ProtoAdapter.STRING.decode(reader)
                        // A source that arrives with zero length still decodes to a non-null
                        // TrafficCounterSource with both alternatives null, which keeps it
                        // distinct from an absent source.
                        3 -> source = TrafficCounterSource.ADAPTER.decode(reader)
                        4 -> sent_packets = ProtoAdapter.UINT64.decode(reader)
                        5 -> sent_bytes = ProtoAdapter.UINT64.decode(reader)
                        6 -> received_packets = ProtoAdapter.UINT64.decode(reader)
                        7 -> received_bytes = ProtoAdapter.UINT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TrafficCounter(
                  mac = mac,
                  downstream = downstream,
                  source = source,
                  sent_packets = sent_packets,
                  sent_bytes = sent_bytes,
                  received_packets = received_packets,
                  received_bytes = received_bytes,
                  unknownFields = unknownFields
                )
            }

            // Copies every field, passes a non-null source through its own adapter's redact, and
            // drops only unknownFields.
            override fun redact(`value`: TrafficCounter): TrafficCounter = TrafficCounter(
                mac = value.mac,
                downstream = value.downstream,
                source = value.source?.let(TrafficCounterSource.ADAPTER::redact),
                sent_packets = value.sent_packets,
                sent_bytes = value.sent_bytes,
                received_packets = value.received_packets,
                received_bytes = value.received_bytes,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
