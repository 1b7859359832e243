/*
 * Checks the logback routing by logging one line from each of three loggers, each tagged with a
 * fresh random mark. stderr is captured while they log. loggersIn then reads back which loggers
 * reached the console, the bank-message file and the EBC file. Only the two aqap loggers should
 * reach the console and the EBC file, only aqap_message.test the bank-message file, and other.test
 * none of them.
 */
package kd.ebg.aqap.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/**
 * logback.xml: the console (stderr), the bank-message file and the EBC file, each behind its filter.
 */
class LogFilterTest {

    private static final List<String> LOGGERS = Arrays.asList("kd.ebg.aqap.test", "aqap_message.test", "other.test");

    @Test
    void eachAppenderTakesOnlyWhatItsFilterLetsThrough() throws Exception {
        // The log files are read whole and keep lines from earlier runs, so only lines ending in
        // this run's UUID are counted.
        String mark = UUID.randomUUID().toString();
        PrintStream stderr = System.err;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // stderr is swapped before any logging and restored in finally, so the console lines land
        // in the buffer and later code prints to the real stderr even if a logger throws.
        System.setErr(new PrintStream(console, true, "UTF-8"));
        try {
            // Each message is "<logger name> <mark>", which is what loggersIn cuts apart.
            LOGGERS.forEach(name -> LoggerFactory.getLogger(name).info("{} {}", name, mark));
        } finally {
            System.setErr(stderr);
        }
        // subList(0, 2) is [kd.ebg.aqap.test, aqap_message.test], in logging order, so a match
        // also confirms the order.
        assertEquals(LOGGERS.subList(0, 2), loggersIn(console.toString("UTF-8"), mark));
        assertEquals(LOGGERS.subList(1, 2), loggersIn(new String(Files.readAllBytes(Paths.get("logs/aqap-bank-message.log")), StandardCharsets.UTF_8), mark));
        assertEquals(LOGGERS.subList(0, 2), loggersIn(new String(Files.readAllBytes(Paths.get("logs/aqap-ebc.log")), StandardCharsets.UTF_8), mark));
    }

    /**
     * For a line "... - aqap_message.test <mark>", it takes the text after the last " - ", then
     * drops the mark and the space before it, which leaves "aqap_message.test".
     */
    private static List<String> loggersIn(String log, String mark) {
        return Arrays.stream(log.split("\n")).filter(line -> line.endsWith(mark))
            .map(line -> line.substring(line.lastIndexOf(" - ") + 3, line.length() - mark.length() - 1))
            .collect(Collectors.toList());
    }
}
