/*
 * Logs how long work has taken through a logback logger, timed by a Guava stopwatch. tic restarts
 * the stopwatch; each toc and tocLoop variant reads it without stopping it and logs the elapsed
 * time, and the loop variants also log progress rate and estimated remaining time. All instance
 * methods are synchronized on the same object, so they share the one stopwatch. initDefaultLogger
 * makes sure the root logger prints to the console.
 */
package utils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.ConsoleAppender;

import com.google.common.base.Stopwatch;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;

public class MLTimer {
	public Stopwatch timer;
	public Logger logger;

	/**
	 * The cast needs logback to be the SLF4J binding; any other Logger implementation throws
	 * ClassCastException here.
	 */
	public MLTimer(org.slf4j.Logger logger) {
		this.logger = (Logger) logger;
		timer = Stopwatch.createUnstarted();
	}

	/**
	 * Reset before start lets tic be called again on a running stopwatch without an
	 * IllegalStateException.
	 */
	public synchronized void tic() {
		timer.reset().start();
	}

	public synchronized void toc() {
		// convert to second with 0.001 precision
		double elapsed_sec = timer.elapsed(TimeUnit.MILLISECONDS) / 1000.0;
		logger.info(String.format("elapsed [%s]", formatSeconds((float) elapsed_sec)));
	}

	public synchronized void toc(String msg) {
		double elapsed_sec = timer.elapsed(TimeUnit.MILLISECONDS) / 1000.0;
		logger.info(String.format("%s elapsed [%s]", msg, formatSeconds((float) elapsed_sec)));
	}

	public synchronized void tocLoop(long curLoopNum) {
		tocLoop(null, curLoopNum);
	}

	/**
	 * Speed is loops done divided by seconds since tic, so it is an average over the whole run,
	 * not the latest step.
	 */
	public synchronized void tocLoop(@Nullable String msg, long curLoopNum) {
		double elapsed_sec = timer.elapsed(TimeUnit.MILLISECONDS) / 1000.0;
		double cur_speed = curLoopNum / elapsed_sec;

		if (msg != null)
			logger.info(String.format("%s [%d] elapsed [%s] cur_spd [%.1f/s]", msg, curLoopNum,
					formatSeconds(elapsed_sec), cur_speed));
		else
			logger.info(String.format("[%d] elapsed [%s] cur_spd [%.1f/s]", curLoopNum, formatSeconds(elapsed_sec),
					cur_speed));
	}

	public synchronized void tocLoop(long curLoopNum, long loopNum) {
		tocLoop(null, curLoopNum, loopNum);
	}

	/**
	 * Remaining time assumes the average pace so far holds: 3 of 10 loops after 6 s gives 30%,
	 * 0.5/s and 6/3*7 = 14 s remaining.
	 */
	public synchronized void tocLoop(@Nullable String msg, long curLoopNum, long loopNum) {
		double elapsed_sec = timer.elapsed(TimeUnit.MILLISECONDS) / 1000.0;
		double percent_finished = curLoopNum * 100.0 / loopNum;
		double cur_speed = curLoopNum / elapsed_sec;
		double time_left = elapsed_sec / curLoopNum * (loopNum - curLoopNum);

		if (msg != null)
			logger.info(String.format("%s [%2.0f%%] elapsed [%s] cur_spd [%.1f/s] remain [%s]", msg, percent_finished,
					formatSeconds(elapsed_sec), cur_speed, formatSeconds(time_left)));
		else
			logger.info(String.format("[%2.0f%%] elapsed [%s] cur_spd [%.1f/s] remain [%s]", percent_finished,
					formatSeconds(elapsed_sec), cur_speed, formatSeconds(time_left)));
	}

	/**
	 * Negative input is returned raw. Otherwise the fraction is dropped and larger units appear
	 * only once they or a larger one are non-zero: 3725.4 gives "1 hr 2 min 5 sec", and 86405
	 * gives "1 days 0 hr 0 min 5 sec".
	 */
	private static String formatSeconds(double sec) {
		if (sec < 0) {
			return Double.toString(sec);
		}

		// split into days, hours, minutes and seconds
		TimeUnit source = TimeUnit.SECONDS;
		int sInt = (int) Math.floor(sec);
		long days = source.toDays(sInt);
		sInt -= TimeUnit.DAYS.toSeconds(days);
		long hours = source.toHours(sInt);
		sInt -= TimeUnit.HOURS.toSeconds(hours);
		long minutes = source.toMinutes(sInt);
		sInt -= TimeUnit.MINUTES.toSeconds(minutes);
		long seconds = source.toSeconds(sInt);

		// construct string
		StringBuilder rt_str = new StringBuilder();
		if (days > 0) {
			rt_str.append(days).append(" days ");
		}
		if (hours > 0 || days > 0) {
			rt_str.append(hours).append(" hr ");
		}
		if (hours > 0 || days > 0 || minutes > 0) {
			rt_str.append(minutes).append(" min ");
		}
		rt_str.append(seconds).append(" sec");

		return rt_str.toString();
	}

	public static void initDefaultLogger() {
		// set up a console appender on the root logger if none exists
		Logger rootLogger = (Logger) LoggerFactory.getLogger("ROOT");
		rootLogger.setLevel(Level.INFO);
		// Only appenders attached directly to the root are checked, so a console appender on
		// another logger does not count.
		Iterator<Appender<ILoggingEvent>> appenders = rootLogger.iteratorForAppenders();
		boolean hasConsole = false;
		while (appenders.hasNext()) {
			Appender<ILoggingEvent> appender = appenders.next();
			if (appender instanceof ConsoleAppender) {
				hasConsole = true;
				break;
			}
		}

		if (!hasConsole) {
			LoggerContext lc = rootLogger.getLoggerContext();
			// Resetting the context detaches and stops every appender on all of its loggers, not
			// just on the root, and puts the root level back to DEBUG, so INFO is set again.
			lc.reset();
			rootLogger.setLevel(Level.INFO);
			PatternLayoutEncoder encoder = new PatternLayoutEncoder();
			encoder.setContext(lc);
			// Date, level, logger name, MDC map, message and newline.
			encoder.setPattern("%d %p %c %X %m%n");
			encoder.start();
			ConsoleAppender<ILoggingEvent> appender = new ConsoleAppender<ILoggingEvent>();
			appender.setContext(lc);
			appender.setEncoder(encoder);
			appender.start();
			rootLogger.addAppender(appender);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		MLTimer.initDefaultLogger();

		// This second call finds the console appender added by the first, so it does not reset the
		// context again.
		MLTimer.initDefaultLogger();
		Logger logger = (Logger) LoggerFactory.getLogger(MLTimer.class);

		MLTimer timer = new MLTimer(logger);
		timer.tic();
		Thread.sleep(1000);
		timer.toc("sleep");

		timer.tic();
		for (int i = 0; i < 10; i++) {
			Thread.sleep(1000);
			// Passing i + 1 counts the loop just finished, so the last report shows 100% and zero
			// time remaining.
			timer.tocLoop("loop", i + 1, 10);
		}
	}
}
