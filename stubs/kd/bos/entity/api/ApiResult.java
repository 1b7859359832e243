// Stand-in for the host platform's API result.
package kd.bos.entity.api;

import lombok.Data;

@Data
public class ApiResult {

    private boolean success;
    private String errorCode;
    private String message;
    private Object data;

    public static ApiResult success(Object data) {
        ApiResult result = new ApiResult();
        result.setSuccess(true);
        result.setErrorCode("0");
        result.setData(data);
        return result;
    }

    public static ApiResult fail(String message) {
        ApiResult result = new ApiResult();
        result.setErrorCode("500");
        result.setMessage(message);
        return result;
    }
}
