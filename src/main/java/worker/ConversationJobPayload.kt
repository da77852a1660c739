/*
 * Defines an immutable protobuf message with one string field, tag 1, and the adapter that turns
 * it into wire bytes and back. Encoding leaves the field out when it is the empty string, so an
 * empty id and a missing id decode to the same value. Decoding walks every tag and collects any it
 * does not recognise into unknownFields. Encoding writes those bytes back out, so they survive a
 * round trip. Equality and hashing both include unknownFields.
 */
package worker

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

// Worker job payload carrying a meeting id
class ConversationJobPayload(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "meetingId"
    )
    val meeting_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConversationJobPayload, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so use copy to derive a changed payload.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConversationJobPayload) return false
        // Two payloads with the same meeting_id but different unknown bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (meeting_id != other.meeting_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
        // yet. A payload whose real hash is 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + meeting_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """meeting_id=${sanitize(meeting_id)}"""
        return result.joinToString(prefix = "ConversationJobPayload{", separator = ", ", postfix = "}")
    }

    fun copy(meeting_id: String = this.meeting_id, unknownFields: ByteString = this.unknownFields): ConversationJobPayload =
            ConversationJobPayload(meeting_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationJobPayload> = object : ProtoAdapter<ConversationJobPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            ConversationJobPayload::class, 
            "type.googleapis.com/worker.ConversationJobPayload", 
            Syntax.PROTO_3, 
            null, 
            "worker/worker.proto"
        ) {
            override fun encodedSize(value: ConversationJobPayload): Int {
                var size = value.unknownFields.size
                // This must match what encode writes. For example, "abc" adds one tag byte, one
                // length byte and three data bytes, for 5 in total. An empty id adds nothing.
                if (value.meeting_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ConversationJobPayload) {
                if (value.meeting_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ConversationJobPayload) {
                // The reverse writer fills from the end, so writing unknownFields first places
                // them after field 1, the same order the forward encode produces.
                writer.writeBytes(value.unknownFields)
                if (value.meeting_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id)
            }

            override fun decode(reader: ProtoReader): ConversationJobPayload {
                var meeting_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each value overwrites the previous one,
                        // so the last wins.
                        1 -> meeting_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConversationJobPayload(
                    meeting_id = meeting_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped, and meeting_id is kept unchanged.
            override fun redact(value: ConversationJobPayload): ConversationJobPayload = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
