/*
 * Static helpers that fetch the entry stored in a coroutine context under m1_2.a_2.u through the
 * context's A method. They then cancel it, throw its J() result if it is inactive, return it, or
 * report whether it is active. Only d treats a missing entry as an error; the others skip it or
 * count it as active.
 */
package pn;

import java.util.concurrent.CancellationException;

import um.f_2;

public final class p1_2 {
    public static o1_2 a() {
        return new o1_2(null);
    }

    public static final void b(f_2 coroutineContext, CancellationException cancellationException) {
        m1_2.a_2 key = m1_2.p;
        m1_2 job = coroutineContext.A(m1_2.a_2.u);
        if (job != null) {
            job.a(cancellationException);
        }
    }

    public static final void c(f_2 coroutineContext) {
        m1_2.a_2 key = m1_2.p;
        m1_2 job = coroutineContext.A(m1_2.a_2.u);
        if (job != null && !job.isActive()) {
            throw job.J();
        }
    }

    public static final m1_2 d(f_2 coroutineContext) {
        m1_2.a_2 key = m1_2.p;
        m1_2 job = coroutineContext.A(m1_2.a_2.u);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
    }

    // Bits of mask switch the flags to their default values.
    public static t0_2 e(m1_2 job, boolean firstFlag, r1_2 handler, int mask) {
        // Bit 1 clears firstFlag and bit 2 sets secondFlag, e.g. mask 3 gives false and true,
        // while mask 0 keeps the caller's firstFlag with secondFlag false.
        boolean secondFlag = false;
        if ((mask & 1) != 0) {
            firstFlag = false;
        }
        if ((mask & 2) != 0) {
            secondFlag = true;
        }
        // An s1_2 job takes the handler directly through W; any other job gets it wrapped in a
        // q1_2 that is passed to q.
        if (job instanceof s1_2) {
            return ((s1_2) job).W(firstFlag, secondFlag, handler);
        }
        return job.q(firstFlag, secondFlag, new q1_2(1, handler, h1_2.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0));
    }

    public static final boolean f(f_2 coroutineContext) {
        m1_2.a_2 key = m1_2.p;
        m1_2 job = coroutineContext.A(m1_2.a_2.u);
        return job == null || job.isActive();
    }
}
