/*
 * Unit tests for this package's coroutine helpers: withTimeout, ExecutorDispatcher and
 * CoroutineExceptionHelper. Each block is a raw Function2 lambda taking a ContextProvider and a
 * continuation, and a Caller acts as the continuation that receives any later outcome. A block
 * that returns COROUTINE_SUSPENDED counts as suspended and never resumes, so only the timeout can
 * complete the Caller. Waits are bounded at five seconds, so a missing resume fails the test
 * rather than hanging it.
 */
package app.coroutines;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import java.util.concurrent.*;

import kotlin.Result;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class CoroutinesTest {
    static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    static final CoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;

    /** Completes with the caller's failure. */
    static class Caller extends CompletableFuture<Throwable> implements Continuation<Object> {
        final CoroutineContext context;
        /**
         * Name of the thread that resumed this continuation, so tests can check where the timeout
         * fired. It is written on that thread and read on the test thread.
         */
        volatile String thread;

        Caller(CoroutineContext context) { this.context = context; }
        public CoroutineContext getContext() { return context; }
        /**
         * Casts the result to a failure, so it only suits runs that end in an exception; a success
         * resume would throw ClassCastException.
         */
        public void resumeWith(Object r) { thread = Thread.currentThread().getName(); complete(((Result.Failure) r).exception); }
    }

    /**
     * The Caller is passed as the continuation, so a suspended block's later outcome lands there,
     * while an immediate value or exception comes back here directly.
     */
    static Object withTimeout(long ms, Caller caller, Function2<ContextProvider, Continuation<? super Object>, Object> block) {
        return TimeoutKt.withTimeout(ms, block, caller);
    }

    static ExecutorDispatcher on(String name, boolean scheduled) {
        // When scheduled, a single-thread scheduled executor with the given thread name gives the
        // dispatcher its own delay. Otherwise every task gets a new thread.
        return new ExecutorDispatcher(scheduled ? new ScheduledThreadPoolExecutor(1, r -> new Thread(r, name)) : r -> new Thread(r, name).start());
    }

    @Test
    public void withTimeoutReturnsValueOrThrows() {
        // An unsuspended value is returned as is.
        assertEquals("v", withTimeout(1000, new Caller(EMPTY), (s, c) -> "v"));
        IllegalStateException own = new IllegalStateException();
        // The block's own exception propagates unchanged.
        assertSame(own, assertThrows(IllegalStateException.class, () -> withTimeout(1000, new Caller(EMPTY), (s, c) -> { throw own; })));
        // A zero timeout wins over the block's exception and fails with its own message.
        assertEquals("Timed out immediately", assertThrows(CoroutineTimeoutException.class,
                () -> withTimeout(0, new Caller(EMPTY), (s, c) -> { throw own; })).getMessage());
    }

    @Test
    public void suspendedBlockTimesOutOnTheContextsDelay() throws Exception {
        Caller pool = new Caller(on("pool", true));
        assertSame(SUSPENDED, withTimeout(50, pool, (s, c) -> SUSPENDED));
        // The suspended block never resumes, so the Caller completes only with the timeout
        // failure, whose message names the 50 ms.
        assertEquals("Timed out waiting for 50 ms", pool.get(5, SECONDS).getMessage());
        // With a scheduled executor, the timeout fires on that executor's own thread.
        assertEquals("pool", pool.thread);
        Caller plain = new Caller(on("plain", false));
        withTimeout(20, plain, (s, c) -> SUSPENDED);
        assertNotNull(plain.get(5, SECONDS));
        // Without a scheduled executor the delay comes from DefaultExecutor, so the timeout fires
        // on that thread.
        assertEquals("DefaultExecutor", plain.thread);
    }

    @Test
    public void dispatchRunsOnExecutorAndRejectedTaskCancelsJob() throws Exception {
        CompletableFuture<String> worker = new CompletableFuture<>();
        // dispatch runs the block on the dispatcher's executor, here a new thread named worker.
        on("worker", false).dispatch(EMPTY, () -> worker.complete(Thread.currentThread().getName()));
        assertEquals("worker", worker.get(5, SECONDS));
        String[] ran = {null};
        ExecutorDispatcher closed = new ExecutorDispatcher(Executors.newSingleThreadExecutor());
        // A shut-down executor rejects every task.
        closed.close();
        Caller caller = new Caller(EMPTY);
        withTimeout(1000, caller, (s, c) -> { closed.dispatch(s.getCoroutineContext(), () -> ran[0] = "ran"); return "v"; });
        // Checked right after withTimeout returns, so the rejected task must already have run.
        assertEquals("ran", ran[0]);
        // The rejection cancels the job: even though the block returned v, the Caller gets a
        // failure whose cause is the RejectedExecutionException.
        assertTrue(caller.get(5, SECONDS).getCause() instanceof RejectedExecutionException);
    }

    @Test
    public void equalOnlyOnSameExecutor() {
        Executor executor = Runnable::run;
        // Equality follows the executor object. Two dispatchers over the same one are equal; over
        // two distinct lambdas they are not, even though both run inline.
        assertEquals(new ExecutorDispatcher(executor), new ExecutorDispatcher(executor));
        assertNotEquals(new ExecutorDispatcher(executor), new ExecutorDispatcher(r -> r.run()));
    }

    /**
     * Exception handler element keyed under CoroutineExceptionHandler.Key. It records what it
     * receives and, when given a failure, throws it, so the test can cover a failing handler.
     */
    static class Handler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        final RuntimeException failure;
        Throwable got;

        Handler(RuntimeException failure) { super(CoroutineExceptionHandler.Key.instance); this.failure = failure; }
        public void handleException(Throwable e) { got = e; if (failure != null) throw failure; }
    }

    @Test
    public void uncaughtExceptionGoesToHandlerElseToThread() {
        Thread thread = Thread.currentThread();
        Throwable[] toThread = new Throwable[1];
        // Captures whatever reaches the thread's handler; the finally block resets it, so later
        // tests run with the default.
        thread.setUncaughtExceptionHandler((t, e) -> toThread[0] = e);
        try {
            Exception original = new Exception();
            Handler handler = new Handler(null);
            CoroutineExceptionHelper.handleUncaughtException(handler, original);
            assertSame(original, handler.got);
            // With a handler in the context, the thread sees nothing.
            assertNull(toThread[0]);
            CoroutineExceptionHelper.handleUncaughtException(EMPTY, original);
            assertSame(original, toThread[0]);
            RuntimeException failing = new RuntimeException();
            CoroutineExceptionHelper.handleUncaughtException(new Handler(failing), original);
            // A throwing handler sends the thread a new exception with the handler's failure as
            // its cause and the original attached as suppressed.
            assertSame(failing, toThread[0].getCause());
            assertSame(original, toThread[0].getSuppressed()[0]);
        } finally {
            thread.setUncaughtExceptionHandler(null);
        }
    }
}
