// Stand-in for the host platform's licence service: it always refuses.
package kd.bos.license;

public class LicenseService {

    public static boolean check(String customId, String bizType, String bankLoginId, boolean hasStatements) {
        return false;
    }
}
