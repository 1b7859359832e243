/*
 * Base request type carrying only the shared header; concrete requests extend it.
 */
package kd.ebg.egf.common.entity.base;

import lombok.Data;

@Data
public class EBRequest {
    private EBHeader header;
}
