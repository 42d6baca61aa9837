/*
 * Wraps one daemon frame as a proto3 oneof over five frame kinds with tags 1 to 5, and the
 * ProtoAdapter in the companion handles both encoding and decoding through Wire. Decoding reads
 * each tag into a local and then builds the envelope, whose constructor check rejects more than
 * one set frame. Encoding writes only the non-null frame plus any unknown bytes kept from
 * decoding, so fields from a newer schema survive a round trip. Equality and hashing include those
 * unknown bytes.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.countNonNull
import okio.ByteString

/**
 * One daemon frame. At most one oneof variant is set per frame.
 */
class DaemonEnvelope(
    val reply: ReplyFrame? = null,
    val event: EventFrame? = null,
    val error: ErrorFrame? = null,
    val non_fatal: NonFatalFrame? = null,
    val complete: CompleteFrame? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DaemonEnvelope, Nothing>(ADAPTER, unknownFields) {
    /**
     * Enforces the oneof rule: an envelope with no frame set passes (count 0), but reply plus
     * event counts 2 and throws IllegalArgumentException, including when decode meets two
     * different frame tags in one message.
     */
    init {
        require(countNonNull(reply, event, error, non_fatal, complete) <= 1) {
            "At most one of reply, event, error, non_fatal, complete may be non-null"
        }
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are only available in a javaInterop build")

    /**
     * Unknown fields take part, so two envelopes carrying the same frame are unequal if one kept
     * extra bytes from decoding.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DaemonEnvelope) return false
        if (unknownFields != other.unknownFields) return false
        return reply == other.reply &&
            event == other.event &&
            error == other.error &&
            non_fatal == other.non_fatal &&
            complete == other.complete
    }

    override fun hashCode(): Int {
        // Reuses the value cached in Message's hashCode field, where 0 means not yet computed, so
        // a combined result of exactly 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (reply?.hashCode() ?: 0)
            result = result * 37 + (event?.hashCode() ?: 0)
            result = result * 37 + (error?.hashCode() ?: 0)
            result = result * 37 + (non_fatal?.hashCode() ?: 0)
            result = result * 37 + (complete?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (reply != null) result += """reply=$reply"""
        if (event != null) result += """event=$event"""
        if (error != null) result += """error=$error"""
        if (non_fatal != null) result += """non_fatal=$non_fatal"""
        if (complete != null) result += """complete=$complete"""
        return result.joinToString(prefix = "DaemonEnvelope{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DaemonEnvelope> = object : ProtoAdapter<DaemonEnvelope>(
            FieldEncoding.LENGTH_DELIMITED,
            DaemonEnvelope::class,
            null,
            PROTO_3,
        ) {
            // Null frames add 0 because Wire's encodedSizeWithTag skips null values, so a valid
            // envelope costs at most one frame's tag, length and body plus the unknown bytes.
            override fun encodedSize(value: DaemonEnvelope): Int = value.unknownFields.size +
                ReplyFrame.ADAPTER.encodedSizeWithTag(1, value.reply) +
                EventFrame.ADAPTER.encodedSizeWithTag(2, value.event) +
                ErrorFrame.ADAPTER.encodedSizeWithTag(3, value.error) +
                NonFatalFrame.ADAPTER.encodedSizeWithTag(4, value.non_fatal) +
                CompleteFrame.ADAPTER.encodedSizeWithTag(5, value.complete)

            // Emits tags in ascending order and then the unknown bytes, and a null frame writes
            // nothing.
            override fun encode(writer: ProtoWriter, value: DaemonEnvelope) {
                ReplyFrame.ADAPTER.encodeWithTag(writer, 1, value.reply)
                EventFrame.ADAPTER.encodeWithTag(writer, 2, value.event)
                ErrorFrame.ADAPTER.encodeWithTag(writer, 3, value.error)
                NonFatalFrame.ADAPTER.encodeWithTag(writer, 4, value.non_fatal)
                CompleteFrame.ADAPTER.encodeWithTag(writer, 5, value.complete)
                writer.writeBytes(value.unknownFields)
            }

            // This writer builds its output back to front, so the steps run opposite to the
            // forward encode and still yield tags 1 to 5 followed by the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: DaemonEnvelope) {
                writer.writeBytes(value.unknownFields)
                CompleteFrame.ADAPTER.encodeWithTag(writer, 5, value.complete)
                NonFatalFrame.ADAPTER.encodeWithTag(writer, 4, value.non_fatal)
                ErrorFrame.ADAPTER.encodeWithTag(writer, 3, value.error)
                EventFrame.ADAPTER.encodeWithTag(writer, 2, value.event)
                ReplyFrame.ADAPTER.encodeWithTag(writer, 1, value.reply)
            }

            override fun decode(reader: ProtoReader): DaemonEnvelope {
                var reply: ReplyFrame? = null
                var event: EventFrame? = null
                var error: ErrorFrame? = null
                var non_fatal: NonFatalFrame? = null
                var complete: CompleteFrame? = null
                // forEachTag returns the bytes of every unrecognized tag, and a frame tag seen
                // twice keeps the later value.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> reply = ReplyFrame.ADAPTER.decode(reader)
                    2 -> event = EventFrame.ADAPTER.decode(reader)
                    3 -> error = ErrorFrame.ADAPTER.decode(reader)
                    4 -> non_fatal = NonFatalFrame.ADAPTER.decode(reader)
                    5 -> complete = CompleteFrame.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return DaemonEnvelope(
                    reply = reply,
                    event = event,
                    error = error,
                    non_fatal = non_fatal,
                    complete = complete,
                    unknownFields = unknownFields,
                )
            }

            // No field is marked for redaction, so the same instance comes back unchanged.
            override fun redact(value: DaemonEnvelope): DaemonEnvelope = value
        }
    }
}
