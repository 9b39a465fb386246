/*
 * Checks that MLAsync gives each thread its own value from the supplier and the same value on
 * every call within one thread. It also checks that cleanAll runs the cleanup on the values of all
 * threads, including a thread that has already ended.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class MLAsyncTest {

    @Test
    void oneValuePerThreadAndCleanAllReachesEveryThread() throws Exception {
        MLAsync<StringBuilder> async = new MLAsync<>(StringBuilder::new, sb -> sb.append("cleaned"));
        StringBuilder mine = async.get();
        assertSame(mine, async.get());

        AtomicReference<StringBuilder> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(async.get()));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());

        async.cleanAll();
        assertEquals("cleaned", mine.toString());
        assertEquals("cleaned", other.get().toString());
    }
}
