/*
 * Carries an optional SessionConfig as field 1 of a proto3 message and converts it to and from
 * bytes through the ADAPTER in the companion object. The Message base class is handed ADAPTER, so
 * sizing and writing an instance go through encodedSize and one of the two encode overloads, and
 * reading goes through decode. decode keeps any tags it does not know in unknownFields, and the
 * encode overloads write them back out, so they survive a round trip. equals and hashCode compare
 * both config and unknownFields, and since no builder is available, instances are made only
 * through the constructor.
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

class StartSessionCommand(
    @JvmField
    val config: SessionConfig? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<StartSessionCommand, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StartSessionCommand) return false
        if (unknownFields != other.unknownFields) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, where 0 means not yet computed, so a hash
        // that happens to come out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Combines as the unknownFields hash times 37 plus the config hash, with 0 standing in
            // for a null config.
            result = result * 37 + (config?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null config leaves the list empty, so the text is just StartSessionCommand{}.
        if (config != null) result += """config=$config"""
        return result.joinToString(prefix = "StartSessionCommand{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StartSessionCommand> = object : ProtoAdapter<StartSessionCommand>(
            FieldEncoding.LENGTH_DELIMITED,
            StartSessionCommand::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: StartSessionCommand): Int {
                var size = value.unknownFields.size
                // A null config adds 0 here and encodeWithTag writes nothing for it, while a
                // non-null config is counted and written even if all of its own fields hold
                // defaults.
                size += SessionConfig.ADAPTER.encodedSizeWithTag(1, value.config)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: StartSessionCommand) {
                SessionConfig.ADAPTER.encodeWithTag(writer, 1, value.config)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so unknownFields are written first
            // and field 1 last, giving the same byte order as the forward encode above.
            override fun encode(writer: ReverseProtoWriter, `value`: StartSessionCommand) {
                writer.writeBytes(value.unknownFields)
                SessionConfig.ADAPTER.encodeWithTag(writer, 1, value.config)
            }

            override fun decode(reader: ProtoReader): StartSessionCommand {
                var config: SessionConfig? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each later copy replaces the earlier
                        // one instead of being merged into it.
                        1 -> config = SessionConfig.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StartSessionCommand(
                  config = config,
                  unknownFields = unknownFields
                )
            }

            // Only unknownFields are dropped; config is kept as it is, without passing it through
            // any redaction of its own.
            override fun redact(`value`: StartSessionCommand): StartSessionCommand = StartSessionCommand(
                config = value.config,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
