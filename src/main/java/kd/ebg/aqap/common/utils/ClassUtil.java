/*
 * Exposes Hutool's ClassUtil static helpers under this package, adding nothing.
 */
package kd.ebg.aqap.common.utils;

public class ClassUtil extends cn.hutool.core.util.ClassUtil {
}
