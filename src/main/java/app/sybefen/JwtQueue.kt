package app.sybefen

class JwtQueue {
    private val jwts = ArrayList<String>()

    fun add(jwt: String) {
        // Duplicates are ignored, so each token is queued once.
        if (!jwts.contains(jwt)) {
            jwts.add(jwt)
        }
    }

    fun isEmpty() = jwts.isEmpty()
    /**
     * Throws on an empty queue; check isEmpty first.
     */
    fun first() = jwts[0]

    fun removeFirst() {
        if (jwts.isNotEmpty()) {
            jwts.removeAt(0)
        }
    }

    /** The name under which the activities queue a two-step sign-in request. */
    fun enqueue(jwt: String) = add(jwt)
}
