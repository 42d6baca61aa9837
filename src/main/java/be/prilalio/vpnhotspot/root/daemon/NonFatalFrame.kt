/*
 * Carries a non-fatal daemon error report, tagged with the call it belongs to, as a proto3 message
 * whose ADAPTER sizes, encodes and decodes it. Both fields are nullable and have explicit
 * presence. A null field is absent on the wire, and any non-null value, including 0, is written,
 * so decode can tell "no call id" from call id 0.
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

class NonFatalFrame(
    val call_id: Long?,
    val report: DaemonErrorReport?,
    unknownFields: ByteString,
) : Message<NonFatalFrame, Nothing>(ADAPTER, unknownFields) {
    /**
     * Instances come only from the constructor; calling newBuilder always throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NonFatalFrame) return false
        if (unknownFields != other.unknownFields) return false
        if (call_id != other.call_id) return false
        if (report != other.report) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class field; only a computed value of 0 leads to recomputation on
        // each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (call_id?.hashCode() ?: 0)
            result = result * 37 + (report?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String = buildList {
        call_id?.let { add("call_id=$it") }
        report?.let { add("report=$it") }
    }.joinToString(", ", "NonFatalFrame{", "}")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NonFatalFrame> = object : ProtoAdapter<NonFatalFrame>(
            FieldEncoding.LENGTH_DELIMITED,
            NonFatalFrame::class,
            null,
            Syntax.PROTO_3,
            null,
        ) {
            // A call_id of 0 still costs two bytes, key 0x08 and a zero varint, because only null
            // is skipped; a null report adds nothing.
            override fun encodedSize(value: NonFatalFrame): Int = value.unknownFields.size +
                ProtoAdapter.UINT64.encodedSizeWithTag(1, value.call_id) +
                DaemonErrorReport.ADAPTER.encodedSizeWithTag(2, value.report)

            override fun encode(writer: ProtoWriter, value: NonFatalFrame) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.call_id)
                DaemonErrorReport.ADAPTER.encodeWithTag(writer, 2, value.report)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its output back to front, so fields go in last-to-first to
            // end up in tag order with the unknown bytes last.
            override fun encode(writer: ReverseProtoWriter, value: NonFatalFrame) {
                writer.writeBytes(value.unknownFields)
                DaemonErrorReport.ADAPTER.encodeWithTag(writer, 2, value.report)
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.call_id)
            }

            override fun decode(reader: ProtoReader): NonFatalFrame {
                var call_id: Long? = null
                var report: DaemonErrorReport? = null
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // UINT64 is held in a signed Long, so a wire value of 2^64 − 1 decodes to -1L;
                    // for either tag, the last occurrence wins.
                    1 -> call_id = ProtoAdapter.UINT64.decode(reader)
                    2 -> report = DaemonErrorReport.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return NonFatalFrame(call_id, report, unknownFields)
            }

            // Redaction hands back the same instance, keeping the report and unknown bytes intact.
            override fun redact(value: NonFatalFrame): NonFatalFrame = value
        }
    }
}
