/*
 * Names a neighbour entry to remove by its address and device, as a proto3 message whose companion
 * adapter encodes and decodes it. Each field is written only when non-empty, and decoding defaults
 * a missing field to empty. A message with neither field encodes to nothing beyond its unknown
 * bytes.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Both fields are non-null. An empty address or dev is the proto3 default and cannot be told apart
 * from an absent field once encoded.
 */
class NeighbourDelete(
    val address: ByteString,
    val dev: String,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NeighbourDelete, Nothing>(ADAPTER, unknownFields) {
    // Builders are not available for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NeighbourDelete) return false
        if (unknownFields != other.unknownFields) return false
        if (address != other.address) return false
        if (dev != other.dev) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored 0 in super.hashCode means the hash is not yet computed, so a real result of 0
        // is recomputed each time.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + address.hashCode()
            result = result * 37 + dev.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        add("address=$address")
        add("dev=${sanitize(dev)}")
    }.joinToString(prefix = "NeighbourDelete{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NeighbourDelete> = object : ProtoAdapter<NeighbourDelete>(
            FieldEncoding.LENGTH_DELIMITED,
            NeighbourDelete::class,
            null,
            Syntax.PROTO_3
        ) {
            override fun encodedSize(`value`: NeighbourDelete): Int {
                var size = value.unknownFields.size
                // Example: a 4-byte address adds 1 tag byte, 1 length byte and 4 data bytes, 6 in
                // all; an empty one adds nothing.
                if (value.address != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.address)
                if (value.dev != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.dev)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: NeighbourDelete) {
                if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.address)
                if (value.dev != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dev)
                writer.writeBytes(value.unknownFields)
            }

            // Fields go in reverse order for the back-to-front writer, so the bytes match the
            // forward encoder: address, then dev, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, `value`: NeighbourDelete) {
                writer.writeBytes(value.unknownFields)
                if (value.dev != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dev)
                if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.address)
            }

            override fun decode(reader: ProtoReader): NeighbourDelete {
                var address: ByteString = ByteString.EMPTY
                var dev = ""
                // Any tag other than 1 or 2 is preserved in unknownFields, and a repeated tag
                // keeps its last value.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> address = reader.readBytes()
                    2 -> dev = reader.readString()
                    else -> reader.readUnknownField(tag)
                } }
                return NeighbourDelete(
                  address = address,
                  dev = dev,
                  unknownFields = unknownFields
                )
            }

            // Redaction keeps address and dev as they are and only clears unknownFields.
            override fun redact(`value`: NeighbourDelete): NeighbourDelete = NeighbourDelete(
              address = value.address,
              dev = value.dev,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
