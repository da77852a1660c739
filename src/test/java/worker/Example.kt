package worker

// Runnable example: encodes a payload for each meeting id given, prints the bytes as hex and
// the payload decoded back from them.
fun main(args: Array<String>) {
    for (meetingId in args) {
        val bytes = ConversationJobPayload(meeting_id = meetingId).encode()
        println(bytes.joinToString("") { "%02x".format(it) })
        println(ConversationJobPayload.ADAPTER.decode(bytes))
    }
}
