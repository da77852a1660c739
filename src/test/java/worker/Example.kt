package worker

// Runnable example: encodes a payload for each meeting id given, prints the bytes as hex and
// the payload decoded back from them.
fun main(args: Array<String>) {
    for (meetingId in args) {
        val bytes = ConversationJobPayload(meeting_id = meetingId).encodeByteString()
        println(bytes.hex())
        println(ConversationJobPayload.ADAPTER.decode(bytes))
    }
}
