/*
 * Represents a command to read traffic counters as a proto3 message with no declared fields, so
 * its only content is the unknown fields it carries. Its ADAPTER passes those bytes through
 * unchanged when sizing, encoding and decoding.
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

class ReadTrafficCountersCommand(
    unknownFields: ByteString,
) : Message<ReadTrafficCountersCommand, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReadTrafficCountersCommand) return false
        return unknownFields == other.unknownFields
    }

    /**
     * Unlike the messages with fields, the hash is not cached and is recomputed from the unknown
     * bytes on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Unknown fields are not shown, so two unequal instances print the same text.
     */
    override fun toString(): String = "ReadTrafficCountersCommand{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReadTrafficCountersCommand> = object : ProtoAdapter<ReadTrafficCountersCommand>(
            FieldEncoding.LENGTH_DELIMITED,
            ReadTrafficCountersCommand::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            // An instance without unknown fields encodes to zero bytes.
            override fun encodedSize(value: ReadTrafficCountersCommand): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: ReadTrafficCountersCommand) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReadTrafficCountersCommand) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ReadTrafficCountersCommand {
                // Every tag, whatever its number, is kept as an unknown field, so fields from a
                // newer sender survive a decode followed by a re-encode.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return ReadTrafficCountersCommand(unknownFields)
            }

            override fun redact(value: ReadTrafficCountersCommand): ReadTrafficCountersCommand = value
        }
    }
}
