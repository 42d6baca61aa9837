/*
 * Defines a proto3 command message with no declared fields. Its ADAPTER writes only the preserved
 * unknown bytes and decodes by treating every tag as unknown, so an instance carries no data of
 * its own beyond those bytes.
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
 * Always built with the companion ADAPTER. Its only state is unknownFields, which equals, hashCode
 * and copy all rely on.
 */
internal class CancelCommand(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CancelCommand, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CancelCommand) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Not cached, unlike the messages here that have declared fields.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        return "CancelCommand{}"
    }

    fun copy(unknownFields: ByteString = this.unknownFields): CancelCommand = CancelCommand(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CancelCommand> = object : ProtoAdapter<CancelCommand>(
            FieldEncoding.LENGTH_DELIMITED, 
            CancelCommand::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: CancelCommand): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: CancelCommand) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: CancelCommand) {
                // Forward and reverse encoding write the same single block, so their output is
                // identical.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): CancelCommand {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // Each tag is consumed and kept, so extra fields from a newer peer are not
                    // lost.
                    reader.readUnknownField(tag)
                }
                return CancelCommand(
                  unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Redaction keeps the unknown fields, because copy() passes them through unchanged.
            override fun redact(value: CancelCommand): CancelCommand = value.copy()
        }
    }
}
