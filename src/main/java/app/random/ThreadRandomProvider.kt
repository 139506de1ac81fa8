package app.random

import randomsource.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandomProvider : AbstractRandomSource() {
    /**
     * Returns the calling thread's own generator, so the result should not be shared across
     * threads.
     */
    override fun random(): Random = ThreadLocalRandom.current()
}
