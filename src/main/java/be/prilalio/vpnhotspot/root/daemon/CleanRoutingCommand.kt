/*
 * Wraps a single string, ipv6_nat_prefix_seed, as proto3 field 1 of a command message. The
 * companion ADAPTER writes the field only when it is non-empty and then appends the preserved
 * unknown bytes. Decoding starts the field at empty and stores unrecognised tags. As a result, an
 * empty seed and an absent field decode to equal messages.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

internal class CleanRoutingCommand(
    val ipv6_nat_prefix_seed: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CleanRoutingCommand, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CleanRoutingCommand) return false
        if (unknownFields != other.unknownFields) return false
        if (ipv6_nat_prefix_seed != other.ipv6_nat_prefix_seed) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // super.hashCode caches the result, with 0 meaning not yet computed. The hash combines
        // unknownFields and the seed using a multiplier of 37.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ipv6_nat_prefix_seed.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The seed is printed even when empty, so the output always holds exactly one entry.
        result += """ipv6_nat_prefix_seed=${sanitize(ipv6_nat_prefix_seed)}"""
        return result.joinToString(prefix = "CleanRoutingCommand{", separator = ", ", postfix = "}")
    }

    /**
     * Named arguments override single values; anything left out keeps its current value, unknown
     * fields included.
     */
    fun copy(ipv6_nat_prefix_seed: String = this.ipv6_nat_prefix_seed, unknownFields: ByteString = this.unknownFields):
            CleanRoutingCommand = CleanRoutingCommand(
                    ipv6_nat_prefix_seed,
                    unknownFields,
            )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CleanRoutingCommand> = object : ProtoAdapter<CleanRoutingCommand>(
            FieldEncoding.LENGTH_DELIMITED, 
            CleanRoutingCommand::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: CleanRoutingCommand): Int {
                var size = value.unknownFields.size
                // A 10-character ASCII seed adds 1 tag byte + 1 length byte + 10 = 12. An empty
                // seed adds nothing, which matches the skip in both encoders.
                if (value.ipv6_nat_prefix_seed != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ipv6_nat_prefix_seed)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CleanRoutingCommand) {
                if (value.ipv6_nat_prefix_seed != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ipv6_nat_prefix_seed)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: CleanRoutingCommand) {
                writer.writeBytes(value.unknownFields)
                // Writing in reverse places the field before the unknown bytes in the final
                // output, the same layout the forward encoder produces.
                if (value.ipv6_nat_prefix_seed != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ipv6_nat_prefix_seed)
            }

            override fun decode(reader: ProtoReader): CleanRoutingCommand {
                var ipv6_nat_prefix_seed: String = ""
                // The token from beginMessage must be handed to endMessageAndGetUnknownFields once
                // nextTag returns -1. That call closes the message and returns the bytes gathered
                // by readUnknownField.
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A repeated tag 1 overwrites the earlier value.
                        1 -> ipv6_nat_prefix_seed = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CleanRoutingCommand(
                  ipv6_nat_prefix_seed = ipv6_nat_prefix_seed,
                  unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction returns an equal copy that keeps both the seed and the unknown fields.
            override fun redact(value: CleanRoutingCommand): CleanRoutingCommand = value.copy()
        }
    }
}
