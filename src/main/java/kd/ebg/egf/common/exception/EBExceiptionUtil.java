/*
 * Static helpers that build a pre-check exception and flatten a stack trace into text.
 */
package kd.ebg.egf.common.exception;

import java.util.Arrays;
import java.util.stream.Collectors;

public class EBExceiptionUtil {

    /**
     * The error code is left null; only the message is set.
     */
    public static EBPreCheckException preCheckException(String message) {
        return new EBPreCheckException(null, message);
    }

    public static String stackTrace(StackTraceElement[] stackTrace) {
        return Arrays.stream(stackTrace).map(String::valueOf).collect(Collectors.joining("\n"));
    }
}
