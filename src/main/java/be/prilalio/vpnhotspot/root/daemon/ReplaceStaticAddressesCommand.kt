/*
 * Carries one request to replace every static address on an interface as a protobuf message,
 * pairing an immutable value class with a Wire ProtoAdapter held in its companion. Bytes come in
 * through ADAPTER.decode, which builds an instance. They go out through either encode override,
 * and encodedSize must predict that output by applying the same skip rules.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Replaces the whole list of static addresses on the interface [dev].
 */
class ReplaceStaticAddressesCommand(
    val dev: String,
    addresses: List<IpAddressEntry>,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReplaceStaticAddressesCommand, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every other member reads this property rather than the constructor argument, so it is this
     * list that gets compared, hashed, encoded and redacted.
     */
    val addresses: List<IpAddressEntry> = immutableCopyOf("addresses", addresses)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are only available in a javaInterop build")

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is ReplaceStaticAddressesCommand -> false
        unknownFields != other.unknownFields -> false
        dev != other.dev -> false
        addresses != other.addresses -> false
        else -> true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that truly equals 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = (unknownFields.hashCode() * 37 + dev.hashCode()) * 37 + addresses.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString() = mutableListOf<String>().also {
        it += "dev=${sanitize(dev)}"
        if (addresses.isNotEmpty()) it += "addresses=$addresses"
    }.joinToString(prefix = "ReplaceStaticAddressesCommand{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER = object : ProtoAdapter<ReplaceStaticAddressesCommand>(
            FieldEncoding.LENGTH_DELIMITED,
            ReplaceStaticAddressesCommand::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun decode(reader: ProtoReader): ReplaceStaticAddressesCommand {
                var dev = ""
                val addresses = mutableListOf<IpAddressEntry>()
                // A missing tag 1 leaves dev as the empty string, a repeated tag 1 keeps its last
                // value, and each tag 2 appends one entry in wire order.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> dev = ProtoAdapter.STRING.decode(reader)
                    2 -> addresses += IpAddressEntry.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return ReplaceStaticAddressesCommand(dev, addresses, unknownFields)
            }

            override fun encode(writer: ProtoWriter, value: ReplaceStaticAddressesCommand) {
                // An empty dev is skipped as the proto3 default, and decode turns its absence back
                // into the empty string, so the round trip matches.
                if (value.dev != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dev)
                IpAddressEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.addresses)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReplaceStaticAddressesCommand) {
                // The reverse writer fills from the end, so these steps run opposite to the
                // forward encode: the finished bytes still read dev, addresses, then unknown
                // fields.
                writer.writeBytes(value.unknownFields)
                IpAddressEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.addresses)
                if (value.dev != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dev)
            }

            override fun encodedSize(value: ReplaceStaticAddressesCommand): Int {
                var size = value.unknownFields.size
                if (value.dev != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.dev)
                size += IpAddressEntry.ADAPTER.asRepeated().encodedSizeWithTag(2, value.addresses)
                return size
            }

            // Keeps dev, redacts each address through IpAddressEntry.ADAPTER and drops unknown
            // fields.
            override fun redact(value: ReplaceStaticAddressesCommand) = ReplaceStaticAddressesCommand(
                value.dev,
                value.addresses.redactElements(IpAddressEntry.ADAPTER),
                ByteString.EMPTY,
            )
        }
    }
}
