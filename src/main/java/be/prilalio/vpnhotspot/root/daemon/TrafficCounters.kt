/*
 * Models a proto3 message whose only known field, number 1, is a repeated list of TrafficCounter
 * entries, and serializes it with the Wire library. The companion ADAPTER turns bytes into
 * instances and back, handing each element to TrafficCounter.ADAPTER. Tags it does not recognise
 * are kept as unknownFields and written out again on encoding. Equality and hashing cover both the
 * list and those unknown bytes.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

import okio.ByteString

class TrafficCounters(
    counters: List<TrafficCounter> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TrafficCounters, Nothing>(ADAPTER, unknownFields) {
    @JvmField
    val counters: List<TrafficCounter> = immutableCopyOf("counters", counters)

    /**
     * The builder type parameter is Nothing, so no builder exists and any call throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrafficCounters) return false
        if (unknownFields != other.unknownFields) return false
        if (counters != other.counters) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode, with 0 meaning "not computed yet", so a message whose
     * real hash is 0 recomputes it on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + counters.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out entirely, giving just "TrafficCounters{}".
        if (counters.isNotEmpty()) result += """counters=$counters"""
        return result.joinToString(prefix = "TrafficCounters{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrafficCounters> = object : ProtoAdapter<TrafficCounters>(
            FieldEncoding.LENGTH_DELIMITED, 
            TrafficCounters::class, 
            null, 
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: TrafficCounters): Int {
                var size = value.unknownFields.size
                // The size is the raw unknown bytes plus, for each element, its tag, length prefix
                // and body.
                size += TrafficCounter.ADAPTER.asRepeated().encodedSizeWithTag(1, value.counters)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TrafficCounters) {
                TrafficCounter.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.counters)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing unknownFields first
            // puts them after field 1 in the output, matching the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: TrafficCounters) {
                writer.writeBytes(value.unknownFields)
                TrafficCounter.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.counters)
            }

            override fun decode(reader: ProtoReader): TrafficCounters {
                val counters = mutableListOf<TrafficCounter>()
                val token = reader.beginMessage()
                while (true) {
                    // -1 marks the end of the message
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // Each occurrence of tag 1 adds one element, so entries keep their wire
                        // order.
                        1 -> counters.add(TrafficCounter.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Tags skipped by readUnknownField are gathered here, so re-encoding does not lose
                // them.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return TrafficCounters(
                    counters = counters,
                    unknownFields = unknownFields
                )
            }

            // Each element is redacted by TrafficCounter's own adapter, and unknown fields are
            // dropped because their contents cannot be inspected.
            override fun redact(value: TrafficCounters): TrafficCounters = TrafficCounters(
                counters = value.counters.redactElements(TrafficCounter.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
