/*
 * Defines a proto3 message holding only a call_id, with a Wire adapter that sizes, encodes and
 * decodes it and carries unrecognised tags through in unknownFields. Unlike ClientEnvelope, its
 * constructor has no defaults, so both arguments must be passed explicitly.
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

class CompleteFrame(
    val call_id: Long,
    unknownFields: ByteString,
) : Message<CompleteFrame, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CompleteFrame) return false
        if (unknownFields != other.unknownFields) return false
        // Both call_id and the preserved unknown bytes must match for two frames to be equal.
        return call_id == other.call_id
    }

    /**
     * The hash is cached in super.hashCode, using 0 as "not computed", as in ClientEnvelope.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + call_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "call_id=$call_id"
        return result.joinToString(prefix = "CompleteFrame{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CompleteFrame> = object : ProtoAdapter<CompleteFrame>(
            FieldEncoding.LENGTH_DELIMITED,
            CompleteFrame::class,
            null,
            Syntax.PROTO_3,
        ) {
            // A call_id of 0 is omitted, so the size is then just the unknown bytes. For example,
            // call_id 1 takes one tag byte plus one varint byte, which is 2.
            override fun encodedSize(`value`: CompleteFrame): Int {
                var size = `value`.unknownFields.size
                if (`value`.call_id != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, `value`.call_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CompleteFrame) {
                if (`value`.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, `value`.call_id)
                writer.writeBytes(`value`.unknownFields)
            }

            // The unknown bytes are written first because the reverse writer prepends. They
            // therefore end up after call_id, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: CompleteFrame) {
                writer.writeBytes(`value`.unknownFields)
                if (`value`.call_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, `value`.call_id)
            }

            // A frame without tag 1 decodes with call_id 0. Unknown tags are collected rather than
            // rejected.
            override fun decode(reader: ProtoReader): CompleteFrame {
                var call_id: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> call_id = ProtoAdapter.UINT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CompleteFrame(
                    call_id = call_id,
                    unknownFields = unknownFields
                )
            }

            // The message has no redacted fields, so the value is returned as is.
            override fun redact(`value`: CompleteFrame): CompleteFrame = `value`
        }
    }
}
