/*
 * Holds a uid, source_address, destination_address, mark_value and xfrm_interface_id, and
 * serialises them as a proto3 message through the companion ADAPTER. It travels inside EventFrame
 * as field 4, so EventFrame's adapter calls into this one for sizing, writing, reading and
 * redaction. Each field treats its proto3 default, 0 or the empty string, as not set: such fields
 * are not written, and decode starts from those same defaults. toString passes both address
 * strings through sanitize before they reach the output, while the Int fields print directly.
 */
package be.prilalio.vpnhotspot.root.daemon

import androidx.core.os.sanitize
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The constructor performs no checks, so it accepts any Int values and any strings, including
 * empty ones.
 */
class IpSecForwardPolicyRequest(
    @JvmField
    val uid: Int,
    @JvmField
    val source_address: String,
    @JvmField
    val destination_address: String,
    @JvmField
    val mark_value: Int,
    @JvmField
    val xfrm_interface_id: Int,
    unknownFields: ByteString,
) : Message<IpSecForwardPolicyRequest, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IpSecForwardPolicyRequest) return false
        // Equality needs identical unknownFields as well as all five known fields.
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (source_address != other.source_address) return false
        if (destination_address != other.destination_address) return false
        if (mark_value != other.mark_value) return false
        if (xfrm_interface_id != other.xfrm_interface_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed; each
        // field is folded in as result * 37 plus that field's hash, starting from unknownFields.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + source_address.hashCode()
            result = result * 37 + destination_address.hashCode()
            result = result * 37 + mark_value.hashCode()
            result = result * 37 + xfrm_interface_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "uid=$uid"
        result += "source_address=${source_address.sanitize()}"
        result += "destination_address=${destination_address.sanitize()}"
        result += "mark_value=$mark_value"
        result += "xfrm_interface_id=$xfrm_interface_id"
        return result.joinToString(prefix = "IpSecForwardPolicyRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IpSecForwardPolicyRequest> = object : ProtoAdapter<IpSecForwardPolicyRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            IpSecForwardPolicyRequest::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(value: IpSecForwardPolicyRequest): Int {
                var result = value.unknownFields.size
                // INT32 writes negative numbers sign-extended, so a negative uid or mark_value
                // takes 10 varint bytes plus its tag, while a uid of 10000 costs 1 tag byte and 2
                // varint bytes, 3 in all.
                if (value.uid != 0) result += ProtoAdapter.INT32.encodedSizeWithTag(1, value.uid)
                // Strings are sized by their UTF-8 length: an 8-character ASCII string costs 1 tag
                // byte, 1 length byte and 8 data bytes, 10 in all.
                if (value.source_address != "") result += ProtoAdapter.STRING.encodedSizeWithTag(2,
                    value.source_address)
                if (value.destination_address != "") result += ProtoAdapter.STRING.encodedSizeWithTag(3,
                    value.destination_address)
                if (value.mark_value != 0) result += ProtoAdapter.INT32.encodedSizeWithTag(4, value.mark_value)
                if (value.xfrm_interface_id != 0) result += ProtoAdapter.INT32.encodedSizeWithTag(5,
                    value.xfrm_interface_id)
                return result
            }

            // Writes fields in tag order 1 to 5 and then the kept unknown bytes; the count must
            // match encodedSize, because that size becomes the length prefix inside EventFrame.
            override fun encode(writer: ProtoWriter, value: IpSecForwardPolicyRequest) {
                if (value.uid != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.uid)
                if (value.source_address != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_address)
                if (value.destination_address != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                    value.destination_address)
                if (value.mark_value != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mark_value)
                if (value.xfrm_interface_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
                    value.xfrm_interface_id)
                writer.writeBytes(value.unknownFields)
            }

            // Writes the unknown bytes first and then walks the fields from tag 5 down to 1,
            // because the reverse writer builds output back to front; the resulting bytes equal
            // those of the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: IpSecForwardPolicyRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.xfrm_interface_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.xfrm_interface_id)
                if (value.mark_value != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mark_value)
                if (value.destination_address != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                    value.destination_address)
                if (value.source_address != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_address)
                if (value.uid != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.uid)
            }

            // A tag that is absent leaves its local at the default, so a missing address decodes
            // as an empty string; a tag seen twice keeps its last value, and any tag other than 1
            // to 5 goes to readUnknownField.
            override fun decode(reader: ProtoReader): IpSecForwardPolicyRequest {
                val token = reader.beginMessage()
                var uid = 0
                var source_address = ""
                var destination_address = ""
                var mark_value = 0
                var xfrm_interface_id = 0
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> uid = ProtoAdapter.INT32.decode(reader)
                        2 -> source_address = ProtoAdapter.STRING.decode(reader)
                        3 -> destination_address = ProtoAdapter.STRING.decode(reader)
                        4 -> mark_value = ProtoAdapter.INT32.decode(reader)
                        5 -> xfrm_interface_id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Collects the skipped tags so that encode can write them back and a round trip
                // keeps them.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return IpSecForwardPolicyRequest(
                    uid = uid,
                    source_address = source_address,
                    destination_address = destination_address,
                    mark_value = mark_value,
                    xfrm_interface_id = xfrm_interface_id,
                    unknownFields = unknownFields,
                )
            }

            // Keeps every field unchanged; only unknownFields are dropped.
            override fun redact(value: IpSecForwardPolicyRequest): IpSecForwardPolicyRequest = IpSecForwardPolicyRequest(
                uid = value.uid,
                source_address = value.source_address,
                destination_address = value.destination_address,
                mark_value = value.mark_value,
                xfrm_interface_id = value.xfrm_interface_id,
                unknownFields = ByteString.EMPTY,
            )
        }
    }
}
