package app.result

import app.usecase.JobCanceller

/** Runs the use case for its effect; its result is not needed. */
fun <T> JobCanceller<T>.start() = execute { }
