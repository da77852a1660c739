/*
 * Tests the Wire-generated ConversationJobPayload message: binary encoding with both writers,
 * decoding, value semantics, toString and redaction, packing into Any, Java serialization and
 * Moshi JSON. Each test builds its payloads directly and checks them against fixed hex bytes or a
 * round trip. The only shared state is the adapter and the unknown-field bytes, which let tests
 * check where undeclared fields are kept and where they are dropped.
 */
package worker

import com.squareup.moshi.Moshi
import com.squareup.wire.AnyMessage
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.WireJsonAdapterFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex

class ConversationJobPayloadTest {
    private val adapter = ConversationJobPayload.ADAPTER
    // Field 2 as a varint (150), unknown to the payload.
    private val unknown = "109601".decodeHex()

    @Test
    fun encodeWritesTagOneAndBothWritersAgree() {
        val payload = ConversationJobPayload(meeting_id = "m-1", unknownFields = unknown)
        val forward = Buffer().also { adapter.encode(ProtoWriter(it), payload) }.readByteString()
        // ReverseProtoWriter fills its buffer back to front, so this checks it still yields the
        // same bytes as the forward writer.
        val reverse = ReverseProtoWriter().run { adapter.encode(this, payload); Buffer().also { writeTo(it) } }
            .readByteString()
        // Key 0a is field 1, length-delimited, then length 03 and the three id bytes, with the
        // unknown field written after the known ones.
        assertEquals("0a036d2d31109601".decodeHex(), forward)
        assertEquals(forward, reverse)
        assertEquals(forward.size, adapter.encodedSize(payload))
        // An empty meeting_id is the proto3 default and is omitted, so a default payload encodes
        // to zero bytes.
        assertEquals(ByteString.EMPTY, ConversationJobPayload().encodeByteString())
    }

    @Test
    fun decodeKeepsUnknownTagsTakesLastIdAndRejectsTruncation() {
        // The unknown field comes first here, yet re-encoding puts it after meeting_id.
        val decoded = adapter.decode("1096010a036d2d31".decodeHex())
        assertEquals(ConversationJobPayload("m-1", unknown), decoded)
        assertEquals("0a036d2d31109601".decodeHex(), decoded.encodeByteString())
        // When field 1 appears twice, the later value replaces the earlier one.
        assertEquals("m-2", adapter.decode("0a036d2d310a036d2d32".decodeHex()).meeting_id)
        // Length 05 promises five bytes but only two follow, so decoding must fail.
        assertFailsWith<IOException> { adapter.decode("0a056d2d".decodeHex()) }
    }

    @Test
    fun equalsHashCodeAndCopy() {
        val payload = ConversationJobPayload("m-1", unknown)
        assertEquals(payload, ConversationJobPayload("m-1", unknown))
        assertEquals(payload.hashCode(), ConversationJobPayload("m-1", unknown).hashCode())
        // Unknown fields take part in equality.
        assertNotEquals(payload, ConversationJobPayload("m-1"))
        assertEquals(ConversationJobPayload("m-2", unknown), payload.copy(meeting_id = "m-2"))
    }

    @Test
    fun toStringSanitizesAndRedactDropsUnknownFields() {
        // A comma in a value is escaped with a backslash.
        assertEquals("ConversationJobPayload{meeting_id=a\\,b}", ConversationJobPayload("a,b").toString())
        assertEquals(ConversationJobPayload("m-1"), adapter.redact(ConversationJobPayload("m-1", unknown)))
    }

    @Test
    fun packsIntoAndUnpacksFromAny() {
        val payload = ConversationJobPayload("m-1")
        val any = AnyMessage.pack(payload)
        assertEquals("type.googleapis.com/worker.ConversationJobPayload", any.typeUrl)
        assertEquals(payload, any.unpack(adapter))
    }

    @Test
    fun javaSerializationKeepsUnknownFields() {
        val payload = ConversationJobPayload("m-1", unknown)
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(payload) } }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        assertEquals(payload, read)
    }

    @Test
    fun jsonUsesMeetingIdAndOmitsAnEmptyId() {
        val json = Moshi.Builder().add(WireJsonAdapterFactory()).build().adapter(ConversationJobPayload::class.java)
        assertEquals("""{"meetingId":"m-7"}""", json.toJson(ConversationJobPayload("m-7")))
        // An empty id is left out of JSON as well, and the JSON key uses camelCase.
        assertEquals("{}", json.toJson(ConversationJobPayload()))
        assertEquals(ConversationJobPayload("m-8"), json.fromJson("""{"meetingId":"m-8"}"""))
    }
}
