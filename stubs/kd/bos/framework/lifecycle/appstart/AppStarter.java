// Stand-in for the host platform's start hook, run once when the host boots the service.
package kd.bos.framework.lifecycle.appstart;

public interface AppStarter {

    void start();
}
