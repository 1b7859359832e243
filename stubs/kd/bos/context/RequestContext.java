// Stand-in for the host platform's request context: one per thread, filled by the caller.
package kd.bos.context;

import lombok.Data;

@Data
public class RequestContext {

    private static final ThreadLocal<RequestContext> current = ThreadLocal.withInitial(RequestContext::new);

    private String loginIP;
    private String api3rdAppId;
    private String traceId;

    public static RequestContext get() {
        return current.get();
    }
}
