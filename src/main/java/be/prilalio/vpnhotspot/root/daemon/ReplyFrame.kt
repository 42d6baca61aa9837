/*
 * Models one reply as a protobuf message: a call_id plus at most one payload, either an Ack or a
 * TrafficCounters, and the constructor rejects a frame that carries both. ADAPTER in the companion
 * decodes bytes into instances and writes them back through two encode overrides, whose length
 * encodedSize predicts with the same skip rules.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ReplyFrame(
    val call_id: Long = 0L,
    val ack: Ack? = null,
    val traffic_counters: TrafficCounters? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ReplyFrame, Nothing>(ADAPTER, unknownFields) {
    init {
        // Every construction runs this check, decode included, so input bytes that carry both tag
        // 2 and tag 3 make decode throw IllegalArgumentException instead of returning a frame.
        require(ack == null || traffic_counters == null) {
            "At most one of ack, traffic_counters may be non-null"
        }
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReplyFrame) return false
        if (unknownFields != other.unknownFields) return false
        if (call_id != other.call_id) return false
        if (ack != other.ack) return false
        if (traffic_counters != other.traffic_counters) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not computed. For
        // example, call_id 5 with no payload gives ((u*37 + 5)*37 + 0)*37 + 0, where u is the
        // unknownFields hash.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + call_id.hashCode()
            result = result * 37 + (ack?.hashCode() ?: 0)
            result = result * 37 + (traffic_counters?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // call_id is always printed, even when it is 0, while each payload appears only when it is
        // set.
        result += """call_id=$call_id"""
        if (ack != null) result += """ack=$ack"""
        if (traffic_counters != null) result += """traffic_counters=$traffic_counters"""
        return result.joinToString(prefix = "ReplyFrame{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReplyFrame> = object : ProtoAdapter<ReplyFrame>(
            FieldEncoding.LENGTH_DELIMITED,
            ReplyFrame::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: ReplyFrame): Int {
                var size = value.unknownFields.size
                // A zero call_id is left out as the proto3 default, and a null ack or
                // traffic_counters adds nothing, so the size matches what encode writes.
                if (value.call_id != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.call_id)
                size += Ack.ADAPTER.encodedSizeWithTag(2, value.ack)
                size += TrafficCounters.ADAPTER.encodedSizeWithTag(3, value.traffic_counters)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ReplyFrame) {
                if (value.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.call_id)
                Ack.ADAPTER.encodeWithTag(writer, 2, value.ack)
                TrafficCounters.ADAPTER.encodeWithTag(writer, 3, value.traffic_counters)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: ReplyFrame) {
                writer.writeBytes(value.unknownFields)
                // The fields go in reverse order, 3, 2 and then 1, after the unknown bytes,
                // because the reverse writer fills from the end. The result matches the forward
                // encode.
                TrafficCounters.ADAPTER.encodeWithTag(writer, 3, value.traffic_counters)
                Ack.ADAPTER.encodeWithTag(writer, 2, value.ack)
                if (value.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.call_id)
            }

            override fun decode(reader: ProtoReader): ReplyFrame {
                var call_id: Long = 0L
                var ack: Ack? = null
                var traffic_counters: TrafficCounters? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // UINT64 lands in a signed Long, so a value of 2^63 or more reads as
                        // negative. Encode still writes it, because only 0 is skipped.
                        1 -> call_id = ProtoAdapter.UINT64.decode(reader)
                        // A repeated tag replaces the earlier payload instead of merging with it.
                        2 -> ack = Ack.ADAPTER.decode(reader)
                        3 -> traffic_counters = TrafficCounters.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReplyFrame(
                    call_id = call_id,
                    ack = ack,
                    traffic_counters = traffic_counters,
                    unknownFields = unknownFields
                )
            }

            // call_id is kept, each payload that is present goes through its own adapter's redact,
            // and unknown fields are dropped. Because at most one payload was set, the copy still
            // passes the init check.
            override fun redact(`value`: ReplyFrame): ReplyFrame = ReplyFrame(
                call_id = value.call_id,
                ack = value.ack?.let(Ack.ADAPTER::redact),
                traffic_counters = value.traffic_counters?.let(TrafficCounters.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
