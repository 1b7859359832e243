/*
 * Empty subclass that makes the hutool string helpers available under this package.
 */
package kd.ebg.egf.common.utils.string;

public class StrUtil extends cn.hutool.core.util.StrUtil {
}
