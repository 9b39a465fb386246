/*
 * Tests MLTimer. toc and both tocLoop forms must log through the logger given to the constructor,
 * with labels, percentages and counts in the message. initDefaultLogger must set the root level to
 * INFO and add one console appender even when called twice.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.read.ListAppender;

class MLTimerTest {

    @Test
    void tocLogsThroughGivenLogger() {
        Logger logger = (Logger) LoggerFactory.getLogger("MLTimerTest");
        // The ListAppender keeps the logged events in memory, so the test can read their formatted
        // messages.
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);

        MLTimer timer = new MLTimer(logger);
        timer.tic();
        timer.toc("step");
        // 3 of 12 iterations gives 25%. The elapsed time under a second prints as 0 sec.
        timer.tocLoop(3, 12);
        timer.tocLoop("loop", 5);

        assertEquals("step elapsed [0 sec]", appender.list.get(0).getFormattedMessage());
        assertTrue(appender.list.get(1).getFormattedMessage().startsWith("[25%] elapsed [0 sec]"));
        assertTrue(appender.list.get(2).getFormattedMessage().startsWith("loop [5] elapsed [0 sec]"));
    }

    @Test
    void initDefaultLoggerAddsOneConsoleAppender() {
        Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        // Root appenders are removed first, so any console appender found afterwards comes from
        // initDefaultLogger.
        root.detachAndStopAllAppenders();
        MLTimer.initDefaultLogger();
        assertEquals(Level.INFO, root.getLevel());
        // The second call must not add another console appender, so exactly one is counted.
        MLTimer.initDefaultLogger();

        int consoles = 0;
        for (Iterator<Appender<ILoggingEvent>> it = root.iteratorForAppenders(); it.hasNext(); ) {
            if (it.next() instanceof ConsoleAppender) {
                consoles++;
            }
        }
        assertEquals(1, consoles);
    }
}
