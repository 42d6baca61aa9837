/*
 * Defines a proto3 message with no declared fields, so its only content is the unknown fields it
 * receives. The companion ADAPTER writes those bytes back exactly as received. When decoding, it
 * collects every tag as an unknown field.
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

/**
 * Unlike the sibling messages, the caller passes the adapter in; decode and redact both pass the
 * companion ADAPTER.
 */
internal class Ack(
    adapter: ProtoAdapter<Ack>,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Ack, Nothing>(adapter, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * Two Acks are equal only when their unknown fields match byte for byte.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Ack) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Computed on each call rather than cached, since it is only the unknown bytes' hash.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        return "Ack{}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Ack> = object : ProtoAdapter<Ack>(
            FieldEncoding.LENGTH_DELIMITED,
            Ack::class,
            null,
            Syntax.PROTO_3,
            null
        ) {
            // With no declared fields, the size is just the preserved unknown bytes.
            override fun encodedSize(value: Ack): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: Ack) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Ack) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Ack {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // Every tag is kept as an unknown field, so extra fields from a newer sender
                    // survive a decode and re-encode.
                    reader.readUnknownField(tag)
                }
                return Ack(
                  ADAPTER,
                  unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Redaction drops the unknown fields and returns an empty Ack.
            override fun redact(value: Ack): Ack = Ack(ADAPTER, ByteString.EMPTY)
        }
    }
}
