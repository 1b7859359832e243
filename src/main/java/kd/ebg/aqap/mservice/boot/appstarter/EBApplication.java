/*
 * Runs the final startup step, which fills the static service handler registry from bundled
 * configuration and scanned plugin classes.
 */
package kd.ebg.aqap.mservice.boot.appstarter;

import kd.ebg.aqap.mservice.boot.handler.EBServiceHandlerContainer;
import kd.ebg.egf.common.annotation.Component;
import kd.ebg.egf.common.log.EBGLogger;

/**
 * 加载业务处理单元
 */
@Component
public class EBApplication {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(EBApplication.class);


    public EBApplication() {

    }


    /**
     * The starter calls this only after the bean container, bank bundles and framework info are
     * ready.
     */
    public void run() {
        logger.info("加载业务处理单元...");
        EBServiceHandlerContainer.init();    //加载handler
    }

}
