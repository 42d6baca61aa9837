/*
 * Defines a proto3 command message for the root daemon that has no fields of its own; its adapter
 * reads and writes only the unknown-field bytes it carries, so any fields it receives are kept and
 * passed along unchanged.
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
 * Command to start the neighbour monitor. Carries no fields of its own.
 */
class StartNeighbourMonitorCommand(unknownFields: ByteString = ByteString.EMPTY) :
    Message<StartNeighbourMonitorCommand, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder() = throw AssertionError()
    override fun equals(other: Any?) = when {
        other === this -> true
        other !is StartNeighbourMonitorCommand -> false
        else -> unknownFields == other.unknownFields
    }

    /**
     * The hash is not cached here; it is recomputed from unknownFields on each call, matching
     * equals, which holds exactly when those bytes match.
     */
    override fun hashCode() = unknownFields.hashCode()

    override fun toString() = "StartNeighbourMonitorCommand{}"
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StartNeighbourMonitorCommand> = object : ProtoAdapter<StartNeighbourMonitorCommand>(
            FieldEncoding.LENGTH_DELIMITED,
            StartNeighbourMonitorCommand::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun redact(value: StartNeighbourMonitorCommand) =
                StartNeighbourMonitorCommand(ByteString.EMPTY)

            // With no known fields, the size is just the retained unknown bytes, so a plain
            // StartNeighbourMonitorCommand() encodes to zero bytes.
            override fun encodedSize(value: StartNeighbourMonitorCommand) = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: StartNeighbourMonitorCommand) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: StartNeighbourMonitorCommand) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag read is handed to readUnknownField, so decoding rejects no field and
            // re-encoding reproduces them all.
            override fun decode(reader: ProtoReader) = StartNeighbourMonitorCommand(reader.forEachTag(reader::readUnknownField))
        }
    }
}
