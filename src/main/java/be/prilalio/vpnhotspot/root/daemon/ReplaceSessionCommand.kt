/*
 * Asks the daemon to replace session session_id with a new SessionConfig, as a proto3 message
 * whose ADAPTER sizes, encodes and decodes it. session_id is a non-null Long with implicit proto3
 * presence, so 0 and an absent field mean the same thing. config stays nullable and is written
 * only when set.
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

class ReplaceSessionCommand(
    val session_id: Long,
    val config: SessionConfig?,
    unknownFields: ByteString,
) : Message<ReplaceSessionCommand, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReplaceSessionCommand) return false
        if (unknownFields != other.unknownFields) return false
        if (session_id != other.session_id) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // session_id always feeds the hash, even when 0, since it is not nullable.
            result = result * 37 + session_id.hashCode()
            result = result * 37 + (config?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        // The session id is printed even when it is 0, unlike config, which is shown only when
        // present.
        add("session_id=$session_id")
        config?.let { add("config=$it") }
    }.joinToString(", ", "ReplaceSessionCommand{", "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReplaceSessionCommand> = object : ProtoAdapter<ReplaceSessionCommand>(
            FieldEncoding.LENGTH_DELIMITED,
            ReplaceSessionCommand::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            // A session_id of 0 is the proto3 default and is not written.
            override fun encodedSize(value: ReplaceSessionCommand): Int = value.unknownFields.size +
                (if (value.session_id != 0L) ProtoAdapter.UINT64.encodedSizeWithTag(1, value.session_id) else 0) +
                SessionConfig.ADAPTER.encodedSizeWithTag(2, value.config)

            // Fields go out in ascending tag order with the unknown bytes last; the
            // ReverseProtoWriter overload below yields the same sequence by writing them in the
            // opposite order.
            override fun encode(writer: ProtoWriter, value: ReplaceSessionCommand) {
                if (value.session_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.session_id)
                SessionConfig.ADAPTER.encodeWithTag(writer, 2, value.config)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReplaceSessionCommand) {
                writer.writeBytes(value.unknownFields)
                SessionConfig.ADAPTER.encodeWithTag(writer, 2, value.config)
                if (value.session_id != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.session_id)
            }

            override fun decode(reader: ProtoReader): ReplaceSessionCommand {
                // Starts at the proto3 default, so a message without tag 1 decodes to 0, the value
                // encode leaves out; a wire value above Long.MAX_VALUE comes back negative.
                var session_id = 0L
                var config: SessionConfig? = null
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> session_id = ProtoAdapter.UINT64.decode(reader)
                    // A second tag 2 overwrites the first config instead of merging.
                    2 -> config = SessionConfig.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return ReplaceSessionCommand(session_id, config, unknownFields)
            }

            // Returns the input unchanged, config and unknown bytes included.
            override fun redact(value: ReplaceSessionCommand): ReplaceSessionCommand = value
        }
    }
}
