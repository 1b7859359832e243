/*
 * Wraps the injected contributor's contribute call between two writes of a static finished flag.
 * Other code can poll isFinished to learn whether framework info collection has completed.
 */
package kd.ebg.aqap.mservice.boot.configuration;

import java.util.Map;

import kd.ebg.aqap.common.framework.info.FrameworkInfoContributor;
import kd.ebg.egf.common.annotation.Autowired;
import kd.ebg.egf.common.annotation.Configuration;

/**
 * 银行开发框架信息配置
 */
@Configuration
public class FrameworkInfoConfiguration {

    @Autowired
    private FrameworkInfoContributor contributor;

    public static final String BANK_FRAMEWORK_INFO_KEY = "eb_frameworkInfos";

    private static Map<String, String> frameworkInfoMap;

    private static boolean finished = false;

    public static boolean isFinished() {
        return FrameworkInfoConfiguration.finished;
    }

    public static void setFinished(boolean finished) {
        FrameworkInfoConfiguration.finished = finished;
    }


    /**
     * If contribute throws, the flag stays false and the exception goes up to the starter, which
     * logs it.
     */
    public void frameworkInfoToMap() {
        //生成map
        setFinished(false);
        contributor.contribute();
        setFinished(true);
    }


}
