/*
 * Hutool's ReflectUtil plus getSubTypesOf, which delegates a package supertype scan to ClassUtil.
 */
package kd.ebg.aqap.common.utils;

import java.util.Set;

public class ReflectUtil extends cn.hutool.core.util.ReflectUtil {

    /**
     * 包下实现或继承了type的类
     */
    public static Set<Class<?>> getSubTypesOf(Class<?> type, String packageName) {
        return ClassUtil.scanPackageBySuper(packageName, type);
    }
}
