/*
 * Holds the status code and error message from an API response.
 */
package com.pelrano.android.OBDIIMonitor.net;

/*
 * 添加说明：APi响应码
 */
public class ApiResponse {

    public String RCode;//响应状态码
    public String RMessage;//响应错误提示
}
