/*
 * Holds an address as raw bytes together with a prefix length, and converts it to and from proto3
 * bytes through the companion ADAPTER. Fields equal to their proto3 defaults, an empty address or
 * a prefix length of 0, are skipped on encode and come back as those same defaults on decode, so a
 * round trip gives an equal object. Tags that decode does not read are kept in unknownFields and
 * written back unchanged.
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

class IpAddressEntry(
    @JvmField
    val address: ByteString,
    @JvmField
    val prefix_length: Int,
    unknownFields: ByteString,
) : Message<IpAddressEntry, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IpAddressEntry) return false
        // unknownFields count toward equality and toward the hash, so entries with identical
        // address and prefix_length can still differ.
        if (unknownFields != other.unknownFields) return false
        if (address != other.address) return false
        if (prefix_length != other.prefix_length) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached like the other messages, with 0 marking a hash not yet computed; the value starts
        // from unknownFields and folds in each field as result * 37 plus that field's hash.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + address.hashCode()
            result = result * 37 + prefix_length.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "address=$address"
        result += "prefix_length=$prefix_length"
        return result.joinToString(prefix = "IpAddressEntry{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IpAddressEntry> = object : ProtoAdapter<IpAddressEntry>(
            FieldEncoding.LENGTH_DELIMITED,
            IpAddressEntry::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            // For a 4-byte address and prefix_length 24 the total is 6 for the address (tag,
            // length byte, 4 data bytes) plus 2 for the prefix (tag, one varint byte), 8 in all.
            override fun encodedSize(value: IpAddressEntry): Int {
                var result = value.unknownFields.size
                if (value.address != ByteString.EMPTY) result += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.address)
                // UINT32 treats the Int as unsigned, so a negative prefix_length is sized and
                // written as a 5-byte varint.
                if (value.prefix_length != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.prefix_length)
                return result
            }

            override fun encode(writer: ProtoWriter, value: IpAddressEntry) {
                if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.address)
                if (value.prefix_length != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.prefix_length)
                writer.writeBytes(value.unknownFields)
            }

            // The order is the reverse of the forward encode because this writer prepends, and the
            // resulting bytes are the same.
            override fun encode(writer: ReverseProtoWriter, value: IpAddressEntry) {
                writer.writeBytes(value.unknownFields)
                if (value.prefix_length != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.prefix_length)
                if (value.address != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.address)
            }

            override fun decode(reader: ProtoReader): IpAddressEntry {
                // Locals start at the proto3 defaults, so a field missing from the input decodes
                // as empty or 0, and a repeated tag keeps its last value.
                var address = ByteString.EMPTY
                val token = reader.beginMessage()
                var prefix_length = 0
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> address = ProtoAdapter.BYTES.decode(reader)
                        2 -> prefix_length = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return IpAddressEntry(
                    address = address,
                    prefix_length = prefix_length,
                    unknownFields = unknownFields,
                )
            }

            // Only unknownFields are cleared, and address and prefix_length are copied as they
            // are.
            override fun redact(value: IpAddressEntry): IpAddressEntry = IpAddressEntry(
                address = value.address,
                prefix_length = value.prefix_length,
                unknownFields = ByteString.EMPTY,
            )
        }
    }
}
