/*
 * Carries a structured error description as a proto3 message: text for context, message, kind and
 * source file, unsigned line, column and pid numbers, an optional errno and a list of ErrorDetail
 * entries. The companion ProtoAdapter encodes and decodes it with Wire and leaves out each field
 * still at its proto3 default. The exception is errno, which is sent whenever it is non-null, so
 * errno 0 stays distinct from having no errno. Unknown tags are kept on decode and written back on
 * encode, while redact drops them and hands each detail to ErrorDetail's adapter.
 */
package be.prilalio.vpnhotspot.root.daemon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class DaemonErrorReport(
    val context: String = "",
    val message: String = "",
    val errno: Int? = null,
    val kind: String = "",
    val file_: String = "",
    val line: Int = 0,
    val column: Int = 0,
    val pid: Int = 0,
    details: List<ErrorDetail> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DaemonErrorReport, Nothing>(ADAPTER, unknownFields) {
    /**
     * Holds an immutable copy made by Wire, so later changes to the list passed in do not alter
     * this report.
     */
    val details: List<ErrorDetail> = immutableCopyOf("details", details)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are only available in a javaInterop build")

    /**
     * Unknown fields are compared first, and details compare as lists, so element order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DaemonErrorReport) return false
        if (unknownFields != other.unknownFields) return false
        return context == other.context &&
            message == other.message &&
            errno == other.errno &&
            kind == other.kind &&
            file_ == other.file_ &&
            line == other.line &&
            column == other.column &&
            pid == other.pid &&
            details == other.details
    }

    override fun hashCode(): Int {
        // Computed once and cached in the inherited hashCode field; a null errno adds 0, just as
        // errno 0 does, though equals still tells the two apart.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + context.hashCode()
            result = result * 37 + message.hashCode()
            result = result * 37 + (errno?.hashCode() ?: 0)
            result = result * 37 + kind.hashCode()
            result = result * 37 + file_.hashCode()
            result = result * 37 + line.hashCode()
            result = result * 37 + column.hashCode()
            result = result * 37 + pid.hashCode()
            result = result * 37 + details.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Scalar fields always appear even at their defaults, such as line=0, while errno appears only
     * when non-null and details only when non-empty; string fields pass through Wire's sanitize
     * first.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """context=${sanitize(context)}"""
        result += """message=${sanitize(message)}"""
        if (errno != null) result += """errno=$errno"""
        result += """kind=${sanitize(kind)}"""
        result += """file_=${sanitize(file_)}"""
        result += """line=$line"""
        result += """column=$column"""
        result += """pid=$pid"""
        if (details.isNotEmpty()) result += """details=$details"""
        return result.joinToString(prefix = "DaemonErrorReport{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DaemonErrorReport> = object : ProtoAdapter<DaemonErrorReport>(
            FieldEncoding.LENGTH_DELIMITED,
            DaemonErrorReport::class,
            null,
            PROTO_3,
        ) {
            // Example: a report with only message "x" and errno 0 sizes as 3 bytes for tag 2 (tag,
            // length, one character) plus 2 for tag 3 (tag, varint 0), total 5; empty strings,
            // zero numbers and an empty details list add nothing.
            override fun encodedSize(value: DaemonErrorReport): Int {
                var result = value.unknownFields.size
                if (value.context != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.context)
                if (value.message != "") result += ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
                // errno has no guard: INT32 sizes a null as 0 bytes but sizes a 0 as a real field,
                // which is how its presence is kept.
                result += ProtoAdapter.INT32.encodedSizeWithTag(3, value.errno)
                if (value.kind != "") result += ProtoAdapter.STRING.encodedSizeWithTag(4, value.kind)
                if (value.file_ != "") result += ProtoAdapter.STRING.encodedSizeWithTag(5, value.file_)
                // UINT32 treats the Int bits as unsigned, so a negative Int is written as a large
                // 32-bit value and decodes back to the same negative Int.
                if (value.line != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.line)
                if (value.column != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.column)
                if (value.pid != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.pid)
                // Each detail becomes its own tag 9 entry, since a list of messages is not packed.
                result += ErrorDetail.ADAPTER.asRepeated().encodedSizeWithTag(9, value.details)
                return result
            }

            // Writes set fields in tag order 1 to 9 and then the unknown bytes, skipping exactly
            // what encodedSize skips so that the computed length matches.
            override fun encode(writer: ProtoWriter, value: DaemonErrorReport) {
                if (value.context != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.context)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.errno)
                if (value.kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.kind)
                if (value.file_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.file_)
                if (value.line != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.line)
                if (value.column != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.column)
                if (value.pid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.pid)
                ErrorDetail.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.details)
                writer.writeBytes(value.unknownFields)
            }

            // This writer prepends, so the steps run in reverse of the forward encode and give the
            // same final byte order.
            override fun encode(writer: ReverseProtoWriter, value: DaemonErrorReport) {
                writer.writeBytes(value.unknownFields)
                ErrorDetail.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.details)
                if (value.pid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.pid)
                if (value.column != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.column)
                if (value.line != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.line)
                if (value.file_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.file_)
                if (value.kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.kind)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.errno)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
                if (value.context != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.context)
            }

            // Locals start at the proto3 defaults, so a field missing from the input decodes as an
            // empty string or 0, and errno decodes as null.
            override fun decode(reader: ProtoReader): DaemonErrorReport {
                var context = ""
                var message = ""
                var errno: Int? = null
                var kind = ""
                var file_ = ""
                var line = 0
                var column = 0
                var pid = 0
                val details = mutableListOf<ErrorDetail>()
                // A scalar tag seen more than once keeps its last value, and unrecognized tags are
                // collected into unknownFields.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> context = ProtoAdapter.STRING.decode(reader)
                    2 -> message = ProtoAdapter.STRING.decode(reader)
                    // Any tag 3 received sets errno, even one carrying 0.
                    3 -> errno = ProtoAdapter.INT32.decode(reader)
                    4 -> kind = ProtoAdapter.STRING.decode(reader)
                    5 -> file_ = ProtoAdapter.STRING.decode(reader)
                    6 -> line = ProtoAdapter.UINT32.decode(reader)
                    7 -> column = ProtoAdapter.UINT32.decode(reader)
                    8 -> pid = ProtoAdapter.UINT32.decode(reader)
                    // Each occurrence of tag 9 appends one detail, keeping wire order.
                    9 -> details.add(ErrorDetail.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                } }
                return DaemonErrorReport(
                    context = context,
                    message = message,
                    errno = errno,
                    kind = kind,
                    file_ = file_,
                    line = line,
                    column = column,
                    pid = pid,
                    details = details,
                    unknownFields = unknownFields,
                )
            }

            // Keeps every scalar field as it is, redacts each detail through ErrorDetail.ADAPTER,
            // and drops unknown fields, whose contents the adapter cannot inspect.
            override fun redact(value: DaemonErrorReport): DaemonErrorReport = DaemonErrorReport(
                context = value.context,
                message = value.message,
                errno = value.errno,
                kind = value.kind,
                file_ = value.file_,
                line = value.line,
                column = value.column,
                pid = value.pid,
                details = value.details.redactElements(ErrorDetail.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
        }
    }
}
