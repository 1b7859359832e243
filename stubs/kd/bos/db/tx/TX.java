// Stand-in for the host platform's transactions: DB runs every statement on its own.
package kd.bos.db.tx;

public class TX {

    public static TXHandle notSupported() {
        return new TXHandle();
    }
}
