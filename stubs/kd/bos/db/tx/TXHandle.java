// Stand-in for the host platform's transaction handle: with no transaction there is nothing to roll back.
package kd.bos.db.tx;

public class TXHandle {

    public void markRollback() {
    }

    public void close() {
    }
}
