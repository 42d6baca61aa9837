/*
 * Holds one neighbour-table entry as an immutable proto3 message: an address, a device name, an
 * optional link-layer address and a state. Its companion adapter turns it into and out of wire
 * bytes. Address, dev and state are left out when they hold their defaults, and decoding starts
 * from those same defaults. So equals and hashCode treat a missing field and a default one alike.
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
 * lladdr is the only nullable field. Null means absent, while an empty ByteString is still written
 * as field 3 with zero length.
 */
class Neighbour(
    val address: ByteString,
    val dev: String,
    val lladdr: ByteString?,
    val state: NeighbourState = NeighbourState.NEIGHBOUR_STATE_UNSET,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Neighbour, Nothing>(ADAPTER, unknownFields) {
    // Builders are not available for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Neighbour) return false
        if (unknownFields != other.unknownFields) return false
        if (address != other.address) return false
        if (dev != other.dev) return false
        if (lladdr != other.lladdr) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that really
        // comes out as 0 is recomputed on each call. Fields fold in with a factor of 37, and a
        // null lladdr counts as 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + address.hashCode()
            result = result * 37 + dev.hashCode()
            result = result * 37 + (lladdr?.hashCode() ?: 0)
            result = result * 37 + state.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        add("address=$address")
        // dev is the only text field, so it alone goes through sanitize. A null lladdr is left out
        // rather than printed as null.
        add("dev=${sanitize(dev)}")
        if (lladdr != null) add("lladdr=$lladdr")
        add("state=$state")
    }.joinToString(prefix = "Neighbour{", separator = ", ", postfix = "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Neighbour> = object : ProtoAdapter<Neighbour>(
            FieldEncoding.LENGTH_DELIMITED,
            Neighbour::class,
            null,
            Syntax.PROTO_3
        ) {
            override fun encodedSize(`value`: Neighbour): Int {
                var size = value.unknownFields.size
                // Each size term must match what encode writes. The same defaults are skipped here
                // and a null lladdr adds 0, so the total equals the bytes encode emits.
                if (value.address != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.address)
                if (value.dev != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.dev)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.lladdr)
                if (value.state != NeighbourState.NEIGHBOUR_STATE_UNSET) size +=
                    NeighbourState.ADAPTER.encodedSizeWithTag(4, value.state)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Neighbour) {
                if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.address)
                if (value.dev != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dev)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lladdr)
                if (value.state != NeighbourState.NEIGHBOUR_STATE_UNSET) NeighbourState.ADAPTER.encodeWithTag(writer, 4,
                    value.state)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards. Fields therefore go in
            // reverse order, unknown fields first and address last. They come out as fields 1, 2,
            // 3, 4 and then unknown fields, the same as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, `value`: Neighbour) {
                writer.writeBytes(value.unknownFields)
                if (value.state != NeighbourState.NEIGHBOUR_STATE_UNSET) NeighbourState.ADAPTER.encodeWithTag(writer,
                    4, value.state)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.lladdr)
                if (value.dev != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dev)
                if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.address)
            }

            override fun decode(reader: ProtoReader): Neighbour {
                var address: ByteString = ByteString.EMPTY
                var dev = ""
                var lladdr: ByteString? = null
                var state: NeighbourState = NeighbourState.NEIGHBOUR_STATE_UNSET
                // A repeated tag overwrites the earlier value, so the last occurrence wins. Tags
                // other than 1 to 4 are kept in unknownFields so they are written again on encode.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> address = reader.readBytes()
                    2 -> dev = reader.readString()
                    3 -> lladdr = reader.readBytes()
                    4 -> try {
                        state = NeighbourState.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // A state number with no NeighbourState constant is kept as an unknown
                        // varint field on tag 4 instead of failing the decode, and state stays
                        // UNSET.
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                } }
                return Neighbour(
                  address = address,
                  dev = dev,
                  lladdr = lladdr,
                  state = state,
                  unknownFields = unknownFields
                )
            }

            // Redaction keeps every known field and drops only the unknown bytes.
            override fun redact(`value`: Neighbour): Neighbour = Neighbour(
              address = value.address,
              dev = value.dev,
              lladdr = value.lladdr,
              state = value.state,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
