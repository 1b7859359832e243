// Stand-in for the host platform, its part and no more: it boots the service through EBGAppStarter,
// then reads lines "EBSyncService.<method> <json>" or "EBAsyncService.<method> <json>" from stdin,
// calls the service with the JSON turned into the method's parameter type and prints the JSON result.
package kd.bos.mservice;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.aqap.mservice.EBAsyncServiceImpl;
import kd.ebg.aqap.mservice.EBSyncServiceImpl;
import kd.ebg.aqap.mservice.boot.appstarter.EBGAppStarter;

public class MServiceHost {

    public static void main(String[] args) throws Exception {
        new EBGAppStarter().start();
        Map<String, Object> services = new HashMap<>();
        services.put("EBSyncService", new EBSyncServiceImpl());
        services.put("EBAsyncService", EBAsyncServiceImpl.getInstance());
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                String call = line.trim().split("\\s", 2)[0];
                String json = line.trim().substring(call.length()).trim();
                Object service = services.get(call.substring(0, call.indexOf('.')));
                String methodName = call.substring(call.indexOf('.') + 1);
                Method method = Arrays.stream(service.getClass().getMethods())
                    .filter(m -> m.getName().equals(methodName) && m.getParameterCount() == 1 && !m.isBridge())
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(call));
                Class<?> type = method.getParameterTypes()[0];
                Object result = method.invoke(service, type == String.class ? json : JSON.parseObject(json, type));
                out.println(result instanceof String ? result : JSON.toJSONString(result));
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.err.println("MServiceHost: cannot run \"" + line + "\": " + cause);
            }
        }
    }
}
